/*
 * Maps each request onto one ApiService call. fetchInfo, userLogin and userSignup run theirs
 * through the inherited apiRequest, which RepositoryTest shows returning the parsed body and
 * turning a refused reply into ApiException.
 */
package com.restaurant.banophool.data.repositories

import com.restaurant.banophool.data.network.ApiService
import com.restaurant.banophool.data.network.SafeApiRequest

/** The data layer over the restaurant site's API; refused calls throw ApiException. */
class Repository(private val api: ApiService) : SafeApiRequest() {

    suspend fun fetchInfo() = apiRequest { api.fetch_Info() }

    suspend fun userLogin(email: String, password: String) = apiRequest { api.userLogin(email, password) }

    suspend fun userSignup(
            email: String, password: String, fname: String, lname: String, contact_number: String,
            b_address1: String, b_address2: String, b_state: String, b_city: String, b_postcode: String,
            b_country: String
    ) = apiRequest {
        // The arguments are passed by position, so ApiService's parameters must keep this same
        // order.
        api.userSignup(email, password, fname, lname, contact_number, b_address1, b_address2, b_state, b_city,
                b_postcode, b_country)
    }

    /**
     * Returns the ApiService result as it is, without apiRequest.
     */
    suspend fun reservebyEmail(
            name: String, telephone: String, email: String, people: String, dateRequired: String, time: String,
            comment: String, submit: Boolean
    ) = api.reservebyEmail(name, telephone, email, people, dateRequired, time, comment, submit)
}
