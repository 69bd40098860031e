// Stand-in for the Lokalise over-the-air translation SDK (no registry here serves it): with no downloaded
// translation bundle, a menu inflated from the app's resources already holds the bundled strings.
package com.lokalise.sdk;

import android.view.Menu;

public final class LokalisePostInterceptor {
    private LokalisePostInterceptor() {
    }

    /** Re-translates the menu's item titles; the bundled titles are already current. */
    public static void parseMenu(LokaliseResources resources, Menu menu) {
    }
}
