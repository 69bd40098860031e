package com.intuit.identity

import com.intuit.spc.authorization.handshake.internal.security.SecureDataTransaction

import java.util.Date

import kotlin.Pair

/**
 * Mapper function that transforms a [SecureDataTransaction] object into a pair of dates representing
 * the access token's "valid-from" and "valid-until" timestamps.
 *
 * @param transaction The [SecureDataTransaction] object from which to extract the access token timestamps.
 * @return A [Pair<Date?, Date?>] object containing the access token's "valid-from" and "valid-until" timestamps.
 */
internal object AccessTokenDurationMapper : (SecureDataTransaction) -> Pair<Date?, Date?> {
    /**
     * Maps a [SecureDataTransaction] object to a pair of access token timestamps.
     */
    override fun invoke(transaction: SecureDataTransaction): Pair<Date?, Date?> {
        // Extract the access token's "valid-from" and "valid-until" timestamps from the transaction object
        val start = transaction.accessTokenValidStartDateTime
        // Only the end may be null; the start is always non-null in the returned pair, so callers
        // must handle a missing expiry.
        val expiry = transaction.accessTokenValidEndDateTime
        // Return the timestamps as a pair
        return Pair(start, expiry)
    }
}
