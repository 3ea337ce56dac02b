package com.restaurant.banophool.datamodel

/** The frontenddata rows: what the preference keys RESTURENT_INFO, RESTURENT_TIME, RESTURENT_EMAIL and TEL_NO hold. */
data class InformationResponse(val records: List<Information>)

/**
 * Each column may be null, so readers must allow for a missing value.
 */
data class Information(val info: String?, val time: String?, val email: String?, val tel_no: String?)
