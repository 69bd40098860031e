/*
 * Binds an OpenMemberUiItem into the shared subscriber row layout, showing the email, a pluralized
 * open count and a VIP indicator. It is built through the static create factory, which passes this
 * class's constructor to PagerViewHolder.create. The constructor resolves the child views once for
 * reuse on every bind.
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

public class OpenMemberViewHolder extends PagerViewHolder {

    public static OpenMemberViewHolder create(LayoutInflater inflater,
                                              ViewGroup parent,
                                              int layoutRes) {
        return PagerViewHolder.create(inflater,
                parent,
                layoutRes,
                OpenMemberViewHolder::new);
    }

    public TextView subscriberOpensTextView;
    public TextView subscriberEmailTextView;
    public ImageView subscriberVipImageView;

    public OpenMemberViewHolder(final View itemView) {
        super(itemView);

        // The email fills the subscriber_full_name view and the open count fills subscriber_email,
        // the same slot mapping ClickMemberViewHolder uses.
        subscriberEmailTextView = (TextView) itemView.findViewById(R.id.subscriber_full_name);
        subscriberOpensTextView = (TextView) itemView.findViewById(R.id.subscriber_email);
        subscriberVipImageView = (ImageView) itemView.findViewById(R.id.subscriber_vip_indicator);

    }

    @Override
    public void onBind(final PagerListUiItem pagerItem) {
        // Rejects other item types with IllegalArgumentException before the cast.
        Preconditions.checkArgument(pagerItem instanceof OpenMemberUiItem,
                "item is not an instance of OpenMemberUiItem");
        OpenMemberUiItem item = (OpenMemberUiItem) pagerItem;

        subscriberEmailTextView.setText(item.email());
        subscriberOpensTextView.setText(item.opens(itemView().getContext()));
        // Visibility is set on every bind, so a recycled row never keeps a previous member's VIP
        // state; GONE also frees the icon's space.
        subscriberVipImageView.setVisibility(item.isVip() ? View.VISIBLE : View.GONE);

    }
}
