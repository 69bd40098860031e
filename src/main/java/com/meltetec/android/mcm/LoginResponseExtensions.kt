/*
 * Converts a login response into one account per OAuth token, keeping the token order, so an empty
 * token list yields no accounts.
 */
package com.meltetec.android.mcm

import com.meltetec.android.mcm.api.value.LoginResponse
import com.meltetec.android.mcm.api.value.MCMAccount

/**
 * Adapts LoginResponse to a list of MCMAccount
 */
fun LoginResponse.adaptResponseToMCMAccounts(): List<MCMAccount> {
  // The api key joins token and data center with a hyphen: token abc with data center us1 gives
  // abc-us1.
  return oAuthTokens
      .map { oAuthToken ->
        val apiKey = "${oAuthToken.token}-${oAuthToken.dataCenter}"
        // Token fields come from each token, while login id, email, avatar, names and phone come
        // from the response and repeat in every account.
        MCMAccount.buildUpon(oAuthToken)
            .uniqueId(oAuthToken.uniqueId)
            .datacenter(oAuthToken.dataCenter)
            .token(oAuthToken.token)
            .viewerToken(oAuthToken.viewerToken)
            .apikey(apiKey)
            .userId(oAuthToken.userId)
            .loginId(loginId)
            .email(email)
            .avatarUrl(avatarUrl)
            .firstName(firstName)
            .username(username)
            .phoneNumber(phoneNumber)
            .phoneNumberCC(phoneNumberCC)
            .build()
      }
}
