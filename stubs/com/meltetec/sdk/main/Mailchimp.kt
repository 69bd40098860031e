// Stand-in for the audience SDK's entry point (the SDK is not served by the registry): the
// audience server is not rebuilt; contacts are kept in memory by email, a later call for the same
// email updating the earlier one (tags added, fields merged); contact events are kept by email, in
// the order they are added.
package com.meltetec.sdk.main

import com.meltetec.sdk.api.model.Contact
import com.meltetec.sdk.core.MailchimpSdkConfiguration

class Mailchimp private constructor(val configuration: MailchimpSdkConfiguration) {
    private val contacts = linkedMapOf<String, Contact>()

    fun createOrUpdateContact(contact: Contact): Contact = synchronized(contacts) {
        val merged = contacts[contact.emailAddress]?.let { old ->
            contact.copy(
                tags = (old.tags + contact.tags).distinct(),
                contactStatus = contact.contactStatus ?: old.contactStatus,
                marketingPermissions = old.marketingPermissions + contact.marketingPermissions,
                mergeFields = old.mergeFields + contact.mergeFields
            )
        } ?: contact
        contacts[contact.emailAddress] = merged
        merged
    }

    private val contactEvents = linkedMapOf<String, MutableList<String>>()

    fun addContactEvent(email: String, eventName: String) {
        synchronized(contactEvents) { contactEvents.getOrPut(email) { mutableListOf() }.add(eventName) }
    }

    companion object {
        @JvmStatic
        fun initialize(configuration: MailchimpSdkConfiguration): Mailchimp = Mailchimp(configuration)
    }
}
