package com.intuit.identity.http.interceptors.fido

/**
 * Marks a FIDO request that gets the test remediation headers of the testing configuration.
 */
object FidoTestAttribute
