package com.intuit.spc.authorization.handshake.internal.http.data

/**
 * What the user did on the contact-info review: went on with the shown details or skipped it;
 * [value] is how the record request names it.
 */
enum class RecordContactInfoStatusAction {
    CONTINUE,
    SKIP;

    val value: String
        get() = name
}
