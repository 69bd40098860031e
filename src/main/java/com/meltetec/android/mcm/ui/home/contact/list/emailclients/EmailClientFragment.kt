/*
 * Shows a paged list of an audience's email clients under a toolbar. onCreate injects
 * dependencies, binds arguments, and builds the API call, adapter and paging delegate in that
 * order. onViewCreated finds the views, sets an empty state whose button opens a help page in a
 * custom tab, attaches the delegate and sets up the toolbar. onStart and onStop bind and unbind
 * the custom tabs service, so the service is held only while the fragment is started.
 */
package com.meltetec.android.mcm.ui.home.contact.list.emailclients

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.value.NewEmailClient
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.paging.PagingRecyclerLayout
import com.meltetec.android.mcm.paging.PositionalPagingDelegate
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager
import com.meltetec.android.mcm.ui.home.contact.list.SubscriberListComponent
import com.meltetec.android.mcm.ui.home.detail.contact.R.string
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.uicomponents.buttons.MCButton
import javax.inject.Inject

class EmailClientFragment : BaseFragment() {

    @Inject
    internal lateinit var customTabsManager: CustomTabsManager

    @Argument
    lateinit var audienceId: String

    @Inject
    lateinit var webservice: ApiV3KotlinWebService

    private lateinit var emailClientAdapter: EmailClientAdapter
    private lateinit var pagingDelegate: PositionalPagingDelegate<NewEmailClient, Irrelevant>

    private lateinit var toolbar: Toolbar
    private lateinit var pagingRecyclerLayout: PagingRecyclerLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the call is built, because EmailClientApiCall captures webservice
        // and reading it unset throws.
        SubscriberListComponent.INITIALIZER(requireContext()).inject(this)
        // This sets audienceId, which the call also captures, so it too must come before the call
        // is built.
        EmailClientFragment_Arguments.bind(this)
        val call = EmailClientApiCall(webservice, audienceId)
        emailClientAdapter = EmailClientAdapter(requireContext())
        // The adapter and delegate are created once in onCreate, not per view, so they outlive a
        // destroyed view and are attached again to each new layout in onViewCreated.
        pagingDelegate = PositionalPagingDelegate(this, emailClientAdapter, pagedApiCall = call)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.paging_fragment_with_toolbar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both ids must exist in paging_fragment_with_toolbar, the layout inflated in
        // onCreateView.
        pagingRecyclerLayout = view.findViewById(R.id.paging_recycler_layout_PFWT)
        toolbar = view.findViewById(R.id.toolbar_PFWT)
        pagingRecyclerLayout.updateEmptyState(
                getString(string.empty_email_client_subtitle),
                R.drawable.illo_empty_state_lists,
                getString(string.empty_email_client_title),
                getString(string.empty_email_client_button_text),
                MCButton.ButtonType.FLAT_PRIMARY
        )
        // The button opens the help page through the custom tabs manager that is bound in onStart.
        pagingRecyclerLayout.setEmptyStateButtonOnClick {
            customTabsManager.launchUrl(
                    context,
                    "https://meltetec.com/help/view-and-target-subscriber-email-clients/"
            )
        }
        pagingDelegate.attach(pagingRecyclerLayout)
        ToolbarSetupUtils.setupToolbar(
            this,
            toolbar,
            getString(R.string.email_client_title),
            true
        )
    }

    override fun onStart() {
        super.onStart()
        // This is paired with the unbind in onStop, so the custom tabs connection lasts only while
        // the fragment is started.
        customTabsManager.bindCustomTabsService(activity)
    }

    override fun onStop() {
        super.onStop()
        customTabsManager.unbindCustomTabsService(activity)
    }

    companion object
}
