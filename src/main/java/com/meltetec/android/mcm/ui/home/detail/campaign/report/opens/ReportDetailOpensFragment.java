/*
 * Shows a paged list of the members who opened one campaign, loaded from that campaign's
 * open-details report endpoint, and opens a member's contact detail on tap when the account's role
 * allows viewing subscribers. onCreate injects the navigator and flag manager and reads the role
 * from the logged-in account. onViewCreated sets up the toolbar. createPagerFragment turns the
 * "campaignId" argument into pager settings. onRestart subscribes to contact-edited events so the
 * list is refreshed after a contact changes.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.opens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.LoggedInService;
import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.api.value.OpenMemberOld;
import com.meltetec.android.mcm.api.value.Role;
import com.meltetec.android.mcm.data.events.EventsViewModelKt;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.pager.MCUiItemAdapters;
import com.meltetec.android.mcm.pager.OpenMemberViewHolder;
import com.meltetec.android.mcm.pager.external.PagerSettings;
import com.meltetec.android.mcm.pager.internal.PagerFragment;
import com.meltetec.android.mcm.ui.BasePagerFragment;
import com.meltetec.android.mcm.ui.home.detail.campaign.CampaignsComponent;
import com.meltetec.android.mcm.util.ToolbarSetupUtils;

import javax.inject.Inject;

import kotlin.jvm.functions.Function1;

public class ReportDetailOpensFragment extends BasePagerFragment<OpenMemberOld> {

  public Toolbar toolbar;
  /**
   * Set once in onCreate and read by onItemClicked, so a role change on the account is not seen
   * until the fragment is created again.
   */
  public Role role;

  @Inject FeatureNavigator navigator;
  @Inject FlagManager flagManager;

  public ReportDetailOpensFragment() {
    // Passing OpenMemberOld.class ties the base pager to the same item type the pager settings
    // decode.
    super(OpenMemberOld.class);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection has to finish before onItemClicked runs, because that method dereferences
    // navigator.
    CampaignsComponent.INITIALIZER.init(getContext()).inject(this);

    LoggedInComponent loggedInComponent =
        LoggedInService.instance(getActivity().getApplication()).loggedInComponent();

    role = loggedInComponent.currentAccount().role();
  }

  @Nullable
  @Override
  public View onCreateView(
      LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_nested_old_pager_with_toolbar, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    toolbar = view.findViewById(R.id.toolbar);
    ToolbarSetupUtils.setupToolbar(this, toolbar, getString(R.string.opens), true);
  }

  @Override
  public void onRestart() {
    // The event payload is ignored and any contact edit triggers a refresh; the lambda returns
    // null because Function1 must return a value.
    Function1 subScribersAttachedFunction = e -> {
      requestRefresh();
      return null;
    };

    // The subscription is made on every onRestart call, not once per fragment.
    EventsViewModelKt.subscribeToEvents(this, EventsViewModelKt.getEventViewModel(this).getContactEditedLiveData(), subScribersAttachedFunction);
  }

  @Override
  public PagerFragment createPagerFragment() {
    // The fragment's arguments must carry a "campaignId" string, because the endpoint path is
    // built from it.
    PagerSettings settings =
        createPagerSettings(getArguments().getString("campaignId"));
    return PagerFragment.newInstance(settings);
  }

  private static PagerSettings createPagerSettings(String campaignId) {
    // For example, a campaignId of "abc" gives the endpoint "3.0/reports/abc/open-details".
    String endpoint = String.format("3.0/reports/%s/open-details", campaignId);
    return PagerSettings.builder()
        .endpoint(endpoint)
        .pagedFieldName("members")
        .responseType(OpenMemberOld.class)
        .uiItemAdapter(MCUiItemAdapters::adaptForOpens)
        .layoutType(PagerSettings.LayoutType.LINEAR)
        .vhFactory(OpenMemberViewHolder::create)
        .itemEventTarget(2)
        .build();
  }

  @Override
  public void onItemClicked(OpenMemberOld member) {
    // Without subscriber-view permission the tap does nothing, so members stay listed but cannot
    // be opened.
    if (role.canViewSubscribers()) {
      navigator.goToContactDetail(this, member.emailId(), member.listId());
    }
  }
}
