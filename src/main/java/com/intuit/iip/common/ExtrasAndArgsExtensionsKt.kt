package com.intuit.iip.common

import android.app.Activity
import androidx.fragment.app.Fragment

/**
 * The extra is read once, on first access; later changes to the intent are not seen.
 */
internal fun Activity.stringExtra(key: String): Lazy<String?> {
    return lazy {
        intent.extras?.getString(key)
    }
}

/**
 * Throws only when the value is first read, not when the delegate is created.
 */
internal fun Activity.requireStringExtra(key: String): Lazy<String> {
    return lazy {
        intent.extras?.getString(key)
            ?: throw IllegalStateException("Missing string extra with key \"$key\"")
    }
}

internal fun Activity.booleanExtra(key: String, defaultValue: Boolean): Lazy<Boolean> {
    return lazy {
        // A missing extras bundle also falls back to defaultValue.
        intent.extras?.getBoolean(key, defaultValue) ?: defaultValue
    }
}

internal fun Fragment.booleanArg(key: String, defaultValue: Boolean): Lazy<Boolean> {
    return lazy {
        arguments?.getBoolean(key, defaultValue) ?: defaultValue
    }
}
