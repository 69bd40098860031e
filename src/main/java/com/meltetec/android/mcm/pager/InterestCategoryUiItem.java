/*
 * Wraps an InterestCategory as a section header item, exposing its title for
 * InterestCategoryViewHolder. Unlike the sibling items, its constructor takes the InterestCategory
 * value directly rather than a PagerItem.
 */
package com.meltetec.android.mcm.pager;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.api.value.InterestCategory;
import com.meltetec.android.mcm.pager.external.PagerListUiItem;

public class InterestCategoryUiItem extends PagerListUiItem<InterestCategory> {

    public InterestCategoryUiItem(InterestCategory item) {
        super(item);
    }

    @Override
    public int itemLayout() {
        return R.layout.view_interest_category_section;
    }

    public String title() {
        return rawItem().getTitle();
    }

}
