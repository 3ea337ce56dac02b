/*
 * Runs OrderActivity under Robolectric and calls the WebView client from OrderViewModel directly.
 * It checks which links the app takes over and how page events set view-model flags and the
 * progress bar. JUnit makes a new instance for each test, so every test gets a freshly set-up
 * activity. The helpers idle the main looper after each call, so anything queued there has run
 * before the asserts.
 */
package com.restaurant.banophool

import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import com.restaurant.banophool.adapter.WebAppInterface
import com.restaurant.banophool.constants.Constants
import com.restaurant.banophool.viewmodel.OrderViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OrderActivityTest {
    /**
     * setup() takes the activity through create, start and resume, so the url observer has already
     * loaded the start page.
     */
    private val activity = Robolectric.buildActivity(OrderActivity::class.java).setup().get()
    private val webView = activity.findViewById<WebView>(R.id.webView)
    private val progressBar = activity.findViewById<ProgressBar>(R.id.progressBar)
    /**
     * This uses the same ViewModelStore as onCreate, so it returns the activity's own instance and
     * needs no factory.
     */
    private val viewModel = ViewModelProvider(activity).get(OrderViewModel::class.java)
    private val client = shadowOf(webView).webViewClient

    /**
     * A main-frame GET with a gesture and no headers, just enough for the client's request-taking
     * callbacks.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /** Follows a link through the WebView's client; true when the WebView doesn't load it. */
    private fun follow(url: String) = client.shouldOverrideUrlLoading(webView, request(url)).also {
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The helper first follows an ordinary link, which leaves the bar VISIBLE, so a GONE result
     * shows that the event hid it.
     */
    private fun progressAfter(event: () -> Unit): Int {
        follow("https://www.restaurant.example/menu.php")
        assertEquals(View.VISIBLE, progressBar.visibility)
        event()
        shadowOf(Looper.getMainLooper()).idle()
        return progressBar.visibility
    }

    @Test
    fun launchLoadsTheOrderPage() {
        assertEquals(Constants.ORDER_ONLINE_BASE_URL, shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.settings.mixedContentMode)
        assertTrue(shadowOf(webView).getJavascriptInterface("Android") is WebAppInterface)
        // enclosingClass is OrderViewModel when the client is an anonymous or nested class
        // declared inside it.
        assertEquals(OrderViewModel::class.java, client.javaClass.enclosingClass)
    }

    @Test
    fun loginAndRegistrationPagesAreHandedToTheApp() {
        // Only the exact login and registration URLs are overridden. For each, the WebView does
        // not load it, the matching flag becomes true and the bar is hidden.
        assertTrue(follow("https://www.restaurant.example/login.php"))
        assertEquals(true, viewModel.login.value)
        assertEquals(View.GONE, progressBar.visibility)
        assertTrue(follow("https://www.restaurant.example/registration.php"))
        assertEquals(true, viewModel.signUp.value)
        assertEquals(View.GONE, progressBar.visibility)
    }

    @Test
    fun otherLinksLoadWithProgressShown() {
        // A query string stops the login match, and sign-out is not taken over on follow. Both
        // links load normally, set no flag and keep the bar visible.
        assertFalse(follow("https://www.restaurant.example/login.php?next=order"))
        assertFalse(follow("https://www.restaurant.example/signout.php"))
        assertEquals(null, viewModel.login.value)
        assertEquals(null, viewModel.signOut.value)
        assertEquals(View.VISIBLE, progressBar.visibility)
    }

    @Test
    fun pageEventsSetFlagsAndHideProgress() {
        // Sign-out is caught when its page starts, not when its link is followed.
        assertEquals(View.GONE, progressAfter {
            client.onPageStarted(webView, "https://www.restaurant.example/signout.php", null)
        })
        assertEquals(true, viewModel.signOut.value)
        client.onPageStarted(webView, "https://www.restaurant.example/onlineorder.php", null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, viewModel.showAlart.value)
        assertEquals(View.GONE, progressAfter { client.onPageFinished(webView, Constants.ORDER_ONLINE_BASE_URL) })
        val error = object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        }
        assertEquals(View.GONE, progressAfter {
            client.onReceivedError(webView, request(Constants.ORDER_ONLINE_BASE_URL), error)
        })
    }

    @Test
    fun pageScriptShowsToast() {
        val android = shadowOf(webView).getJavascriptInterface("Android")
        // getJavascriptInterface returns Object, so the method is found and called by reflection.
        // Page JavaScript can only reach methods marked @JavascriptInterface, so the test checks
        // that annotation.
        val showToast = android.javaClass.getMethod("showToast", String::class.java)
        assertNotNull(showToast.getAnnotation(JavascriptInterface::class.java))
        showToast.invoke(android, "Your order is placed")
        assertEquals("Your order is placed", ShadowToast.getTextOfLatestToast())
    }
}
