package com.intuit.spc.authorization.handshake.internal.http.data.ius

import com.google.gson.annotations.SerializedName

/** One consent of the user, as the consent service takes it. */
data class UserConsent(
    @SerializedName("consentType") val consentType: String,
    @SerializedName("region") val region: String,
    @SerializedName("isConsented") val isConsented: Boolean,
    @SerializedName("serverEditionForConsentType") val serverEditionForConsentType: String?
)
