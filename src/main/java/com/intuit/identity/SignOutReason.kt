package com.intuit.identity

/**
 * Type of sign out to perform.
 */
public sealed class SignOutReason {
    /**
     * User initiated sign out
     */
    public object UserInitiated : SignOutReason() {
    }

    /**
     * App initiated sign out
     *
     * @param reason A developer friendly detailed description.
     */
    public data class AppInitiated(val reason: String) : SignOutReason() {
    }

    /**
     * The sealed hierarchy makes this when exhaustive. AppInitiated carries its reason string into
     * the internal form.
     */
    internal val internalSignOutReason: InternalSignOutReason
        get() {
            return when (this) {
                is UserInitiated -> InternalSignOutReason.UserInitiated
                is AppInitiated -> InternalSignOutReason.AppInitiated(reason)
            }
        }
}

/** Why the library signs the user out: the public reasons, and sign-outs the library starts. */
internal sealed class InternalSignOutReason {
    object UserInitiated : InternalSignOutReason()

    data class AppInitiated(val reason: String) : InternalSignOutReason()

    data class LibraryInitiated(val reason: String) : InternalSignOutReason()
}
