/*
 * Shows a paged list of audiences and reports the one the user taps. onCreate binds the path and
 * arguments, injects the web service and navigator, and then builds the paged API call, adapter
 * and paging delegate from them. onViewCreated sets up the toolbar and attaches the delegate to
 * the layout. It also subscribes to adapter clicks: each click posts an AudienceSelected event to
 * the shared event view model and then pops back. Arguments and injection must run before anything
 * reads the lateinit fields.
 */
package com.meltetec.android.mcm.ui.home.contact.addedit.selectaudience

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.Path
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.value.Audience
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.data.events.AudienceSelected
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.data.pagedapicalls.MCAudienceListApiCall
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.paging.PositionalPagingDelegate
import com.meltetec.android.mcm.paging.pagedapicalls.PositionalPagedApiCall
import com.meltetec.android.mcm.ui.home.contact.ContactComponent
import com.meltetec.android.mcm.ui.home.detail.contact.R
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.FragmentSelectAudienceBinding
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding

import javax.inject.Inject

/**
 * Extends BaseFragment, which provides the bindUntilDestroyView2 transformer used to scope the
 * click subscription.
 */
class SelectAudienceFragment : BaseFragment() {

    val binding by viewBinding(FragmentSelectAudienceBinding::inflate)

    @Inject
    lateinit var webService: ApiV3KotlinWebService

    @Inject
    lateinit var featureNavigator: FeatureNavigator

    private lateinit var audienceListApiCall: PositionalPagedApiCall<Audience, Irrelevant>

    @Path
    lateinit var path: String

    @Argument("WithListId")
    lateinit var selectedListId: String

    @Argument
    lateinit var initialItems: ArrayList<Audience>

    private lateinit var adapter: SelectAudienceAdapter
    private lateinit var pagingDelegate: PositionalPagingDelegate<Audience, Irrelevant>


    //////////////////////////////////////////////////////////////////////////////////////
    // State Initialization
    //////////////////////////////////////////////////////////////////////////////////////


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SelectAudienceFragment_Arguments.bind(this)
        // Injection sets webService, which the next line needs.
        ContactComponent.INITIALIZER(this).inject(this)
        // The API call gets initialItems from the fragment arguments along with the web service.
        audienceListApiCall = MCAudienceListApiCall(webService, initialItems)
        // create adapter and paging delegate
        adapter = if (path == "WithListId") {
            SelectAudienceAdapter(selectedListId)
        } else {
            SelectAudienceAdapter(null)
        }
        // The delegate lives as long as the fragment, but it is attached to the new layout on each
        // onViewCreated.
        pagingDelegate = PositionalPagingDelegate(this, adapter, pagedApiCall = audienceListApiCall)
    }


    //////////////////////////////////////////////////////////////////////////////////////
    // Lifecycle
    //////////////////////////////////////////////////////////////////////////////////////


    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = binding.toolbar
        ToolbarSetupUtils.setupToolbar(
            this@SelectAudienceFragment,
            toolbar,
            getString(R.string.select_audience_title),
            true,
        )

        // paging
        pagingDelegate.attach(binding.pagingRecyclerLayout)

        // listen for audience selections
        adapter.audienceClicks().compose<Audience>(bindUntilDestroyView2()).subscribe { audience ->
            getEventViewModel(this).audienceSelectedLiveData.value = AudienceSelected(audience)
            // The event is set before navigating away, while this fragment is still current.
            featureNavigator.popToTargetFragmentOrRoot(this)
        }
    }

    companion object
}
