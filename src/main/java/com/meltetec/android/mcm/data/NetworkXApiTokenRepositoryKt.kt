/*
 * Converts a token response into an XApiToken with absolute creation and expiry times in epoch
 * milliseconds.
 */
@file:JvmName("NetworkXApiTokenRepositoryKt")

package com.meltetec.android.mcm.data

import mailchimp.xapi.v1.GetTokenResponse

fun GetTokenResponse.toXApiToken(): XApiToken {
    val timeGenerated = createdAt?.let { it.seconds * 1000 }
        ?: System.currentTimeMillis() // local time if Time Protobuf not specified
    // For example, createdAt of 1000 s and expiresIn of 3600 give a creation time of 1,000,000 ms
    // and an expiry of 4,600,000 ms.
    val expiry = timeGenerated + (expiresIn * 1000)
    return XApiToken(
        token = accessToken,
        creationTimeMillis = timeGenerated,
        expirationTimeMillis = expiry
    )
}
