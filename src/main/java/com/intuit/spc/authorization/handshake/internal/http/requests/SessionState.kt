package com.intuit.spc.authorization.handshake.internal.http.requests

/**
 * Whether a session was made by the user in a flow (Normal) or by the app without the user.
 */
enum class SessionState {
    Normal,
    NonUserInteractive
}
