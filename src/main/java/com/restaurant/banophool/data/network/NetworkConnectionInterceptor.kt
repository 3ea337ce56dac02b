/*
 * OkHttp interceptor that checks for an active network before each request and throws
 * NoInternetException instead of sending it. isInternetAvailable picks the check by Android
 * version: below Oreo it relies on the internet capability alone, while from Oreo on a cellular or
 * Wi-Fi transport also counts. Only the application context is kept.
 */
package com.restaurant.banophool.data.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build

import com.restaurant.banophool.utils.NoInternetException

import okhttp3.Interceptor
import okhttp3.Response

@Suppress("DEPRECATION")
class NetworkConnectionInterceptor(
    context: Context
) : Interceptor {

    private val applicationContext = context.applicationContext
    var connectivityManager = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    // Intercept method, used to roll into the OKHTTP interceptor chain
    override fun intercept(chain: Interceptor.Chain): Response {

        // Throwing here happens before chain.proceed, so the request is never sent.
        if (!isInternetAvailable())
            throw NoInternetException("Make sure you have an active data connection")

        return chain.proceed(chain.request())
    }

    private fun isNetworkConnected(): Boolean {
        val cm =
            applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetwork
        val nc = cm.getNetworkCapabilities(activeNetwork)
        // A null capabilities object, as when there is no active network, counts as not connected.
        return nc != null && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    private fun isInternetAvailable(): Boolean {
        var connected = false
        val cm: ConnectivityManager? =
            applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            connected = isNetworkConnected()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (cm != null) {
                val nc = cm.getNetworkCapabilities(cm.activeNetwork)
                if (nc != null) {
                    // Because the transport checks are ORed with the capability check, a Wi-Fi
                    // network that lacks the internet capability still yields true.
                    connected =
                        nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || nc.hasTransport(
                            NetworkCapabilities.TRANSPORT_WIFI
                        ) || nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                }
            }
        } else {
            val cmNetwork: NetworkInfo? = cm?.activeNetworkInfo
            connected = cmNetwork != null && cmNetwork.isConnectedOrConnecting
        }
        return connected
    }
}
