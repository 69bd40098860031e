package com.intuit.identity.http.interceptors.authorization

/**
 * An attribute that indicates which authorization context should be used to authorize the request.
 *
 * @param authorizationType the type of authorization credentials to use
 */
internal data class AuthorizationAttribute(val authorizationType: AuthorizationCredentialType)
