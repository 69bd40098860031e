/*
 * Lets an enum name the constant standing for unrecognised values.
 */
package com.meltetec.android.mcm.core.network

interface PossiblyUnknownEnum<T> {
    fun toUnknownType(): T
    fun isKnownType(): Boolean {
        return this != toUnknownType()
    }
}
