/*
 * Base for homepage fragments that list outreach through a paging delegate and react to campaign
 * events from the shared event view model. In onRestart it subscribes to four LiveData streams
 * with a single callback, in which each event argument may be null. Deleting, sending or editing a
 * campaign reloads the paged list, and a deletion also shows a long toast. An RTNOCampaignDrafted
 * event only shows a short toast, with no reload.
 */
package com.meltetec.android.mcm.homepage

import android.widget.Toast
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.data.events.CampaignContentEdited
import com.meltetec.android.mcm.data.events.CampaignDeleted
import com.meltetec.android.mcm.data.events.CampaignSent
import com.meltetec.android.mcm.data.events.RTNOCampaignDrafted
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.data.events.subscribeToEvents
import com.meltetec.android.mcm.paging.PositionalPagingDelegate
import com.meltetec.android.mcm.ui.home.master.campaigns.Outreach
import com.meltetec.android.mcm.util.BaseFragment

abstract class BaseHomepagePagingFragment : BaseFragment() {

    /**
     * Must be ready by the time an event arrives, because every refresh in the callback goes
     * through it.
     */
    abstract var pagingDelegate: PositionalPagingDelegate<Outreach, Irrelevant>

    override fun onRestart() {
        super.onRestart()

        subscribeToEvents(
            getEventViewModel().campaignDeletedLiveData,
            getEventViewModel().rtnoCampaignDraftedLiveData,
            getEventViewModel().campaignSentLiveData,
            getEventViewModel().campaignContentEditedLiveData
        ) { campaignDeleted: CampaignDeleted?, rtnoBlastDrafted: RTNOCampaignDrafted?, campaignSent: CampaignSent?, campaignEdited: CampaignContentEdited? ->
            campaignDeleted?.let {
                pagingDelegate.refreshData()
                Toast.makeText(context, R.string.delete_campaign_success, Toast.LENGTH_LONG).show()
            }

            // No refresh here: this event only shows a short toast.
            rtnoBlastDrafted?.let {
                Toast.makeText(
                    context,
                    getString(R.string.resend_nonopeners_draft_created),
                    Toast.LENGTH_SHORT
                ).show()
            }

            campaignSent?.let {
                pagingDelegate.refreshData()
            }

            campaignEdited?.let {
                pagingDelegate.refreshData()
            }
        }
    }
}
