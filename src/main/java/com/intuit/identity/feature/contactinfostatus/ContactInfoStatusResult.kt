/*
 * Models a contact-info status call's outcome as either a success with a possibly null response or
 * the exception that caused a failure.
 */
package com.intuit.identity.feature.contactinfostatus

sealed class ContactInfoStatusResult {
    data class Success(val checkContactInfoStatusResponse: CheckContactInfoStatusResponse?) : ContactInfoStatusResult()
    data class Failure(val exception: Exception) : ContactInfoStatusResult()
}
