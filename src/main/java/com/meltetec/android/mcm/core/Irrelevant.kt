package com.meltetec.android.mcm.core

/**
 * A placeholder value for when only the occurrence of an event matters, not its value.
 */
object Irrelevant {
    /**
     * The only value, used where a type is required but no data is carried.
     */
    val INSTANCE: Irrelevant get() = this
}
