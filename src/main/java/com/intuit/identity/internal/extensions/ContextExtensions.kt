package com.intuit.identity.internal.extensions

import android.content.Context
import android.content.res.Configuration
import androidx.annotation.StringRes
import java.util.Locale

/**
 * A context whose resources resolve in English, for the English text kept beside each localized one.
 */
internal val Context.englishContext: Context
    get() = createConfigurationContext(Configuration(resources.configuration).apply { setLocale(Locale.ENGLISH) })

internal fun Context.getEnglishString(@StringRes resId: Int, vararg formatArgs: Any?): String =
    englishContext.getString(resId, *formatArgs)
