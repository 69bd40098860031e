/*
 * Holds one decision record: a resource id, an action, a decision and a creation time, with its
 * JSON keys set by SerializedName.
 */
package com.intuit.authz

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Date

@Keep
data class DecisionInfo(
    @SerializedName(value = "resource") val resourceId: String,
    @SerializedName(value = "action") val action: Authorization.Action,
    @SerializedName(value = "decision") val decision: AuthorizationDecision,
    @SerializedName(value = "creationDateTime") val creationDateTime: Date
)
