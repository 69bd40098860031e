package com.intuit.identity.transactions.dataobjects

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.intuit.identity.feature.sio.http.graphql.models.common.SignInOption
import com.intuit.identity.network.AuthChallenge
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Possible options for user challenge
 * @param type Challenge type
 * @param primary True if the type is primary challenge option related to user whether its email or phone number
 * @param value email or SMS used for OTP or identifier or null for IdP
 * @param country ISO defined country code for sms challenge
 * @param tokenFormat Token format information for various challenge types which have a textual payload (OTP and TOTP)
 * @param gracePeriodMillis time interval which a user has to complete an SSO based authentication
 * @param digitalIdentities not written to the parcel; restored as null
 */
@Parcelize
data class ChallengeOption(
    @SerializedName("type")
    val type: AuthChallenge? = null,
    @SerializedName("primary")
    val primary: Boolean = false,
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("tokenFormat")
    val tokenFormat: TokenFormat? = null,
    @SerializedName("gracePeriodMillis")
    val gracePeriodMillis: Long = 0,
    @SerializedName("optionID")
    val optionID: String? = null,
    @IgnoredOnParcel
    @SerializedName("digitalIdentities")
    val digitalIdentities: List<SignInOption.SignInDigitalIdentityCandidate>? = null,
    @SerializedName("initiateSsoQueryParams")
    val initiateSsoQueryParams: Map<String, String> = mapOf()
): Parcelable {

    /**
     * Parcelable in its own right because the enclosing parcelized class writes it as a property.
     * Every constructor type there needs a parcel form. Both lengths default to 0 when not given.
     */
    @Parcelize
    data class TokenFormat(
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("minLength")
        val minLength: Int = 0,
        @SerializedName("maxLength")
        val maxLength: Int = 0
    ): Parcelable

}
