/*
 * Holds the requester's name and email, nested inside ZendeskRequest under requester.
 */
package com.meltetec.android.mcm.api.value

data class ZendeskRequester(val name: String, val email: String)
