package com.meltetec.android.mcm.util.extensions

import com.meltetec.android.mcm.util.LocalizedLanguages
import java.util.Locale

@Deprecated("Use makeUrlEndpoint from ConnectedSitesEndpointUtils instead" )
fun String.makeUrl(): String {
    val sb = StringBuilder()
    // All whitespace is dropped, including inner spaces: " ex ample.com" becomes "example.com".
    this.forEach { chars ->
        if (!chars.isWhitespace()) {
            sb.append(chars)
        }
    }
    val urled = sb.toString()
    return if (!urled.startsWith("http://") && !urled.startsWith("https://")) {
        "http://$urled"
    } else {
        urled
    }
}

/**
 * Appends [length] random English alphabetic characters to the current string.
 */
fun String.addNRandomAlphaCharacters(length: Int): String {
    val allowedChars = ('A'..'Z') + ('a'..'z')
    // Zero returns the string unchanged. A negative length makes List throw.
    val randomString = List(length) { allowedChars.random() }.joinToString("")
    return this + randomString
}

fun String.titlecaseAll(locale: Locale, excludedLanguages: Set<String>): String {
    if (this.isBlank() || excludedLanguages.contains(locale.language)) {
        return this
    }
    // Only single spaces split words. Repeated spaces leave empty words, and tabs are not
    // separators.
    return this.split(" ")
        .joinToString(" ") { word ->
            word.replaceFirstChar { char -> char.titlecase(locale) }
        }
}

fun String.titlecaseFirst(
    locale: Locale,
    lowercaseRemainder: Boolean = true,
    excludedLanguages: Set<String> = LocalizedLanguages.lowercaseTitlesLocales,
): String {
    if (this.isBlank() || excludedLanguages.contains(locale.language)) {
        return this
    }
    return if (lowercaseRemainder) {
        // With the default, "hELLO" becomes "Hello". Without lowercasing, it becomes "HELLO".
        first().titlecase(locale) + substring(1).lowercase(locale)
    } else {
        replaceFirstChar { char -> char.titlecase(locale) }
    }
}

/**
 * Chunks the string into smaller pieces.
 *
 * First splits the string by the new line character(\n) and then chunks the string into pieces
 * of max size [maxChunkLength].
 */
fun String.chunkMessage(maxChunkLength: Int): List<String> {
    val chunkedMessage = ArrayList<String>()
    val messageLength = this.length

    var currentIndex = 0
    // maxChunkLength must be positive, or end never advances. With 2, "abcde\nfg" gives "ab",
    // "cd", "e", "fg". A blank line adds "", and an empty string gives no chunks.
    while (currentIndex < messageLength) {
        val limit = this.indexOf('\n', currentIndex).let {
            if (it == -1) {
                messageLength
            } else {
                it
            }
        }

        while (true) {
            val end = (currentIndex + maxChunkLength).coerceAtMost(limit)
            chunkedMessage.add(this.substring(currentIndex, end))
            currentIndex = end
            if (end >= limit) {
                break
            }
        }
        // Steps past the newline, so newlines never appear in chunks.
        currentIndex++
    }
    return chunkedMessage
}

/**
 * Returns a new string that is enclosed in quotes if it doesn't already start and end with quotes.
 *
 * This function checks if the current string starts and ends with the quote character (`"`).
 * If not, it returns a new string with quotes added around the original content.
 * Otherwise, it returns the original string unchanged.
 */
fun String.ensureQuoted(): String {
    // A lone quote character both starts and ends with a quote, so it is returned as is. Inner
    // quotes are not escaped.
    if (this.startsWith("\"") && this.endsWith("\"")) {
        return this
    }
    return "\"$this\""
}
