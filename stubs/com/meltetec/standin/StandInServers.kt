/*
 * Stand-in for the app's servers (not the real service): one JDK HTTP server on this machine's loopback address
 * and an ephemeral port, answering the login/account API (paths under /accounts, AccountsStandIn) and the main API
 * (paths under /3.0, and its Twirp calls, the images its answers name, under /files, and the files of imports, under /uploads; ApiStandIn), the FIDO client SDK's servers (under /fido, FidoStandIn) and
 * the cloud functions' forced-upgrade check (/verifyApp, FunctionsStandIn) and the identity SDK's servers (under
 * /<the SDK's host>, IdentityStandIn)
 * from data kept in memory. Started by the start command
 * (StartApp) and by the tests. start() sets the system property HOST_PROPERTY to the server's URL: the app's
 * ApiModule takes its base URLs from that setting when it is present (ApiV3ServiceModule the Twirp client's), so no
 * run calls a host that the code names.
 * startHttps() starts a second server, over https, that serves the trusted facets list of the UAF app ID that the tests'
 * relying party names (FIDO AppID and Facet format, at /facets): its certificate is made by keytool at start, and
 * this JVM's https connections then trust it.
 */
package com.meltetec.standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyStore
import java.util.concurrent.Executors
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

object StandInServers {

    /** The setting the app's ApiModule reads for its base URLs (access API, API v3, web view login). */
    const val HOST_PROPERTY = "mcm.api.host"

    private var server: HttpServer? = null

    /** The main API's stand-in, whose data the tests may read (a device's push registrations). */
    lateinit var api: ApiStandIn
        private set

    /** Starts the server once per JVM and points the app at it; returns its URL, e.g. http://127.0.0.1:41234. */
    @JvmStatic
    @Synchronized
    fun start(): String {
        val running = server ?: HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/accounts", AccountsStandIn())
            api = ApiStandIn()
            createContext("/3.0", api)
            createContext(ApiStandIn.TWIRP, api)
            createContext("/files", api.files)
            createContext("/uploads", api.uploads)
            createContext("/fido", com.meltetec.standin.fido.FidoStandIn())
            createContext("/verifyApp", FunctionsStandIn())
            val identity = com.meltetec.standin.identity.IdentityStandIn()
            com.meltetec.standin.identity.IdentityStandIn.HOSTS.forEach { createContext("/$it", identity) }
            executor = Executors.newCachedThreadPool { runnable -> Thread(runnable, "stand-in").apply { isDaemon = true } }
            start()
        }
        server = running
        val url = "http://${running.address.address.hostAddress}:${running.address.port}"
        System.setProperty(HOST_PROPERTY, url)
        System.setProperty(com.meltetec.standin.identity.IdentityStandIn.HOST_PROPERTY, url)
        return url
    }

    private var httpsServer: HttpsServer? = null

    /** The facet IDs that the trusted facets list at /facets of the https server names, for UAF 1.0 and 1.1. */
    @Volatile
    var trustedFacetIds: List<String> = emptyList()

    /** Starts the https server once per JVM; returns its URL, e.g. https://127.0.0.1:41235. */
    @JvmStatic
    @Synchronized
    fun startHttps(): String {
        val running = httpsServer ?: InetAddress.getLoopbackAddress().let { loopback ->
            val password = "stand-in"
            val store = File.createTempFile("stand-in", ".p12").apply { delete(); deleteOnExit() }
            ProcessBuilder(File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair", "-keyalg", "EC",
                "-dname", "CN=stand-in", "-ext", "SAN=ip:${loopback.hostAddress}", "-keystore", store.path, "-storepass", password)
                .start().waitFor()
            val keys = KeyStore.getInstance("PKCS12").apply { store.inputStream().use { load(it, password.toCharArray()) } }
            val ssl = SSLContext.getInstance("TLS").apply {
                init(KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, password.toCharArray()) }.keyManagers,
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(keys) }.trustManagers, null)
            }
            HttpsURLConnection.setDefaultSSLSocketFactory(ssl.socketFactory)
            HttpsServer.create(InetSocketAddress(loopback, 0), 0).apply {
                httpsConfigurator = HttpsConfigurator(ssl)
                createContext("/facets") { exchange ->
                    val body = JsonObject().apply {
                        add("trustedFacets", JsonArray().apply {
                            for (minor in 0..1) add(JsonObject().apply {
                                add("version", JsonObject().apply { addProperty("major", 1); addProperty("minor", minor) })
                                add("ids", JsonArray().apply { trustedFacetIds.forEach { add(it) } })
                            })
                        })
                    }.toString().toByteArray()
                    exchange.responseHeaders.add("Content-Type", "application/fido.trusted-apps+json")
                    exchange.sendResponseHeaders(200, body.size.toLong())
                    exchange.responseBody.use { it.write(body) }
                }
                executor = Executors.newCachedThreadPool { runnable -> Thread(runnable, "stand-in").apply { isDaemon = true } }
                start()
            }
        }
        httpsServer = running
        return "https://${running.address.address.hostAddress}:${running.address.port}"
    }
}
