package com.intuit.identity.http.interceptors.authorization

/**
 * Whose credentials authorize a request: the signed-in user's or the client app's.
 */
enum class AuthorizationCredentialType {
    User,
    Client
}
