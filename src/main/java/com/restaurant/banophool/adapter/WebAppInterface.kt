package com.restaurant.banophool.adapter

import android.content.Context
import android.webkit.JavascriptInterface
import android.widget.Toast

/** Instantiate the interface and set the context  */
class WebAppInterface(private val mContext: Context) {

    /** Show a toast from the web page */
    @JavascriptInterface
    fun showToast(toast: String) {
        // Page scripts call this as Android.showToast("text"). Only methods annotated
        // @JavascriptInterface are visible to them.
        Toast.makeText(mContext, toast, Toast.LENGTH_LONG).show()
    }
}
