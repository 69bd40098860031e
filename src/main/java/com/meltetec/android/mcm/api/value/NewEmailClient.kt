/*
 * Pairs an email client name with its member count.
 */
package com.meltetec.android.mcm.api.value

data class NewEmailClient(val client: String, val members: Int)
