/*
 * Wraps Credential Manager for password credentials: one call reads saved passwords and another
 * saves a new one. Saving is blocked unless Play Services reports success. Both calls suspend and
 * build a new CredentialManager from the activity context they are given.
 */
package com.meltetec.android.mcm.core

import android.content.Context

import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CreatePasswordRequest
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.GetPasswordOption

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

object SmartLockClient {

    /**
     * preferImmediatelyAvailableCredentials asks the system to skip its UI when nothing is
     * available right away. In that case getCredential throws, and callers must handle the
     * exception.
     */
    suspend fun getCredentials(activityContext: Context): GetCredentialResponse {
        // An activity context is passed because the credential selection UI is shown over it.
        return CredentialManager.create(activityContext).getCredential(
            context = activityContext,
            request = GetCredentialRequest(
                credentialOptions = listOf(
                    GetPasswordOption()
                ),
                preferImmediatelyAvailableCredentials = true
            )
        )
    }

    @Throws(Exception::class)
    suspend fun saveCredentialsToGoogle(
        activityContext: Context,
        username: String,
        password: String
    ): CreateCredentialResponse {
        // This check fails fast with a plain Exception, before Credential Manager is created.
        if (!isPlayServicesAvailable(activityContext)) {
            throw Exception("No Play Services available on device")
        } else {
            return CredentialManager.create(activityContext).createCredential(
                context = activityContext,
                request = CreatePasswordRequest(
                    username,
                    password
                )
            )
        }
    }

    /**
     * Only SUCCESS counts as available. Any other result, such as an update being required or the
     * service being disabled, counts as unavailable.
     */
    fun isPlayServicesAvailable(context: Context): Boolean {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }
}
