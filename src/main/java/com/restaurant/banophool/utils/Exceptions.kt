/*
 * Message-only IOException types that Repository calls raise, as RepositoryTest shows.
 */
package com.restaurant.banophool.utils

import java.io.IOException

class ApiException(message: String) : IOException(message)

class NoInternetException(message: String) : IOException(message)
