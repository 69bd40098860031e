package com.intuit.iip.common.util

import com.google.gson.annotations.SerializedName

/**
 * POJO Class to deserialize and convert the JWT payload which is a JSON to an object.
 * Refer RFC 7519 for more details
 *
 * @property sub the pseudonymId for the authorized user.
 */
internal data class JwtPayload(
    @SerializedName("sub")
    val sub: String
)
