/*
 * Runs a Retrofit call and returns its body on a 2xx status; otherwise it throws ApiException
 * built from the error body and status code.
 */
package com.restaurant.banophool.data.network

import com.restaurant.banophool.utils.ApiException

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Response

abstract class SafeApiRequest {

    suspend fun <T : Any> apiRequest(call: suspend () -> Response<T>): T {

        val response = call.invoke()

        if (response.isSuccessful) {
            return response.body()!!
        } else {
            val error = response.errorBody()?.string()

            val message = StringBuilder()

            error.let {

                try {
                    message.append(JSONObject(it).getString("message"))

                } catch (e: JSONException) {

                }

                message.append("\n")
            }
            // A 401 with {"message":"Bad login"} gives "Bad login\n401"; if the body is not JSON,
            // or has no message field, the JSONException is swallowed and the result is "\n401".
            message.append("${response.code()}")
            throw ApiException(message.toString())

        }
    }
}
