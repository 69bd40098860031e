/*
 * Wraps an asset alias so that equality and hashing ignore case, while toString keeps the original
 * text.
 */
package com.intuit.identity

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
class AssetAlias(val value: String): Parcelable {
    @IgnoredOnParcel
    val normalizedValue: String = value.lowercase()

    override fun toString() = value
    /**
     * "ABC" equals "abc"; any non-AssetAlias, including a plain String, is unequal.
     */
    override fun equals(other: Any?) = normalizedValue == (other as? AssetAlias)?.normalizedValue
    override fun hashCode() = normalizedValue.hashCode()
}
