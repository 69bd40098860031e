package com.meltetec.autolyse

import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient

lateinit var okClient: OkHttpClient

lateinit var jsonK: Json

var isInitialized = false

/**
 * Global, so it is changed by any Builder.debug call and read by every client.
 */
var debug = false

object Autolyse {
    /** Sets up the shared OkHttp client and the JSON reader of error bodies once, before any client exists. */
    fun initialize() {
        okClient = OkHttpClient()
        jsonK = Json { ignoreUnknownKeys = true }
        isInitialized = true
    }
}
