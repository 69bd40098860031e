/*
 * Carries the comment text as body; ZendeskRequest nests it under its comment field.
 */
package com.meltetec.android.mcm.api.value

data class ZendeskComment(val body: String)
