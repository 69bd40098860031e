package com.meltetec.android.mcm.ui.home.detail.campaign

import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.widget.Toast
import com.evernote.android.state.State
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.ui.bottomsheets.TwoLineCellBottomsheetFragment
import com.meltetec.android.mcm.ui.bottomsheets.TwoLineCellBottomsheetFragment_Arguments
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ClipboardUtils
import com.meltetec.android.mcm.util.ImplicitIntentHelper
import com.meltetec.android.uicomponents.resourceproviders.TwoLineCellResourceProvider

class CampaignDetailFragment : BaseFragment() {

    companion object {
        private const val URL_ACTION_BOTTOM_SHEET_TAG = "CampaignDetailFragment.Tag.UrlActions"

        private const val CLIPBOARD_TAG_URL = "CampaignDetailFragment.Clipboard.Url"
    }

    @Argument("Automation", "AutomationReport")
    @JvmField var workflowId: String? = null

    @State private var campaignUrl = ""
    @State private var campaignTitle = ""

    @JvmField var outreachType = ""
    @JvmField var outreachStatus = ""

    fun showUrlOptionsBottomSheet() {
        val actions = arrayListOf<TwoLineCellResourceProvider>(
                CampaignUrlAction.OPEN, CampaignUrlAction.COPY, CampaignUrlAction.QRCODE)
        // Sharing is only offered when some app can handle the share intent
        if (ImplicitIntentHelper.shareIntent(requireContext(), campaignUrl) != null) {
            actions.add(CampaignUrlAction.SHARE)
        }
        val bottomSheet = TwoLineCellBottomsheetFragment_Arguments.newInstance(
                campaignUrl, actions, null, true, true, -1)
        // This tag is how a recreated sheet is found again.
        bottomSheet.show(childFragmentManager, URL_ACTION_BOTTOM_SHEET_TAG)
        subscribeToUrlOptionsBottomSheet(bottomSheet)
    }

    fun subscribeToUrlOptionsBottomSheet(bottomSheet: TwoLineCellBottomsheetFragment) {
        // The subscription ends when the view is destroyed, so a restored sheet must be
        // resubscribed through checkForUrlActionsBottomSheetRecreation.
        bottomSheet.cellSelected()
                .compose(bindUntilDestroyView())
                .subscribe { urlAction ->
                    when (urlAction as CampaignUrlAction) {
                        CampaignUrlAction.OPEN -> customTabsManager.launchUrl(
                                activity, campaignUrl)
                        CampaignUrlAction.COPY -> {
                            ClipboardUtils.copyToClipboard(requireContext(), CLIPBOARD_TAG_URL, campaignUrl)
                            Toast.makeText(requireContext(), R.string.campaign_url_copied, Toast.LENGTH_SHORT).show()
                        }
                        CampaignUrlAction.QRCODE -> featureNavigator.goToQrCodeForUrl(
                            this,
                            campaignTitle,
                            campaignUrl,
                            BaseGeneratedAnalytics.QrCodeType.EMAIL_CAMPAIGN,
                            BaseGeneratedAnalytics.QrCodeSource.ACTION_SHEET)
                        // The share intent is looked up again on selection; if it comes back null,
                        // nothing is started and the sheet still closes.
                        CampaignUrlAction.SHARE -> ImplicitIntentHelper.shareIntent(requireContext(), campaignUrl)?.run {
                            startActivity(this)
                        }
                    }
                    // The sheet is dismissed after every action, including a share that found no
                    // intent.
                    bottomSheet.dismiss()
                }
    }

    /**
     * After recreation the fragment manager restores the sheet under its tag, but the earlier
     * subscription is gone, so it has to be found again and resubscribed here.
     */
    fun checkForUrlActionsBottomSheetRecreation() {
        (childFragmentManager.findFragmentByTag(URL_ACTION_BOTTOM_SHEET_TAG) as? TwoLineCellBottomsheetFragment)?.let {
            subscribeToUrlOptionsBottomSheet(it)
        }
    }

    fun resumeCampaign() {
        viewModel.onResumeClicked()
    }

    fun pauseCampaign() {
        viewModel.onCampaignPauseAction(false)
    }

    fun pauseEditCampaign() {
        viewModel.onCampaignPauseAction(true)
    }

    /**
     * workflowId takes precedence whenever it is set; otherwise campaignId is used.
     */
    private fun outreachId(): String = workflowId ?: campaignId

    private fun outreachType(): String = outreachType

    private fun outreachStatus(): String = outreachStatus

    override fun inputMode() = SOFT_INPUT_ADJUST_RESIZE
}
