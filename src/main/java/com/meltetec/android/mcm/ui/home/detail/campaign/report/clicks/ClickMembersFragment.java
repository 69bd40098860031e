/*
 * Lists the members who clicked one link of a campaign, paged from the click-details endpoint
 * under a toolbar built from the url argument and a plural unique-click count. onCreate injects
 * the navigator and flag manager and stores the logged-in account's role. onItemClicked checks
 * that role before opening contact detail. onRestart listens for contact-edited events to refresh
 * the list.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.clicks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.meltetec.android.mcm.LoggedInService;
import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.api.value.ClickMember;
import com.meltetec.android.mcm.api.value.Role;
import com.meltetec.android.mcm.data.events.EventsViewModelKt;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.pager.ClickMemberViewHolder;
import com.meltetec.android.mcm.pager.MCUiItemAdapters;
import com.meltetec.android.mcm.pager.external.PagerSettings;
import com.meltetec.android.mcm.pager.internal.PagerFragment;
import com.meltetec.android.mcm.ui.BasePagerFragment;
import com.meltetec.android.mcm.ui.home.detail.campaign.CampaignsComponent;
import com.meltetec.android.mcm.util.ToolbarSetupUtils;

import javax.inject.Inject;

public class ClickMembersFragment extends BasePagerFragment<ClickMember> {
    @Inject
    FeatureNavigator navigator;
    @Inject
    FlagManager flagManager;

    public Role role;

    public ClickMembersFragment() {
        super(ClickMember.class);
    }

    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CampaignsComponent.INITIALIZER
                .init(getContext())
                .inject(this);

        // The role is captured once at creation, so a role change later in the fragment's life is
        // not seen by onItemClicked. Injection above must run first so that the fragment is fully
        // set up.
        role = LoggedInService.instance(getActivity().getApplication()).loggedInComponent().currentAccount().role();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nested_old_pager_with_toolbar, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        // uniqueClicks is 0 when the argument is missing. In English, 1 picks the plurals
        // resource's one form and 5 its other form, and the same number also fills the format
        // placeholder.
        int uniqueClicks = getArguments().getInt("uniqueClicks");
        String uniqueClicksCountStr = getResources().getQuantityString(
                R.plurals.clicks_count, uniqueClicks, uniqueClicks);
        ToolbarSetupUtils.setupToolbar(this, toolbar, getArguments().getString("url"), uniqueClicksCountStr, true);
    }

    @Override
    public void onRestart() {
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
    public PagerFragment createPagerFragment() {
        // Both ids come from the arguments. For campaign c1 and link l2 the endpoint becomes
        // 3.0/reports/c1/click-details/l2/members.
        String campaignId = getArguments().getString("campaignId");
        String linkId = getArguments().getString("linkId");
        return PagerFragment.newInstance(createPagerSettings(campaignId, linkId));
    }

    public static PagerSettings createPagerSettings(String campaignId, String linkId) {
        String endpoint = String.format("3.0/reports/%s/click-details/%s/members", campaignId, linkId);
        // Reads items from the members field of each page, decodes them as ClickMember and shows
        // them in a linear list with ClickMemberViewHolder.
        return PagerSettings.builder()
                .endpoint(endpoint)
                .pagedFieldName("members")
                .responseType(ClickMember.class)
                .uiItemAdapter(MCUiItemAdapters::adaptForClickMembers)
                .layoutType(PagerSettings.LayoutType.LINEAR)
                .vhFactory(ClickMemberViewHolder::create)
                .itemEventTarget(2)
                .build();
    }

    @Override
    public void onItemClicked(ClickMember item) {
        // Without subscriber permission the tap is ignored and nothing is shown. With permission,
        // the member's emailId and listId identify the contact.
        if (role.canViewSubscribers()) {
            navigator.goToContactDetail(this, item.emailId(), item.listId());
        }
    }
}
