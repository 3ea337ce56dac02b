package com.restaurant.banophool.datamodel

import com.restaurant.banophool.data.db.entity.User

/** The register rows that match a login. */
data class AuthResponse(val records: List<User>)
