/*
 * Declares the credentials service interface, which has no endpoint methods.
 */
package com.intuit.spc.authorization.handshake.internal.http.services

interface CredentialsService
