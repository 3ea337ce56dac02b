/*
 * Turns WebView navigation into LiveData events for observers. Client, an inner WebViewClient that
 * getWebViewClient creates, checks each page start and each link click against fixed URLs and
 * posts true to login, signUp, signOut or showAlart. It also posts View.VISIBLE or View.GONE to
 * the LiveData that getHideProgressbar returns. Every update uses postValue, so values reach the
 * main thread later, and quick successive posts may be merged into the last one.
 */
package com.restaurant.banophool.viewmodel

import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.restaurant.banophool.data.repositories.Repository

class OrderViewModel(repository: Repository) : ViewModel() {

    var url = MutableLiveData<String>()
    var hideProgress: MutableLiveData<Int> = MutableLiveData()
    val login = MutableLiveData<Boolean>()
    val signUp = MutableLiveData<Boolean>()
    val showAlart = MutableLiveData<Boolean>()
    val signOut = MutableLiveData<Boolean>()


    private inner class Client : WebViewClient() {
        // This is a getter rather than a stored value, so each callback posts to whatever object
        // hideProgress refers to at that moment.
        private val hideProgressbar get() = getHideProgressbar()

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

            hideProgressbar.postValue(View.GONE)

            // The URL must match the whole string exactly, so an added query string or trailing
            // slash matches no branch.
            if (url == "https://www.restaurant.example/login.php") {
                login.postValue(true)
                Log.d("order", url)
            } else if (url == "https://www.restaurant.example/registration.php") {
                signUp.postValue(true)
            } else if (url == "https://www.restaurant.example/signout.php") {
                signOut.postValue(true)
            } else if (url == "https://www.restaurant.example/onlineorder.php") {
                showAlart.postValue(true)
            }
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            super.onReceivedError(view, request, error)
            // Without this, a failed load would leave the indicator in whatever state it was last
            // given.
            hideProgressbar.postValue(View.GONE)
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            hideProgressbar.postValue(View.GONE)
            Log.d("order", "$hideProgress $hideProgressbar")
        }

        // Login and registration pages are handled by the app instead of the WebView.
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {

            // For login and registration, GONE is posted right after VISIBLE, so the main thread
            // may only ever see GONE.
            hideProgressbar.postValue(View.VISIBLE)
            Log.d("xuz", request?.url.toString())
            if (request?.url.toString() == "https://www.restaurant.example/login.php") {
                login.postValue(true)
                Log.d("order", url.toString())
                hideProgressbar.postValue(View.GONE)
                // Returning true keeps the WebView from loading the login page.
                return true

            } else if (request?.url.toString() == "https://www.restaurant.example/signout.php") {

            } else if (request?.url.toString() == "https://www.restaurant.example/registration.php") {
                signUp.postValue(true)
                hideProgressbar.postValue(View.GONE)
                return true
            }

            // Any other URL, including the sign-out URL, returns false, so the WebView loads it
            // itself.
            return false

        }

    }

    /**
     * Each call builds a new Client that posts to this ViewModel's LiveData fields.
     */
    fun getWebViewClient(): WebViewClient {
        return Client()
    }


    fun getHideProgressbar(): MutableLiveData<Int> {
        if (hideProgress == null) {
            hideProgress = MutableLiveData()
            hideProgress.value = View.GONE
        }

        return hideProgress
    }


}
