/*
 * Typed wrapper around a finish-stage message string, usable wherever FidoResponseMessage is
 * expected.
 */
package com.intuit.identity.fido

@JvmInline
value class EngineFinishMessage(val value: String) : FidoResponseMessage
