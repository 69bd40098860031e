/*
 * Holds a landing page's content as optional HTML and JSON strings.
 */
package com.meltetec.android.mcm.api.value

data class LandingPageContent(
        val html: String?,
        val json: String?
)
