/*
 * Declares the Retrofit HTTP API for reservations, sign-up, restaurant data and login, and builds
 * an implementation of it. Callers get an instance through the companion invoke, which puts
 * NetworkConnectionInterceptor into OkHttp so that every request passes the connectivity check
 * first. Gson converts response bodies into the declared types. Every method is a suspend function
 * and must be called from a coroutine.
 */
package com.restaurant.banophool.data.network

import com.restaurant.banophool.constants.Constants
import com.restaurant.banophool.datamodel.AuthResponse
import com.restaurant.banophool.datamodel.InformationResponse

import okhttp3.OkHttpClient

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {

    /**
     * No return type is declared, so the caller gets no response body or status back.
     */
    @FormUrlEncoded
    @POST(Constants.RESERVE_EMAIL_END_POINT)
    suspend fun reservebyEmail(
            @Field("Name") name: String,
            @Field("Tel") telephone: String,
            @Field("Email") email: String,
            @Field("People") people: String,
            @Field("DateRequired") dateRequired: String,
            @Field("Time") time: String,
            @Field("comment") comment: String,
            @Field("submit") submit: Boolean
    )

    @FormUrlEncoded
    @POST(Constants.REGISTER)
    suspend fun userSignup(
            @Field("email") email: String,
            @Field("password") password: String,
            @Field("fname") fname: String,
            @Field("lname") lname: String,
            @Field("contact_number") contact_number: String,
            @Field("b_address1") b_address1: String,
            @Field("b_address2") b_address2: String,
            @Field("b_state") b_state: String,
            @Field("b_city") b_city: String,
            @Field("b_postcode") b_postcode: String,
            @Field("b_country") b_country: String
    ): Response<Int>


    @GET(Constants.FETCH_DATA)
    suspend fun fetch_Info(): Response<InformationResponse>

    /**
     * Both values travel in the URL query, as the filter and password parameters of a GET.
     */
    @GET(Constants.LOGIN)
    suspend fun userLogin(
            @Query("filter")email:String,
            @Query("password")password:String
    ): Response<AuthResponse>

    companion object {

        // Lets callers write ApiService(interceptor) like a constructor; each call builds a new
        // OkHttpClient and Retrofit. Retrofit requires baseUrl to end in a slash.
        operator fun invoke(
                networkConnectionInterceptor: NetworkConnectionInterceptor,
                baseUrl: String = Constants.BASE_URL
        ): ApiService {

            val okhttpClient =
                OkHttpClient.Builder()
                    .addInterceptor(networkConnectionInterceptor)
                    .build()

            return Retrofit.Builder()
                .client(okhttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService::class.java)
        }
    }

}
