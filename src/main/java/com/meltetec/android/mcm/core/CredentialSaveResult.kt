package com.meltetec.android.mcm.core

/**
 * isSuccessful and exception mirror the finished save task; exception is null when it succeeds.
 */
data class CredentialSaveResult(
        val isSuccessful: Boolean,
        val exception: Exception?,
        //NOTE: this field is false when Google Play Services is not available on the phone, in which case
        //it is unknown whether or not the user wanted to save their credentials.
        val isAvailable: Boolean = true
)
