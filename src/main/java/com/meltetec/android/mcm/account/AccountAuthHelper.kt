package com.meltetec.android.mcm.account

import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Revokes the signed-out account's token on the server. The call is made in the background; a
 * failure is only logged, since the account is already cleared locally.
 */
class AccountAuthHelper(private val apiV3KotlinWebService: ApiV3KotlinWebService) {

    fun revokeAuthorization() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = apiV3KotlinWebService.revokeToken()
                if (!response.isSuccessful) Timber.w("revoke failed: %d", response.code())
            } catch (e: Exception) {
                Timber.w(e, "revoke failed")
            }
        }
    }
}
