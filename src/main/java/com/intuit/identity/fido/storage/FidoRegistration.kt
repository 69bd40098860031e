/*
 * Pairs an optional registration handle with its required policy string.
 */
package com.intuit.identity.fido.storage

data class FidoRegistration(val registrationHandle: String?, val policy: String)
