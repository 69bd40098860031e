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
 */
package com.meltetec.standin

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.Executors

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
}
