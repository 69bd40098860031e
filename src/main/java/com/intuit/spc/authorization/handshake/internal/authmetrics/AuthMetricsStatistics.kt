/*
 * Holds mutable counts of purged events, split by send and storage causes, both starting at zero.
 */
package com.intuit.spc.authorization.handshake.internal.authmetrics

data class AuthMetricsStatistics(
    var eventsPurgedDueToSend: Int = 0,
    var eventsPurgedDueToStorage: Int = 0
)
