/*
 * Shows a paged list of the contacts who unsubscribed from one campaign, and opens a contact's
 * detail screen when an entry is tapped. The base pager fragment receives Unsubscriber as its item
 * type. createPagerFragment builds the child pager from settings whose endpoint embeds the
 * campaignId argument. Dependencies are injected in onCreate, before onViewCreated sets up the
 * toolbar and before any click can reach onItemClicked.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.unsubscriber;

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

import kotlin.jvm.functions.Function1;

public class ReportDetailUnsubscribersFragment extends BasePagerFragment<Unsubscriber> {

    @Inject
    MCMAccount currentAccount;

    @Inject
    FeatureNavigator navigator;

    @Inject
    FlagManager flagManager;

    public ReportDetailUnsubscribersFragment() {
        super(Unsubscriber.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here because onItemClicked reads currentAccount and navigator.
        // Without it, both fields stay null and the first tap throws.
        CampaignsComponent.INITIALIZER.init(getContext()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nested_old_pager_with_toolbar, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        ToolbarSetupUtils.setupToolbar(this, toolbar, getString(R.string.report_detail_unsubscribers_title), true);
    }

    @Override
    public void onRestart() {
        // When a contact-edited event arrives, the pager refreshes, so edits made on the detail
        // screen appear in the list. The lambda returns null to meet the Function1 return type.
        Function1 observer = ignored -> {
            requestRefresh();
            return null;
        };
        EventsViewModelKt.subscribeToEvents(this, EventsViewModelKt.getEventViewModel(this).getContactEditedLiveData(), observer);
    }

    @Override
    public void onItemClicked(Unsubscriber item) {
        // If the role cannot view subscribers, the user sees a short toast instead of navigating.
        // When the role can, the item's id and list id are passed to the contact detail screen.
        if (currentAccount.role().canViewSubscribers()) {
            navigator.goToContactDetail(this, item.id(), item.listId());
        } else {
            Toast.makeText(getContext(), R.string.lack_contact_permissions,
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public PagerFragment createPagerFragment() {
        // The arguments bundle must exist, or this throws a NullPointerException. If the
        // campaignId key is missing, null is formatted into the path, which gives
        // 3.0/reports/null/unsubscribed.
        return PagerFragment.newInstance(createPagerSettings(getArguments().getString("campaignId")));
    }

    private static PagerSettings createPagerSettings(String campaignId) {
        // For campaign id abc123, the endpoint becomes 3.0/reports/abc123/unsubscribed.
        String endpoint = String.format("3.0/reports/%s/unsubscribed", campaignId);

        return PagerSettings.builder()
                .endpoint(endpoint)
                .pagedFieldName("unsubscribes")
                .responseType(Unsubscriber.class)
                .uiItemAdapter(MCUiItemAdapters::adaptForUnsubscribers)
                .layoutType(PagerSettings.LayoutType.LINEAR)
                .vhFactory(MemberViewHolder.Companion::create)
                .itemEventTarget(2)
                .build();
    }
}
