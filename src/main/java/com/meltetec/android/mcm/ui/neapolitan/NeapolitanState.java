package com.meltetec.android.mcm.ui.neapolitan;

import com.google.auto.value.AutoValue;

/**
 * Constructor arguments are errored, loaded and entry-animation-shown, in that order. The four
 * factories give the only combinations used, and errored is never set together with loaded.
 */
@AutoValue
public abstract class NeapolitanState {
    public abstract boolean isErroredOut();
    /**
     * Has neapolitan webView triggered the load.
     */
    public abstract boolean isLoaded();

    /**
     * Has the entry animation been trigger to facilitate transitions from card view to neapolitan fullscreen.
     *
     * Will only be true if isLoaded is true.
     */
    public abstract boolean isEntryAnimationShown();

    public static NeapolitanState error() {
        return new AutoValue_NeapolitanState(true, false, false);
    }

    public static NeapolitanState waitingToShowEntryAnimation() {
        return new AutoValue_NeapolitanState(false, true, false);
    }

    public static NeapolitanState entryAnimationShown() {
        return new AutoValue_NeapolitanState(false, true, true);
    }

    public static NeapolitanState initial() {
        return new AutoValue_NeapolitanState(false, false, false);
    }
}
