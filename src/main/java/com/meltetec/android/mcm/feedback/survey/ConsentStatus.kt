/*
 * Represents a consent state as an integer: fromInt maps 1, 0 and -1 back and throws on any other
 * value, and toBoolean gives null when unset.
 */
package com.meltetec.android.mcm.feedback.survey

enum class ConsentStatus(val value: Int) {
    GRANTED(1),
    DENIED(0),
    UNSET(-1);

    fun toBoolean(): Boolean? = when (this) {
        GRANTED -> true
        DENIED -> false
        UNSET -> null
    }

    companion object {
        fun fromInt(value: Int) = when (value) {
            GRANTED.value -> GRANTED
            DENIED.value -> DENIED
            UNSET.value -> UNSET
            else -> throw IllegalArgumentException("Invalid integer value for ConsentStatus")
        }
    }
}
