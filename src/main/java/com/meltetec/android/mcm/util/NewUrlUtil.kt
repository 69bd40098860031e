/*
 * Fills a format URL with a language string resource, chosen from the display name of the default
 * locale's language. Any unmatched name uses the English resource.
 */
package com.meltetec.android.mcm.util

import android.content.Context
import com.meltetec.android.mcm.R
import java.util.Locale

class NewUrlUtil {
    companion object {
        fun kbUrlLanguageFormatter(context: Context, url: String): String {
            // displayLanguage is the language's name in the default display locale, compared
            // case-sensitively. A French device yields "français" and takes the first branch.
            return when (Locale.getDefault().displayLanguage) {
                "fran\u00e7ais" -> String.format(url, context.getString(R.string.kb_language_french))
                "english" -> String.format(url, context.getString(R.string.kb_language_english))
                "espa\u00f1ol" -> String.format(url, context.getString(R.string.kb_language_spanish))
                "Deutsch" -> String.format(url, context.getString(R.string.kb_language_german))
                "italiano" -> String.format(url, context.getString(R.string.kb_language_italian))
                "portugu\u00eas" -> String.format(url, context.getString(R.string.kb_language_portuguese))
                else -> String.format(url, context.getString(R.string.kb_language_english))
            }
        }
    }
}
