/*
 * Campaign variant of group selection. onCreate injects dependencies and binds arguments before
 * calling super.onCreate, because the base onCreate uses viewModel and audienceId at once. On
 * confirm, it passes campaignId, audienceId, the selection and the match mode to FeatureNavigator.
 */
package com.meltetec.android.mcm.ui.home.contact.list.group

import android.os.Bundle

import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.Match
import com.meltetec.android.mcm.model.NewGroupSelection
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.home.contact.list.SubscriberListComponent

import javax.inject.Inject

class SelectCampaignGroupsFragment : BaseSelectGroupsFragment() {

    @Inject lateinit var navigator: FeatureNavigator

    @Inject override lateinit var viewModel: SelectSubscribersByGroupViewModel

    @Argument lateinit var campaignId: String
    @Argument override lateinit var audienceId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fills navigator and viewModel; both must be set before the base onCreate reads
        // viewModel.
        SubscriberListComponent.INITIALIZER.invoke(requireContext()).inject(this)
        // Sets campaignId and audienceId from the fragment arguments; audienceId feeds the base
        // class's initial load.
        SelectCampaignGroupsFragment_Arguments.bind(this)
        super.onCreate(savedInstanceState)
    }

    override fun navigateToSubscribersByGroup(newGroupSelection: NewGroupSelection, match: Match) {
        // Both ids travel with the selection so the confirmation screen knows which campaign and
        // audience the groups belong to.
        navigator.goToConfirmCampaignGroups(this, campaignId, audienceId, newGroupSelection, match)
    }

    override val toolbarTitle: Int
        get() = R.string.groups

    override val emptyHeader: Int?
        get() = R.string.select_recipients_send_to_group_empty_header_audience

    override val emptyDescription: Int?
        get() = R.string.select_recipients_send_to_group_empty_subheader
}
