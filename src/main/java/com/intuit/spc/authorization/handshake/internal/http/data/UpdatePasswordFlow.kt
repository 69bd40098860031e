package com.intuit.spc.authorization.handshake.internal.http.data

/**
 * The flow a password update runs in.
 */
enum class UpdatePasswordFlow {
    COLLECT,
    SIGN_IN,
    IDF_SIGN_IN,
    STEP_UP
}
