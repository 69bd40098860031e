/*
 * Shows one product row: an image loaded by Picasso, plus the title and subtitle from
 * ReportDetailEcommProductUiItem.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.ecomm.pager.recycler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.ecomm.pager.ReportDetailEcommProductUiItem;
import com.squareup.picasso.Picasso;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class ReportDetailEcommProductViewHolder extends RecyclerView.ViewHolder {
    public final ImageView productImage;
    public final TextView titleView;
    public final TextView subtitleView;

    public ReportDetailEcommProductViewHolder(@NonNull View itemView) {
        super(itemView);
        productImage = itemView.findViewById(R.id.report_detail_ecomm_product_image);
        titleView = itemView.findViewById(R.id.report_detail_ecomm_product_title);
        subtitleView = itemView.findViewById(R.id.report_detail_ecomm_product_subtitle);
    }

    /**
     * Expects an item that has a product. The header entry's null product never reaches here,
     * because the adapter skips binding at position 0.
     */
    public void bind(ReportDetailEcommProductUiItem item) {
        // Picasso shows the placeholder while loading and rounds the corners with radius 10 and
        // margin 0. fit() scales to the ImageView's measured size, so loading waits until the view
        // has been laid out.
        Picasso.get()
                .load(item.imageUrl())
                .transform(new RoundedCornersTransformation(10, 0))
                .placeholder(R.drawable.ic_product_placeholder_image)
                .fit()
                .into(productImage);
        titleView.setText(item.title());
        subtitleView.setText(item.subtitle(subtitleView.getContext()));
    }
}
