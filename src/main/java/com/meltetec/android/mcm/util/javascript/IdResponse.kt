package com.meltetec.android.mcm.util.javascript

/**
 * The id the page sends with a request; the app answers with a [MessageResponse] under the same id.
 */
class IdResponse(val id: String)
