// Stand-in for the restaurant site's API, which can't be reached here: the paths that ApiService
// calls, on the JDK's own HTTP server at a free loopback port, for the tests.
package stubs

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

class RestaurantSite : AutoCloseable {
    val signUps = mutableListOf<Map<String, String>>()
    val reservations = mutableListOf<Map<String, String>>()
    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val url get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/apiregister.php") { signUp(it) }
        server.createContext("/onlineorder/app_YOUR_APP_ID/api.php/records/register") { login(it) }
        server.createContext("/thankyou_reserve.php") {
            reservations += form(it.requestBody.reader().readText())
            reply(it, 200, "")
        }
        server.createContext("/onlineorder/app_YOUR_APP_ID/mob_api.php/records/frontenddata") {
            reply(it, 200, File("stubs/frontenddata.json").readText())
        }
        server.start()
    }

    private fun signUp(exchange: HttpExchange) {
        val fields = form(exchange.requestBody.reader().readText())
        if (signUps.any { it["email"] == fields["email"] }) {
            return reply(exchange, 409, gson.toJson(mapOf("message" to "${fields["email"]} is already registered")))
        }
        signUps += fields
        reply(exchange, 200, signUps.size.toString())
    }

    private fun login(exchange: HttpExchange) {
        val query = form(exchange.requestURI.rawQuery.orEmpty())
        val records = signUps.withIndex()
            .filter { (_, user) -> user["email"] == query["filter"] && user["password"] == query["password"] }
            .map { (index, user) ->
                mapOf("id" to index + 1, "name" to "${user["fname"]} ${user["lname"]}",
                    "email" to user["email"], "password" to user["password"])
            }
        reply(exchange, 200, gson.toJson(mapOf("records" to records)))
    }

    private fun form(text: String) = text.split("&").filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
    }

    private fun reply(exchange: HttpExchange, status: Int, body: String) {
        val bytes = body.toByteArray()
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    override fun close() = server.stop(0)
}
