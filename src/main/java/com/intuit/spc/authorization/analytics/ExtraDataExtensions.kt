package com.intuit.spc.authorization.analytics

import com.intuit.spc.authorization.handshake.internal.AuthorizationClientInternal

/**
 * Extension function to put the additional values in [AuthorizationClientConfiguration.extraData] into the Authorization
 * Client's internal representation of extra data.
 *
 * @param this the [AuthorizationClientInternal] instance to configure with the [extraData]
 * @param map a [MutableMap] instance to store the auth client's extra data
 */
fun AuthorizationClientInternal.putExtraData(map: MutableMap<String, String>) {
    // A key already in map throws IllegalArgumentException, but entries copied before it stay in
    // map. Null extraData leaves map unchanged; values are stored via toString().
    extraData?.forEach { key, value ->
        if (map.containsKey(key)) {
            throw IllegalArgumentException(
                "`extraData` cannot contain key: '$key'. This key is already used."
            )
        }
        map[key] = value.toString()
    }
}
