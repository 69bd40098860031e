/*
 * Shows an ad's ecommerce product report: a toolbar, a title, and revenue and people-reached
 * headers filled from fragment arguments, above a paged linear list of products. The base pager
 * fragment calls createPagerFragment, which reads the ad type and id from the arguments and builds
 * PagerSettings. The endpoint, the "products" field and the response type in those settings drive
 * loading. Each loaded item is wrapped as an AdEcommUiItem and drawn by an AdEcommViewHolder.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.report.ecomm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.api.value.ad.AdEcomm;
import com.meltetec.android.mcm.api.value.ad.AdType;
import com.meltetec.android.mcm.pager.external.PagerItem;
import com.meltetec.android.mcm.pager.external.PagerSettings;
import com.meltetec.android.mcm.pager.external.UiItemAdapter;
import com.meltetec.android.mcm.pager.internal.PagerFragment;
import com.meltetec.android.mcm.ui.BasePagerFragment;
import com.meltetec.android.mcm.util.ToolbarSetupUtils;
import com.meltetec.android.uicomponents.cells.headers.LabeledHeader;

import java.util.List;

public class AdEcommFragment extends BasePagerFragment<AdEcomm> {
    public LabeledHeader revenueLabeledHeader;

    public AdEcommFragment() {
        super(AdEcomm.class);
    }

    /**
     * Serves as the pager's item adapter, turning each PagerItem into an AdEcommUiItem through its
     * constructor.
     */
    public static List<AdEcommUiItem> adaptForAdEcomm(List<? extends PagerItem> list) {
        return UiItemAdapter.Adapters.adaptOneToOne(list, AdEcommUiItem::new);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ad_ecomm, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = view.findViewById(R.id.ad_ecomm_toolbar);
        TextView title = view.findViewById(R.id.ad_ecomm_title_view);
        LabeledHeader peopleReached = view.findViewById(R.id.ad_ecomm_people_reached_labeled_header);
        revenueLabeledHeader =  view.findViewById(R.id.ad_ecomm_revenue_labeled_header);

        ToolbarSetupUtils.setupToolbar(this, toolbar, getString(R.string.report_detail_ecomm_title), true);

        // Arguments must hold "title", "revenue" and "peopleReached" strings; a missing key passes
        // null, and a null argument Bundle throws NullPointerException.
        title.setText(getArguments().getString("title"));
        revenueLabeledHeader.setData(getArguments().getString("revenue"));
        peopleReached.setData(getArguments().getString("peopleReached"));
    }

    @Override
    public PagerFragment createPagerFragment() {
        // Reads other keys ("outreachType", "outreachId") than the header fields do, so the caller
        // must supply both sets of arguments.
        AdType adType = (AdType) getArguments().getSerializable("outreachType");
        String id = getArguments().getString("outreachId");

        return PagerFragment.newInstance(createPagerSettings(adType, id));
    }

    public final PagerSettings createPagerSettings(AdType type, String id) {

        // Any type other than FACEBOOK, null included, selects the google-ads path; for example,
        // id "42" with FACEBOOK gives 3.0/reporting/facebook-ads/42/ecommerce-product-activity.
        String endpoint = type == AdType.FACEBOOK
                ? String.format("3.0/reporting/facebook-ads/%s/ecommerce-product-activity", id)
                : String.format("3.0/reporting/google-ads/%s/ecommerce-product-activity", id);

        // List items are read from the response's "products" field as AdEcomm; an empty result
        // shows the general empty illustration with the ecomm subtitle.
        return PagerSettings.builder()
                .endpoint(endpoint)
                .pagedFieldName("products")
                .responseType(AdEcomm.class)
                .emptyDrawable(R.drawable.illo_empty_state_general)
                .emptySubtitle(getString(R.string.ad_ecomm_empty_subtitle))
                .uiItemAdapter(AdEcommFragment::adaptForAdEcomm)
                .layoutType(PagerSettings.LayoutType.LINEAR)
                .vhFactory(AdEcommViewHolder::create)
                .build();
    }
}
