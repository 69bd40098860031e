/*
 * Outcome of a profile update: one shared Success, or a Failure carrying the exception.
 */
package com.intuit.identity.feature.profile

sealed class UpdateProfileResult {
    object Success: UpdateProfileResult()
    data class Failure(val exception: Exception): UpdateProfileResult()
}
