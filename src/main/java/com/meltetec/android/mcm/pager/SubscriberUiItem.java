/*
 * Common accessors a subscriber-style row needs: a display name, the email and a VIP flag.
 */
package com.meltetec.android.mcm.pager;

import android.content.Context;

public interface SubscriberUiItem {

    String fullName(Context context);

    String email();

    boolean isVip();
}
