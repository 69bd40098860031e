/*
 * Stand-in for the app's cloud functions (not the real service): POST /verifyApp?platform=..&version=.. answers
 * whether that app version is disabled. The stand-in's setting DISABLED_PROPERTY (a system property, e.g.
 * -Dstandin.disabled.versions=6.77.0) lists the disabled versions, comma-separated; none are by default.
 */
package com.meltetec.standin

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler

class FunctionsStandIn : HttpHandler {

    companion object {
        const val DISABLED_PROPERTY = "standin.disabled.versions"
    }

    override fun handle(exchange: HttpExchange) {
        exchange.use {
            val query = (it.requestURI.rawQuery ?: "").split("&").associate { p -> p.substringBefore("=") to p.substringAfter("=", "") }
            val version = query["version"].orEmpty()
            val platform = query["platform"].orEmpty()
            val disabled = System.getProperty(DISABLED_PROPERTY).orEmpty().split(",").map { v -> v.trim() }.contains(version)
            val body = mapOf(
                "disabled" to disabled,
                "copy" to mapOf(
                    "summary" to if (disabled) "Time to update" else "",
                    "description" to if (disabled) "Version $version of the app no longer works.\\nUpdate it to keep going." else "",
                    "cta" to if (disabled) "Update" else "",
                ),
                "meta" to mapOf("version" to version, "platform" to platform, "matched" to if (disabled) version else ""),
            )
            val bytes = Gson().toJson(body).toByteArray()
            it.responseHeaders.add("Content-Type", "application/json")
            it.sendResponseHeaders(200, bytes.size.toLong())
            it.responseBody.write(bytes)
        }
    }
}
