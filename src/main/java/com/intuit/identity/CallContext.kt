package com.intuit.identity

/** Where a sign-in call comes from: a screen the user sees, or a prefetch that no user started. */
enum class CallContext {
    UIContext,
    PreFetchContext
}
