/*
 * Screen that lists, page by page, where an audience's subscribers are located. onCreate reads the
 * audience id argument, injects dependencies and then builds the API call, adapter and paging
 * delegate that load and show the pages. onViewCreated sets up the toolbar and an empty state
 * whose button opens a fixed web page in a custom tab, then attaches the delegate to the paging
 * layout. The custom tabs service is bound in onStart and unbound in onStop.
 */
package com.meltetec.android.mcm.ui.home.contact.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.pager.CountryMemberStatsUiItem
import com.meltetec.android.mcm.paging.PagingRecyclerLayout
import com.meltetec.android.mcm.paging.PositionalPagingDelegate
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar
import com.meltetec.android.mcm.ui.home.contact.list.pagedapicalls.SubscriberLocationApiCall
import com.meltetec.android.mcm.ui.home.detail.contact.R as ContactR
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.uicomponents.buttons.MCButton
import javax.inject.Inject

class SubscriberLocationsFragment : BaseFragment() {

  @Inject
  internal lateinit var customTabsManager: CustomTabsManager

  @Inject
  lateinit var webservice: ApiV3KotlinWebService

  @Argument
  lateinit var audienceId: String

  private lateinit var locationsAdapter: SubscriberLocationsAdapter
  private lateinit var locationApiCall: SubscriberLocationApiCall
  private lateinit var pagingDelegate: PositionalPagingDelegate<CountryMemberStatsUiItem, Irrelevant>

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // audienceId is lateinit and is read when the API call is built below, so argument binding and
    // injection must run first; reading it unset would throw.
    SubscriberLocationsFragment_Arguments.bind(this)
    SubscriberListComponent.INITIALIZER.invoke(requireContext()).inject(this)

    locationApiCall = SubscriberLocationApiCall(webservice, audienceId)
    locationsAdapter = SubscriberLocationsAdapter(requireContext())
    // Built once per fragment instance and kept if the view is recreated; only the attach call in
    // onViewCreated ties it to the current layout.
    pagingDelegate = PositionalPagingDelegate(this, locationsAdapter, null, locationApiCall, null, null)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?) = inflater
      .inflate(R.layout.paging_fragment_with_toolbar, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val toolbar = view.findViewById<ScrollElevationToolbar>(R.id.toolbar_PFWT)
    val pagingLayout = view.findViewById<PagingRecyclerLayout>(R.id.paging_recycler_layout_PFWT)

    ToolbarSetupUtils.setupToolbar(this, toolbar,
        getString(ContactR.string.subscriber_locations_title), true, pagingLayout.recyclerView)
    pagingLayout.updateEmptyState(
        getString(ContactR.string.empty_subscriber_locations_subtitle),
        R.drawable.illo_empty_state_lists,
        getString(ContactR.string.empty_subscriber_locations_title),
        getString(ContactR.string.empty_subscriber_locations_button_text), MCButton.ButtonType.FLAT_PRIMARY)
    pagingLayout.setEmptyStateButtonOnClick { _ ->
      customTabsManager.launchUrl(context,
          "https://meltetec.com/help/about-geolocation/")
    }

    pagingDelegate.attach(pagingLayout)
  }

  override fun onStart() {
    super.onStart()
    // Binding here and unbinding in onStop keeps the two calls paired, once for each started
    // period of the fragment.
    customTabsManager.bindCustomTabsService(activity)
  }

  override fun onStop() {
    super.onStop()
    customTabsManager.unbindCustomTabsService(activity)
  }
}
