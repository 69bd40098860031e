package com.intuit.identity.util.cookie

/** Where the hydration cookies of a web session are set. */
interface CookieManager {
    fun setCookies(url: String, cookies: List<String>)
}
