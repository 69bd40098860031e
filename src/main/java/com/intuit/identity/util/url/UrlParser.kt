package com.intuit.identity.util.url

import android.net.Uri

/** The parts of a URL that the SDK reads; a part the URL does not have is null. */
data class ParsedUrl(val scheme: String?, val host: String?)

/** Splits a URL into its parts. */
interface UrlParser {
    fun parse(url: String): ParsedUrl
}

/** Parses with the platform's [Uri]. */
object AndroidUrlParser : UrlParser {
    override fun parse(url: String): ParsedUrl = Uri.parse(url).let { ParsedUrl(it.scheme, it.host) }
}
