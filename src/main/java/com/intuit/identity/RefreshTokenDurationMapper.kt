package com.intuit.identity

import com.intuit.spc.authorization.handshake.internal.security.SecureDataTransaction

import java.util.Date

import kotlin.Pair

/**
 * A mapper function that extracts the valid start and expiry date-times of the refresh token
 * from a [SecureDataTransaction].
 *
 * @param transaction The [SecureDataTransaction] object that contains the refresh token information.
 * @return A pair containing the valid start and expiry date-times of the refresh token.
 */
internal object RefreshTokenDurationMapper : (SecureDataTransaction) -> Pair<Date?, Date?> {
    /**
     * The invocation method of the mapper function that extracts the valid start and expiry
     * date-times of the refresh token from a [SecureDataTransaction].
     *
     * @param transaction The [SecureDataTransaction] object that contains the refresh token information.
     * @return A pair containing the valid start and expiry date-times of the refresh token.
     */
    override fun invoke(transaction: SecureDataTransaction): Pair<Date?, Date?> {
        // Extract the valid start date-time of the refresh token from the secure data transaction object.
        val start = transaction.refreshTokenValidStartDateTime
        // Extract the valid expiry date-time of the refresh token from the secure data transaction object.
        val expiry = transaction.refreshTokenValidEndDateTime
        // Return a pair containing the valid start and expiry date-times of the refresh token.
        return Pair(start, expiry)
    }
}
