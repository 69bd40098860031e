// Stand-in for the OneTrust consent SDK (not served): the result handed to an OTCallback.
package com.onetrust.otpublishers.headless.Public.Response

class OTResponse(
    val responseType: String,
    val responseCode: Int,
    val responseMessage: String?,
    val responseData: String?,
) {
    override fun toString() = "$responseType $responseCode $responseMessage"
}
