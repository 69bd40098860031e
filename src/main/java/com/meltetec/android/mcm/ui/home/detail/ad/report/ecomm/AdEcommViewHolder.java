/*
 * Holds the image, title and subtitle views of one product row and fills them from an
 * AdEcommUiItem. The pager settings use create as their holder factory, and it hands inflation to
 * PagerViewHolder.create along with this class's constructor.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.report.ecomm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.common.base.Preconditions;
import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.pager.external.PagerListUiItem;
import com.meltetec.android.mcm.pager.internal.PagerViewHolder;

public class AdEcommViewHolder extends PagerViewHolder {
    public final ImageView productImage;
    public final TextView titleView;
    public final TextView subtitleView;

    public static AdEcommViewHolder create(LayoutInflater inflater,
                               ViewGroup parent,
                               int itemLayout) {

        return PagerViewHolder.create(inflater, parent, itemLayout, AdEcommViewHolder::new);
    }

    /**
     * Views are looked up once per holder, so each onBind reuses them.
     */
    public AdEcommViewHolder(View itemView) {
        super(itemView);
        productImage = itemView.findViewById(R.id.report_detail_ecomm_product_image);
        titleView = itemView.findViewById(R.id.report_detail_ecomm_product_title);
        subtitleView = itemView.findViewById(R.id.report_detail_ecomm_product_subtitle);
    }

    @Override
    public void onBind(PagerListUiItem item) {
        // Any other item type throws IllegalArgumentException, so only AdEcommUiItem may reach
        // this holder.
        Preconditions.checkArgument(item instanceof AdEcommUiItem, "item is not an instance of AdEcommUiItem");
        AdEcommUiItem adEcommUiItem = (AdEcommUiItem) item;

        // An empty URL shows the placeholder without starting a Glide load; a null URL throws
        // NullPointerException at isEmpty().
        if (adEcommUiItem.imageUrl().isEmpty()) {
            productImage.setImageResource(R.drawable.ic_product_placeholder_image);
        } else {
            // Glide crops to fill the view, then rounds the corners with a 10 pixel radius, and
            // shows the placeholder while loading; loading into the same ImageView replaces any
            // earlier request made for it.
            Glide.with(productImage.getContext())
                    .load(adEcommUiItem.imageUrl())
                    .transform(new CenterCrop(), new RoundedCorners(10))
                    .placeholder(R.drawable.ic_product_placeholder_image)
                    .into(productImage);
        }

        titleView.setText(adEcommUiItem.title());
        subtitleView.setText(adEcommUiItem.subtitle(subtitleView.getContext()));
    }
}
