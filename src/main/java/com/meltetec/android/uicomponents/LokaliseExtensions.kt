/*
 * Route menu and string lookups through Lokalise resources when the application reports it is
 * Lokalised, and otherwise fall back to the plain platform strings or the text itself. Each check
 * reads the flag from the application context, so the application class must implement
 * LokaliseFlagProvider.
 */
package com.meltetec.android.uicomponents

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import androidx.annotation.StringRes
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lokalise.sdk.LokalisePostInterceptor
import com.lokalise.sdk.LokaliseResources
import java.util.Locale

fun BottomNavigationView.inflateLokalisedMenu(menuResId: Int) {
    inflateMenu(menuResId)
    // Parses the menu already inflated on the line above, so inflation has to come first.
    LokalisePostInterceptor.parseMenu(LokaliseResources(context), menu)
}

fun String.getLokalisedValueFromKey(context: Context, default: String = this): String {
    if (context.isLokalised()) {
        // For example "Don't save" is looked up as the key "Dont_save", and a null lookup returns
        // default.
        return LokaliseResources(context)
            .getString(
                // Transform the text into the Lokalise key style: spaces become underscores, quotes are dropped.
                replace(" ", "_").replace("'", "")
            )
            ?: default
    } else {
        return this
    }
}

@SuppressLint("LokaliseTypedArray")
fun TypedArray.getStringLokalised(context: Context, index: Int): String? {
    return if (context.isLokalised()) {
        // An attribute that is not a resource reference gives id 0, so this returns null in
        // Lokalised mode.
        getResourceId(index, 0)
            .takeIf { it != 0 }
            ?.let { LokaliseResources(context).getString(it) }
    } else {
        getString(index)
    }
}

fun String.formatForUnicode(context: Context) =
    if (context.isLokalised()) this else this.replace("[", "").replace("]", "")

fun String.capitalizeEachWordRespectingLocale() =
    if (LokaliseConstants.lowercaseTitlesLocales.contains(Locale.getDefault().language)) this
    else split(" ").joinToString(" ") { it.capitalize() }

@JvmOverloads
fun Context.getUnicodeString(@StringRes id: Int, @StringRes replaceArg: Int? = null): String =
    if (replaceArg != null && replaceArg != id) {
        getString(id)
    } else {
        getString(id).formatForUnicode(this)
    }

fun Context.isLokalised() = (this.applicationContext as LokaliseFlagProvider).isLokalised()
