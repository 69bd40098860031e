/*
 * Declares an empty interface type for auth metrics listeners.
 */
package com.intuit.spc.authorization.handshake.internal.authmetrics

interface AuthMetricsListener
