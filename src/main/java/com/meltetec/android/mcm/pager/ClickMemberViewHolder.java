/*
 * Binds a ClickMemberUiItem into the shared subscriber row layout: the email text, a pluralized
 * click count and a VIP indicator. The static create factory builds it through
 * PagerViewHolder.create. The constructor resolves the three child views once, so onBind only sets
 * their contents.
 */
package com.meltetec.android.mcm.pager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.base.Preconditions;
import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.pager.external.PagerListUiItem;
import com.meltetec.android.mcm.pager.internal.PagerViewHolder;

public class ClickMemberViewHolder extends PagerViewHolder {

    public static ClickMemberViewHolder create(LayoutInflater inflater,
                                               ViewGroup parent,
                                               int layoutRes) {
        return PagerViewHolder.create(inflater,
                parent,
                layoutRes,
                ClickMemberViewHolder::new);
    }

    public TextView clicksTextView;
    public TextView emailTextView;
    public ImageView vipImageView;

    public ClickMemberViewHolder(final View itemView) {
        super(itemView);

        // The email goes into the view with id subscriber_full_name and the click count into
        // subscriber_email, reusing the subscriber row's two text slots.
        emailTextView = (TextView) itemView.findViewById(R.id.subscriber_full_name);
        clicksTextView = (TextView) itemView.findViewById(R.id.subscriber_email);
        vipImageView = (ImageView) itemView.findViewById(R.id.subscriber_vip_indicator);

    }

    @Override
    public void onBind(final PagerListUiItem pagerItem) {
        Preconditions.checkArgument(pagerItem instanceof ClickMemberUiItem,
                "item is not an instance of ClickMemberUiItem");
        ClickMemberUiItem item = (ClickMemberUiItem) pagerItem;

        emailTextView.setText(item.emailAddress());
        clicksTextView.setText(item.clicks(itemView().getContext()));
        // GONE rather than INVISIBLE collapses the indicator's space for non-VIP members. Setting
        // it on every bind clears state left by a recycled row.
        vipImageView.setVisibility(item.isVip() ? View.VISIBLE : View.GONE);

    }
}
