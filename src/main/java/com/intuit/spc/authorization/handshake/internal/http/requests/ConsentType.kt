package com.intuit.spc.authorization.handshake.internal.http.requests

/**
 * A consent the user gives or withholds; [raw] is how a consent update names it.
 */
enum class ConsentType {
    INTUIT_BRANDING,
    MARKETING_PREFERENCES;

    val raw: String
        get() = name
}
