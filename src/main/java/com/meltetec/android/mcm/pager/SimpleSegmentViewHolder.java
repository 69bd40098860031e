/*
 * Plain RecyclerView holder that shows a SegmentUiItem's name and subscriber text in a
 * SimpleListItemView, outside the PagerViewHolder binding path the other holders use.
 */
package com.meltetec.android.mcm.pager;

import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.android.mcm.ui.customview.component.SimpleListItemView;
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.SegmentUiItem;

public class SimpleSegmentViewHolder extends RecyclerView.ViewHolder{

    public SimpleListItemView listItemView;

    public SimpleSegmentViewHolder(View itemView) {
        super(itemView);
        // The item view must itself be a SimpleListItemView, or this cast throws.
        listItemView = (SimpleListItemView)itemView;
    }

    public void bind(SegmentUiItem uiItem) {
        Resources resources = listItemView.getResources();

        // The label and icon are cleared on each bind, so a recycled view does not keep ones set
        // for another use.
        listItemView.setLabelText(null);
        listItemView.setIconDrawable(0);
        listItemView.setMainText(uiItem.name());
        listItemView.setSubText(uiItem.subscribersAppendedString(resources));
    }
}
