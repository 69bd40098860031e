/*
 * Binds the footer row of the ad details list: it sets the created-date text and shows the draft
 * tip only when the footer is marked as a draft.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.old;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.ui.customview.tip.TipView;
import com.meltetec.android.mcm.ui.home.detail.ad.AdDetailsItemTypes.Footer;

public class AdDetailsFooterViewHolderOld extends RecyclerView.ViewHolder {

    public TextView createdDateView;
    public TipView tipView;

    public AdDetailsFooterViewHolderOld(View itemView) {
        super(itemView);
        createdDateView = itemView.findViewById(R.id.ad_detail_footer_text);
        tipView = itemView.findViewById(R.id.footer_draft_tip);
    }
    
    public void bind(Footer footer) {
        createdDateView.setText(footer.createdDate());
        // Both branches set the tip's visibility. A recycled holder may previously have shown a
        // draft, so its tip must be hidden again here.
        if (footer.isDraft()) {
            tipView.bind(R.string.ad_draft_tip);
            tipView.setVisibility(View.VISIBLE);
        } else {
            tipView.setVisibility(View.GONE);
        }
    }
}
