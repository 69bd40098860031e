/*
 * Typed wrapper around an init-stage message string, usable wherever FidoResponseMessage is
 * expected.
 */
package com.intuit.identity.fido

@JvmInline
value class EngineInitMessage(val value: String) : FidoResponseMessage
