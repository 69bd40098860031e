/*
 * Hands each cookie string to the platform WebView cookie store for the given URL, one call per
 * cookie.
 */
package com.intuit.identity.util.cookie

class AndroidCookieManager: CookieManager {
    private val webKitCookieManager by lazy { android.webkit.CookieManager.getInstance() }

    override fun setCookies(url: String, cookies: List<String>) =
        cookies.forEach {
            webKitCookieManager.setCookie(url, it)
        }
}
