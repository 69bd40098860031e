/*
 * Reads a Serializable or Parcelable from a Bundle through the deprecated untyped getters and
 * casts it to the caller's type.
 */
package com.intuit.identity.compat

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T : Serializable> Bundle.serializableLegacy(key: String): T? {
    // Erasure leaves this cast unchecked, so a stored value of another type fails only where the
    // caller uses it.
    return getSerializable(key) as T?
}

@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T : Parcelable> Bundle.parcelableLegacy(key: String): T? {
    return getParcelable<Parcelable>(key) as T?
}
