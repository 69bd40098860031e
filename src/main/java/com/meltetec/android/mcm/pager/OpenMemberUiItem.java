/*
 * Adapts an OpenMemberOld pager entry for the subscriber row layout, exposing its email, VIP flag
 * and a pluralized open count for OpenMemberViewHolder.
 */
package com.meltetec.android.mcm.pager;

import android.content.Context;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.api.value.OpenMemberOld;
import com.meltetec.android.mcm.pager.external.PagerItem;
import com.meltetec.android.mcm.pager.external.PagerListUiItem;

@Deprecated
public class OpenMemberUiItem extends PagerListUiItem<OpenMemberOld> {

    public OpenMemberUiItem(PagerItem item) {
        super(item);
    }


    @Override
    public int itemLayout() {
        return R.layout.view_subscriber_item;
    }

    public String email() {
        return rawItem().emailAddress();
    }

    /**
     * The open count is both the plural selector and the format argument of opens_plural, so 1
     * gives the singular form and 3 gives the plural with 3 inserted.
     */
    public String opens(Context context) {
        int count = rawItem().opensCount();
        return context.getResources().getQuantityString(R.plurals.opens_plural, count, count);
    }

    public boolean isVip() {
        return rawItem().vip();
    }

}
