/*
 * Holds a consent key with its status as a value: topics are equal when both fields match, and
 * hashCode combines the same two fields to agree with equals.
 */
package com.meltetec.android.mcm.feedback.survey

class ConsentTopic(
    val key: ConsentKey,
    val status: ConsentStatus
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConsentTopic) return false

        if (key != other.key) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        return 31 * key.hashCode() + status.hashCode()
    }

    override fun toString(): String {
        return "ConsentTopic(key=$key, status=$status)"
    }
}
