/*
 * Shows a paged list of abuse reports for one campaign, with each report shown as an Unsubscriber
 * row under a toolbar. onCreate injects the account, navigator and flag manager through
 * CampaignsComponent. createPagerFragment reads the campaignId argument and builds a PagerFragment
 * from createPagerSettings. A row tap opens contact detail only when the account role may view
 * subscribers. onRestart listens for contact-edited events so the list refreshes.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.abuse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.api.value.Unsubscriber;
import com.meltetec.android.mcm.data.events.EventsViewModelKt;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.pager.MCUiItemAdapters;
import com.meltetec.android.mcm.pager.MemberViewHolder;
import com.meltetec.android.mcm.pager.external.PagerSettings;
import com.meltetec.android.mcm.pager.internal.PagerFragment;
import com.meltetec.android.mcm.ui.BasePagerFragment;
import com.meltetec.android.mcm.ui.home.detail.campaign.CampaignsComponent;
import com.meltetec.android.mcm.util.ToolbarSetupUtils;

import javax.inject.Inject;

@Deprecated
public class ReportDetailAbuseFragment extends BasePagerFragment<Unsubscriber> {
    @Inject
    MCMAccount currentAccount;
    @Inject
    FeatureNavigator navigator;
    @Inject
    FlagManager flagManager;

    public ReportDetailAbuseFragment() {
        super(Unsubscriber.class);
    }

    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here, before any row can be tapped, because onItemClicked
        // dereferences currentAccount and navigator.
        CampaignsComponent.INITIALIZER
                .init(getContext())
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nested_old_pager_with_toolbar, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        String title = getString(R.string.report_detail_abuse_title);
        ToolbarSetupUtils.setupToolbar(this, toolbar, title, true);
    }

    @Override
    public void onRestart() {
        // Each restart registers a subscription to contact-edited events, and each event calls
        // requestRefresh so that edits made on the contact screen appear in the list. The lambda
        // returns null to satisfy a Kotlin callback that returns Unit.
        EventsViewModelKt.subscribeToEvents(
                this,
                EventsViewModelKt.getEventViewModel(this).getContactEditedLiveData(),
                event -> {
                    requestRefresh();
                    return null;
                }
        );
    }

    @Override
    public void onItemClicked(Unsubscriber item) {
        // Without subscriber permission the tap shows a short toast instead of navigating. With
        // permission, the item's id and list id pick the contact.
        if (currentAccount.role().canViewSubscribers()) {
            navigator.goToContactDetail(this, item.id(), item.listId());
        } else {
            Toast.makeText(getContext(), R.string.lack_subscriber_permissions, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public PagerFragment createPagerFragment() {
        // Requires a campaignId in the arguments. For campaign abc the endpoint becomes
        // 3.0/reports/abc/abuse-reports.
        String campaignId = getArguments().getString("campaignId");
        return PagerFragment.newInstance(createPagerSettings(campaignId));
    }

    public static PagerSettings createPagerSettings(String campaignId) {
        String endpoint = String.format("3.0/reports/%s/abuse-reports", campaignId);
        // Pages through the abuse_reports field of each response, decodes the items as
        // Unsubscriber and shows them in a linear list with MemberViewHolder.
        return PagerSettings.builder()
                .endpoint(endpoint)
                .pagedFieldName("abuse_reports")
                .responseType(Unsubscriber.class)
                .uiItemAdapter(MCUiItemAdapters::adaptForUnsubscribers)
                .layoutType(PagerSettings.LayoutType.LINEAR)
                .vhFactory(MemberViewHolder.Companion::create)
                .itemEventTarget(2)
                .build();
    }
}
