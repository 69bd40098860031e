/*
 * Supplies the User-Agent header value, which the HTTP client reads once when it is built.
 */
package com.meltetec.autolyse

interface UserAgentProvider {

    fun userAgent(): String
}
