/*
 * Adapts an Interest for the interest selection layout, exposing its name and a pluralized
 * subscriber count text. A NumberFormatter built from the default locale at construction produces
 * the count string.
 */
package com.meltetec.android.mcm.pager;

import android.content.Context;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.api.value.Interest;
import com.meltetec.android.mcm.core.NumberFormatter;
import com.meltetec.android.mcm.pager.external.PagerItem;
import com.meltetec.android.mcm.pager.external.PagerListUiItem;

import java.util.Locale;

public class InterestUiItem extends PagerListUiItem<Interest> {

    public NumberFormatter numberFormatter;

    public InterestUiItem(PagerItem item) {
        super(item);
        numberFormatter = new NumberFormatter(Locale.getDefault());
    }

    public String name() {
        return rawItem().getName();
    }

    /**
     * Plural selection and number formatting are left to NumberFormatter.quantityString, which is
     * given the subscribers_count plurals resource and the raw count.
     */
    public String subscribersDisplayText(Context context) {
        return numberFormatter.quantityString(
                context.getResources(),
                R.plurals.subscribers_count,
                rawItem().getSubscriberCount());
    }

    @Override
    public int itemLayout() {
        return R.layout.layout_view_interest_selection;
    }
}
