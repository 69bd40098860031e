/*
 * Holds serializable limits and switches for storing and sending metrics, with value equality,
 * hashing and toString written by hand over all four fields.
 */
package com.intuit.identity.config

import kotlinx.serialization.Serializable

@Serializable
class AuthMetricsConfiguration(
    val maxStoredByteCount: Int,
    val maxByteCountPerSend: Int,
    val sendWhenStorageExceedsPercentage: Float,
    val sendingEnabled: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthMetricsConfiguration) return false
        if (maxStoredByteCount != other.maxStoredByteCount) return false
        if (maxByteCountPerSend != other.maxByteCountPerSend) return false
        // Float.compareTo, unlike ==, counts NaN as equal to NaN and 0.0f as different from -0.0f,
        // which matches the Float.hashCode used below, so equal objects always hash alike.
        if (sendWhenStorageExceedsPercentage.compareTo(other.sendWhenStorageExceedsPercentage) != 0) return false
        if (sendingEnabled != other.sendingEnabled) return false
        return true
    }

    override fun hashCode(): Int {
        var result = maxStoredByteCount
        result = 31 * result + maxByteCountPerSend
        result = 31 * result + sendWhenStorageExceedsPercentage.hashCode()
        // The flag adds 1 when true and 0 when false, so two configurations that differ only here
        // get hashes that differ by 1.
        result = 31 * result + (if (sendingEnabled) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "AuthMetricsConfiguration(maxStoredByteCount=$maxStoredByteCount, maxByteCountPerSend=$maxByteCountPerSend, sendWhenStorageExceedsPercentage=$sendWhenStorageExceedsPercentage, sendingEnabled=$sendingEnabled)"
    }
}
