package com.intuit.spc.authorization.handshake.internal.flightrecorder

/**
 * The flight recorder cannot do what was asked (not initialised, or its files unreadable).
 */
class FlightRecorderException(message: String?, cause: Throwable? = null) : Exception(message, cause)
