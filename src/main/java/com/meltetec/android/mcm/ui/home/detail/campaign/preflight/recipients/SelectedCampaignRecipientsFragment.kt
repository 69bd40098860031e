/*
 * Shows the selected campaign recipients, passed in as fragment arguments, in a vertical list, and
 * opens a contact's detail screen when a row is tapped. onCreate injects dependencies, binds
 * arguments and then restores saved state. onViewCreated builds the adapter from
 * selectedRecipientsList and routes the adapter's member clicks to the navigator together with
 * audienceId. onSaveInstanceState writes the list back, so it survives recreation.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.databinding.FragmentSelectedCampaignRecipientsBinding
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.pager.ContactUiItem
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import javax.inject.Inject

class SelectedCampaignRecipientsFragment : BaseFragment() {

    @Inject lateinit var navigator: FeatureNavigator

    @State @Argument lateinit var selectedRecipientsList: ArrayList<ContactUiItem>
    @Argument lateinit var audienceId: String

    private lateinit var recipientsAdapter: SelectedCampaignRecipientsAdapter

    val binding by viewBinding(FragmentSelectedCampaignRecipientsBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SelectCampaignContactsComponent.INITIALIZER(this).inject(this)
        SelectedCampaignRecipientsFragment_Arguments.bind(this)
        // This runs after argument binding, so a list saved by onSaveInstanceState replaces the
        // copy taken from the arguments.
        StateSaver.restoreInstanceState(this, savedInstanceState)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            ToolbarSetupUtils.setupToolbar(
                this@SelectedCampaignRecipientsFragment,
                toolbarSCRF,
                getString(R.string.selected_campaign_recipients_title),
                R.drawable.close
            )

            // A new adapter is built each time the view is created, from whatever list is current
            // at that point.
            recipientsAdapter = SelectedCampaignRecipientsAdapter(selectedRecipientsList)

            recyclerSCRF.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            recyclerSCRF.adapter = recipientsAdapter

            // The click stream is composed with bindUntilDestroyView2 before subscribing; the
            // returned subscription is not kept, which the CheckResult suppression allows.
            recipientsAdapter.memberClick()
                .compose(bindUntilDestroyView2())
                .subscribe {
                    // The !! throws a NullPointerException if the tapped contact has a null id.
                    navigator.goToContactDetail(this@SelectedCampaignRecipientsFragment, it.id()!!, audienceId)
                }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(this, outState)
    }

    companion object {}
}
