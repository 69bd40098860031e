/*
 * Adapts an Unsubscriber pager entry for the subscriber row layout and implements SubscriberUiItem
 * over it. Both email() and fullName() read the entry's email, and isVip() reads its vip flag.
 */
package com.meltetec.android.mcm.pager;

import android.content.Context;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.api.value.Unsubscriber;
import com.meltetec.android.mcm.pager.external.PagerItem;
import com.meltetec.android.mcm.pager.external.PagerListUiItem;

public class UnsubscriberUiItem extends PagerListUiItem<Unsubscriber> implements SubscriberUiItem {

    public UnsubscriberUiItem(PagerItem item) {
        super(item);
    }


    @Override
    public int itemLayout() {
        return R.layout.view_subscriber_item;
    }

    @Override
    public String fullName(Context context) {
        // Returns the same string as email() and ignores the context.
        return email(); //full name doesn't appear for unsubscribers.
    }

    public String email() {
        return rawItem().email();
    }

    public boolean isVip() {
        return rawItem().vip();
    }
}
