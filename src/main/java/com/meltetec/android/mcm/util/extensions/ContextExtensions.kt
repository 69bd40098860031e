/*
 * Small Context helpers that format a string resource and parse it as HTML, check the app's
 * current orientation, and read the airplane-mode setting.
 */
package com.meltetec.android.mcm.util.extensions

import android.content.Context
import android.provider.Settings
import android.text.Html
import android.text.Spanned
import androidx.annotation.StringRes

/**
 * Arguments are substituted before HTML parsing, so markup inside them is parsed too.
 */
fun Context.getHtmlSpannedString(@StringRes stringRes: Int, vararg formatArgs: Any): Spanned {
    val htmlString = getString(stringRes, *formatArgs)
    return getSpannedText(htmlString)
}

fun getSpannedText(text: String): Spanned {
    return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
}

/**
 * The orientation given should be a Configuration orientation value, since it is compared directly
 * against the configuration's.
 */
fun Context.isInDesiredOrientation(orientation: Int): Boolean {
    return (this.applicationContext.resources.configuration.orientation == orientation)
}

fun Context.isAirplaneModeOn(): Boolean {
    // A missing setting defaults to 0, meaning off; any nonzero value counts as on.
    return Settings.System.getInt(this.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0
}
