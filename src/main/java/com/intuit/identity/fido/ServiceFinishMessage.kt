/*
 * Inline wrapper that types a string as the service's finish response message.
 */
package com.intuit.identity.fido

@JvmInline
value class ServiceFinishMessage(val value: String) : FidoResponseMessage
