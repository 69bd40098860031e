/*
 * Wraps a Brand that may be null, with equality, hashing and text based on that brand alone.
 */
package com.meltetec.android.mcm.ui.logomanager

import com.meltetec.android.mcm.api.value.Brand

class LogoManagerUiItem(
    val brand: Brand?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LogoManagerUiItem) return false

        if (brand != other.brand) return false

        return true
    }

    override fun hashCode(): Int {
        // A null brand hashes to 0, which stays consistent with equals treating two null brands as
        // equal.
        return brand?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "LogoManagerUiItem(brand=$brand)"
    }

}
