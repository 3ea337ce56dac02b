/*
 * Runs Repository against the RestaurantSite stub over real HTTP on loopback. Each test gets its
 * own stub, so it starts with no sign-ups and ids count from 1. The server is stopped after every
 * test.
 */
package com.restaurant.banophool

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.restaurant.banophool.data.network.ApiService
import com.restaurant.banophool.data.network.NetworkConnectionInterceptor
import com.restaurant.banophool.data.repositories.Repository
import com.restaurant.banophool.datamodel.Information
import com.restaurant.banophool.utils.ApiException
import com.restaurant.banophool.utils.NoInternetException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.RestaurantSite

@RunWith(RobolectricTestRunner::class)
class RepositoryTest {
    private val site = RestaurantSite()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Unlike OrderActivity, this passes the stub's base URL to ApiService as a second argument.
     */
    private val repository = Repository(ApiService(NetworkConnectionInterceptor(context), site.url))

    @After
    fun stopSite() = site.close()

    /**
     * Blocking wrapper, so it also works inside assertThrows; only email, password and first name
     * vary.
     */
    private fun signUp(email: String, password: String, fname: String) = runBlocking {
        repository.userSignup(email, password, fname, "Rahman", "07700900000", "1 High Street", "", "West Midlands",
                "Birmingham", "B1 1AA", "UK")
    }

    @Test
    fun signUpThenLogIn() = runBlocking {
        // The stub answers each sign-up with the number of stored sign-ups, so the results are 1,
        // then 2.
        assertEquals(1, signUp("ana@example.com", "secret1", "Ana"))
        assertEquals(2, signUp("bob@example.com", "secret2", "Bob"))
        // Ids are 1-based positions in sign-up order, and the name joins first and last name, so
        // Bob comes back as 2 and "Bob Rahman".
        val user = repository.userLogin("bob@example.com", "secret2").records.single()
        assertEquals(listOf(2, "Bob Rahman", "bob@example.com", "secret2"),
                listOf(user.id, user.name, user.email, user.password))
        // A wrong password gives an empty list, not an exception.
        assertEquals(0, repository.userLogin("bob@example.com", "secret1").records.size)
    }

    @Test
    fun fetchesTheRestaurantInfo() = runBlocking {
        // Must equal the row in stubs/frontenddata.json, which the stub serves unchanged.
        // Information is a data class, so this compares field by field.
        val info = Information("Fine Bangladeshi and Indian cuisine, open seven days a week.", "Mon-Sun 17:00-23:00",
                "info@restaurant.example", "01210000000")
        assertEquals(listOf(info), repository.fetchInfo().records)
    }

    @Test
    fun reservesATable() = runBlocking {
        repository.reservebyEmail("Ana", "07700900000", "ana@example.com", "4", "2026-12-24", "19:30", "Window seat", true)
        assertEquals(mapOf("Name" to "Ana", "Tel" to "07700900000", "Email" to "ana@example.com", "People" to "4",
                "DateRequired" to "2026-12-24", "Time" to "19:30", "comment" to "Window seat", "submit" to "true"),
                site.reservations.single())
    }

    @Test
    fun refusedSignUpThrowsTheServersMessage() {
        signUp("ana@example.com", "secret1", "Ana")
        val error = assertThrows(ApiException::class.java) { signUp("ana@example.com", "other", "Ann") }
        // The message is the server's text, a newline, then the HTTP status; here that is the
        // stub's 409 for a repeated email.
        assertEquals("ana@example.com is already registered\n409", error.message)
    }

    @Test
    fun callsNeedAConnectedNetwork() {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Robolectric's default active network is cellular. The test swaps in Wi-Fi-only
        // capabilities before the first call.
        assertTrue(manager.getNetworkCapabilities(manager.activeNetwork)!!
                .hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, wifi)
        assertEquals(1, runBlocking { repository.fetchInfo() }.records.size)
        shadowOf(manager).clearAllNetworks()
        // With no active network the call raises NoInternetException instead of returning data.
        // runBlocking is needed inside the lambda because fetchInfo suspends.
        val error = assertThrows(NoInternetException::class.java) { runBlocking { repository.fetchInfo() } }
        assertEquals("Make sure you have an active data connection", error.message)
    }
}
