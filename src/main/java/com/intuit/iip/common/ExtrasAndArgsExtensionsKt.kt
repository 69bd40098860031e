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

/**
 * Throws only when the value is first read, when the argument is missing or of another type.
 */
internal inline fun <reified T : java.io.Serializable> Fragment.requireSerializableArg(key: String): Lazy<T> {
    return lazy {
        arguments?.getSerializable(key) as? T
            ?: throw IllegalStateException("Missing serializable argument with key \"$key\"")
    }
}

/**
 * The extra is a JSON string, read into [T] by Gson on first access.
 */
internal inline fun <reified T> Activity.requireJsonExtra(key: String): Lazy<T> {
    return lazy {
        com.google.gson.Gson().fromJson(
            intent.extras?.getString(key) ?: throw IllegalStateException("Missing JSON extra with key \"$key\""),
            T::class.java
        )
    }
}

/**
 * Throws only when the value is first read, when the extra is missing or of another type.
 */
internal inline fun <reified T : java.io.Serializable> Activity.requireSerializableExtra(key: String): Lazy<T> {
    return lazy {
        intent.extras?.getSerializable(key) as? T
            ?: throw IllegalStateException("Missing serializable extra with key \"$key\"")
    }
}

/**
 * Throws only when the value is first read, when the extra is missing or of another type.
 */
internal inline fun <reified T : android.os.Parcelable> Activity.requireParcelableExtra(key: String): Lazy<T> {
    return lazy {
        intent.extras?.getParcelable<android.os.Parcelable>(key) as? T
            ?: throw IllegalStateException("Missing parcelable extra with key \"$key\"")
    }
}
