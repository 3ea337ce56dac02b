/*
 * Data binding adapters for WebView: one sets its client, and one loads a URL, enables JavaScript
 * and exposes WebAppInterface.
 */
package com.restaurant.banophool.adapter

import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.databinding.BindingAdapter

@BindingAdapter("setWebViewClient")
fun setWebViewClient(view: WebView, client: WebViewClient?) {
    view.webViewClient = client
}

@BindingAdapter("loadUrl")
fun loadUrl(view: WebView, url: String?) {
    view.loadUrl(url)
    view.settings.javaScriptEnabled = true
    // Page scripts reach WebAppInterface.showToast through the global object named Android.
    view.addJavascriptInterface(WebAppInterface(view.context), "Android")
    view.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
}
