/*
 * Builds an OrderViewModel over a connectivity interceptor, ApiService and Repository, then lets
 * it drive the screen. The WebView takes the view model's client, and two LiveData observers turn
 * its url into page loads and its progress value into the bar's visibility.
 */
package com.restaurant.banophool

import android.os.Bundle
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.restaurant.banophool.adapter.loadUrl
import com.restaurant.banophool.adapter.setWebViewClient
import com.restaurant.banophool.constants.Constants
import com.restaurant.banophool.data.network.ApiService
import com.restaurant.banophool.data.network.NetworkConnectionInterceptor
import com.restaurant.banophool.data.repositories.Repository
import com.restaurant.banophool.viewmodel.OrderViewModel
import com.restaurant.banophool.viewmodel.OrderViewModelFactory

/** The online-order screen: the site in a WebView, joined to OrderViewModel as its data-binding layout would be. */
class OrderActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order)
        val factory = OrderViewModelFactory(Repository(ApiService(NetworkConnectionInterceptor(this))))
        // Kept in this activity's ViewModelStore, so a later ViewModelProvider(this).get for this
        // class, as OrderActivityTest makes, returns this same instance without the factory.
        val viewModel = ViewModelProvider(this, factory).get(OrderViewModel::class.java)

        val webView = findViewById<WebView>(R.id.webView)
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        setWebViewClient(webView, viewModel.getWebViewClient())
        viewModel.url.observe(this) { loadUrl(webView, it) }
        viewModel.getHideProgressbar().observe(this) { progressBar.visibility = it }
        // LiveData holds this value until the activity is started, so the first loadUrl runs after
        // onCreate, with the client above already set. This line runs on every onCreate, so a
        // recreated screen starts again from this URL.
        viewModel.url.value = Constants.ORDER_ONLINE_BASE_URL
    }
}
