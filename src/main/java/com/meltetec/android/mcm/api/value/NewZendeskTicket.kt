/*
 * Wraps one ZendeskRequest in a single request field, nesting it one level down.
 */
package com.meltetec.android.mcm.api.value

data class NewZendeskTicket(val request: ZendeskRequest)
