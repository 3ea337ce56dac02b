/*
 * User account fields; uId is a body property, so data-class equals, copy and toString ignore it.
 */
package com.restaurant.banophool.data.db.entity

const val CURRENT_USER_ID = 0

data class User(

    var id: Int? = null,
    var name: String? = null,
    var email: String? = null,
    var password: String? = null){

    var uId: Int = 0
}
