/*
 * Shows a paged list of audiences for the campaign and, when one is tapped, opens the options
 * screen for that audience with the campaign id. onCreate binds the arguments, injects
 * dependencies and builds the adapter, the audience API call and the paging delegate that joins
 * them. onViewCreated then sets up the toolbar and attaches the delegate to the recycler layout,
 * so the delegate must already exist when the view is created.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.audience

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.value.Audience
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.data.pagedapicalls.MCAudienceListApiCall
import com.meltetec.android.mcm.databinding.FragmentSelectCampaignAudienceBinding
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.paging.PositionalPagingDelegate
import com.meltetec.android.mcm.paging.pagedapicalls.PositionalPagedApiCall
import com.meltetec.android.mcm.ui.home.contact.addedit.selectaudience.SelectAudienceAdapter
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.SelectCampaignContactsComponent
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding

import javax.inject.Inject

class SelectCampaignAudienceFragment : BaseFragment() {

    /**
     * Set by SelectCampaignAudienceFragment_Arguments.bind in onCreate; reading it earlier throws,
     * since it is lateinit.
     */
    @Argument lateinit var campaignId: String

    private val binding by viewBinding(FragmentSelectCampaignAudienceBinding::inflate)

    @Inject lateinit var webService: ApiV3KotlinWebService
    @Inject lateinit var featureNavigator: FeatureNavigator

    private lateinit var audienceListApiCall: MCAudienceListApiCall
    private lateinit var pagingDelegate: PositionalPagingDelegate<Audience, Irrelevant>
    private lateinit var audienceListAdapter: SelectAudienceAdapter

    /**
     * The Disposable from the click subscription is not kept, so the subscription lasts as long as
     * the adapter's click stream.
     */
    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SelectCampaignAudienceFragment_Arguments.bind(this)
        // Arguments are bound before injection, so campaignId is set before any click handler can
        // read it.
        SelectCampaignContactsComponent.INITIALIZER(this).inject(this)

        audienceListAdapter = SelectAudienceAdapter(null, SelectAudienceAdapter.SubtitleType.RECIPIENTS)
        audienceListAdapter.audienceClicks().subscribe {
            // The `!!` throws if the click stream emits a null audience.
            featureNavigator.goToSelectCampaignAudienceOptions(this, campaignId, it!!)
        }

        audienceListApiCall = MCAudienceListApiCall(webService)

        // Built once per fragment instance in onCreate, while its view is attached only later in
        // onViewCreated.
        pagingDelegate = PositionalPagingDelegate(this, audienceListAdapter, pagedApiCall = audienceListApiCall)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbarCSAF.apply {
            ToolbarSetupUtils.setupToolbar(
                this@SelectCampaignAudienceFragment,
                this,
                getString(R.string.audiences),
                R.drawable.close
            )
        }

        pagingDelegate.attach(binding.pagingRecyclerLayoutCSAF)
        // The error state's button retries by asking the delegate to reload the data.
        binding.pagingRecyclerLayoutCSAF
            .setErrorStateButtonOnClick { pagingDelegate.refreshData() }
    }

}
