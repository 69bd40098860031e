/*
 * Wraps the list of challenges that makes up WWW-Authenticate header data.
 */
package com.intuit.spc.authorization.handshake.internal

internal data class WwwAuthenticateHeaderData(val challenges: List<WwwAuthenticateChallenge>)
