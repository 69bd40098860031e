package com.intuit.identity

/**
 * When a partner sign-in shows the account link disclosure; the partner sign-in screen gets [text]
 * as its "ARG_LINK_DISCLOSURE_BEHAVIOR" extra.
 */
enum class LinkDisclosureBehavior(val text: String) {
    /** Shown when the server says that a link to the partner's account is required. */
    RequireIfNeeded("require_if_needed")
}
