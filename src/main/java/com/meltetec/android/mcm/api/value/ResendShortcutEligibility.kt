/*
 * Carries, per resend shortcut, whether it is allowed and why; Gson fills it from snake_case keys,
 * and @Parcelize lets it pass between Android components.
 */
package com.meltetec.android.mcm.api.value

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class ResendShortcutEligibility(
    @SerializedName("to_non_openers") val toNonOpeners: Eligibility?,
    @SerializedName("to_new_subscribers") val toNewSubscribers: Eligibility?,
    @SerializedName("to_non_clickers") val toNonClickers: Eligibility?,
    @SerializedName("to_non_purchasers") val toNonPurchasers: Eligibility?
): Parcelable {

    @Parcelize
    data class Eligibility(
        @SerializedName("is_eligible") val isEligible: Boolean,
        val reason: String?
    ): Parcelable
}
