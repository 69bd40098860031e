package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LoginResponse(
        @SerializedName("oauth_tokens") val oAuthTokens: List<OAuthToken>,
        @SerializedName("login_id") val loginId: Long,
        @SerializedName("two_factor_challenge_id") val twoFactorChallengeId: String?,
        @SerializedName("two_factor_auth_type") val twoFactorAuthType: TwoFactorAuthType?,
        @SerializedName("first_name") val firstName: String?,
        val username: String?,
        val email: String?,
        @SerializedName("avatar_url") val avatarUrl: String?,
        @SerializedName("phone_number") val phoneNumber: String?,
        @SerializedName("is_user_verified") val isUserVerified: Boolean?,
        @SerializedName("phone_number_cc") val phoneNumberCC: String?) : Serializable {

    /**
     * Only the first token decides this; an empty token list or a null accountSetupComplete gives
     * false. A getter: Gson makes the response without running the constructor.
     */
    val firstAccountNeedsSetup: Boolean get() = oAuthTokens.firstOrNull()?.accountSetupComplete == false

    /**
     * Same rule as above: true only when the first token's activated is exactly false.
     */
    val firstAccountNeedsActivation: Boolean get() = oAuthTokens.firstOrNull()?.activated == false
}
