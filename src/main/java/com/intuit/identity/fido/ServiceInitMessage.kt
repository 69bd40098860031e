/*
 * Inline wrapper that types a string as the service's init response message.
 */
package com.intuit.identity.fido

@JvmInline
value class ServiceInitMessage(val value: String) : FidoResponseMessage
