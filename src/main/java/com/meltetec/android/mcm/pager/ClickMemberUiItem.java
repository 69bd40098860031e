/*
 * Adapts a ClickMember pager entry for the subscriber row layout, exposing its email, VIP flag and
 * a pluralized click count for ClickMemberViewHolder.
 */
package com.meltetec.android.mcm.pager;

import android.content.Context;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.api.value.ClickMember;
import com.meltetec.android.mcm.pager.external.PagerItem;
import com.meltetec.android.mcm.pager.external.PagerListUiItem;

public class ClickMemberUiItem extends PagerListUiItem<ClickMember> {

    public ClickMemberUiItem(PagerItem item) {
        super(item);
    }


    @Override
    public int itemLayout() {
        return R.layout.view_subscriber_item;
    }

    public String emailAddress() {
        return rawItem().emailAddress();
    }

    /**
     * The count is both the plural selector and the format argument, so 1 picks the singular form
     * and 5 picks the plural with 5 inserted.
     */
    public String clicks(Context context) {
        int count = rawItem().clicks();
        return context.getResources().getQuantityString(R.plurals.clicks_count, count, count);
    }

    public boolean isVip() {
        return rawItem().isVip();
    }

}
