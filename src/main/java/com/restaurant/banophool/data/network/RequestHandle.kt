/*
 * Runs a Retrofit call and reports only whether its status was 2xx, discarding the body and error
 * details.
 */
package com.restaurant.banophool.data.network

import retrofit2.Response

abstract class RequestHandle {

  suspend fun <T : Any> apiRequest(call: suspend () -> Response<T>): Boolean {

        val response = call.invoke()

      if (response.isSuccessful) {
          return true
      } else {
         return false
      }
    }
}
