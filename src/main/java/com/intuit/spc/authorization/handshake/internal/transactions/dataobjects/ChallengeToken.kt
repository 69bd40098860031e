/*
 * Gson fills type and value from matching JSON keys; value may be null, and both properties are
 * private outside the class.
 */
package com.intuit.spc.authorization.handshake.internal.transactions.dataobjects

import com.google.gson.annotations.SerializedName

data class ChallengeToken(
    @SerializedName("type")
    private var type: MfaOption,
    @SerializedName("value")
    private var value: String?
)
