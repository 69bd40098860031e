/*
 * Binds an InterestCategoryUiItem's title into the section header text view, which the constructor
 * looks up once by id.
 */
package com.meltetec.android.mcm.pager;

import android.view.View;
import android.widget.TextView;

import com.google.common.base.Preconditions;
import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.pager.external.PagerListUiItem;
import com.meltetec.android.mcm.pager.internal.PagerViewHolder;

public class InterestCategoryViewHolder extends PagerViewHolder {

    public TextView sectionHeaderView;

    public InterestCategoryViewHolder(final View itemView) {
        super(itemView);
        sectionHeaderView = (TextView) itemView.findViewById(R.id.interest_category_header_view);
    }

    @Override
    public void onBind(final PagerListUiItem pagerItem) {
        // Here the superclass binding runs before the type check, so it receives the item even
        // when the check then rejects it.
        super.onBind(pagerItem);
        Preconditions.checkArgument(pagerItem instanceof InterestCategoryUiItem);
        InterestCategoryUiItem item = (InterestCategoryUiItem) pagerItem;
        sectionHeaderView.setText(item.title());
    }
}
