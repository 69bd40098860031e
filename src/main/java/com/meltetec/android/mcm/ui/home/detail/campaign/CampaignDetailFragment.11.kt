package com.meltetec.android.mcm.ui.home.detail.campaign

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding2.view.RxView
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.api.value.ContentType
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.log.McmEcsEvent
import com.meltetec.android.mcm.model.NeapolitanEntry
import com.meltetec.android.mcm.navigator.LogoManagerEntryPoint
import com.meltetec.android.mcm.ui.customview.component.IconItemView
import com.meltetec.android.mcm.ui.customview.component.LabeledItemView
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.MetadataType
import com.meltetec.android.mcm.ui.neapolitan.AddBlockOption
import com.meltetec.android.mcm.ui.neapolitan.ContentBlockType
import com.meltetec.android.mcm.ui.neapolitan.ToolbarConfig
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.preloadwebview.PreloadWebViewDelegate
import com.meltetec.android.mcm.util.throwExceptionOnDebug
import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar
import com.meltetec.android.uicomponents.utils.visibleElseInvisible
import com.skydoves.colorpickerview.ColorEnvelope
import com.skydoves.colorpickerview.ColorPickerDialog
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import timber.log.Timber

class CampaignDetailFragment : BaseFragment() {

    var plainText: String? = null

    var preloadWebViewDelegate: PreloadWebViewDelegate? = null

    var toolbarConfig: ToolbarConfig? = null

    var outreachType: String = ""

    var outreachStatus: String = ""

    @Argument(arrayOf("Automation", "AutomationReport"))
    var canReplicateAndDelete = false

    /**
     * Maps the toolbar's add-block options to editor block types, keeping their order. With no
     * toolbar config or no options, the list is empty.
     */
    fun contentBlockTypes(): List<ContentBlockType> {
        return mutableListOf<ContentBlockType>().apply {
            toolbarConfig?.addBlockOptions?.forEach { addBlockOption ->
                when (addBlockOption) {
                    AddBlockOption.ADD_BLOCK_TEXT -> ContentBlockType.TEXT
                    AddBlockOption.ADD_BLOCK_IMAGE -> ContentBlockType.IMAGE
                    AddBlockOption.ADD_BLOCK_BUTTON -> ContentBlockType.BUTTON
                    AddBlockOption.ADD_BLOCK_SOCIAL_SHARE -> ContentBlockType.SOCIAL_SHARE
                    AddBlockOption.ADD_BLOCK_SOCIAL_FOLLOW -> ContentBlockType.SOCIAL_FOLLOW
                    AddBlockOption.ADD_BLOCK_DIVIDER -> ContentBlockType.DIVIDER
                    AddBlockOption.ADD_BLOCK_BOXED_TEXT -> ContentBlockType.BOXED_TEXT
                    AddBlockOption.ABANDONED_CART -> ContentBlockType.CART
                    AddBlockOption.ADD_BLOCK_IMAGE_CAPTION -> ContentBlockType.IMAGE_CAPTION
                    AddBlockOption.ADD_BLOCK_IMAGE_CARD -> ContentBlockType.IMAGE_CARD
                    AddBlockOption.ADD_BLOCK_IMAGE_GROUP -> ContentBlockType.IMAGE_GROUP
                    AddBlockOption.ADD_BLOCK_PROMO_CODE -> ContentBlockType.PROMO_CODE
                    AddBlockOption.ADD_BLOCK_FOOTER -> ContentBlockType.FOOTER
                    AddBlockOption.ADD_BLOCK_PRODUCT -> ContentBlockType.PRODUCT
                    AddBlockOption.ADD_BLOCK_VIDEO -> ContentBlockType.VIDEO
                    AddBlockOption.ADD_BLOCK_PRODUCT_REC -> ContentBlockType.PRODUCT_REC
                    else -> {
                        // Debug builds throw here. Other builds skip the option, so an unmapped
                        // option adds nothing rather than a wrong type.
                        throwExceptionOnDebug(Exception("Received unexpected content block"))
                        return@forEach
                    }
                }.let { contentBlockType ->
                    add(contentBlockType)
                }
            }
        }
    }

    /**
     * Shows a [ColorPickerDialog] and passes the color the user selects to the editor.
     */
    fun onColorPicked(hex: String) {
        ColorPickerDialog.Builder(context)
            .setPositiveButton(
                getString(com.meltetec.android.mcm.R.string.ok),
                object : ColorEnvelopeListener {
                    override fun onColorSelected(colorEnvelope: ColorEnvelope?, fromUser: Boolean) {
                        // Wraps the hex code as a quoted JavaScript string with a '#' prefix. For
                        // example, "FF0000" is passed as "\"#FF0000\"", giving
                        // colorPickSuccess("#FF0000"). The !! throws if the dialog reports no
                        // envelope.
                        runNeapolitanJavascript("colorPickSuccess(%s)", String.format("\"#%s\"", colorEnvelope?.hexCode!!))
                    }
                }
            )
            .attachAlphaSlideBar(false)
            .show()
    }

    /**
     * Returns whether a new editor should be launched based on certain criteria,
     * such as a [ContentType].
     *
     * @param contentType the [ContentType] of the campaign to be edited
     * @return true if the new editor will be launched
     */
    fun shouldUseNewEditor(contentType: ContentType?): Boolean {
        return contentType == ContentType.MULTICHANNEL
    }

    fun refreshEditorWebView() {
        preloadWebViewDelegate?.refreshWebView()
    }

    /**
     * Error state: rebuilds the options menu and hides both the reports and send buttons. Passing
     * a null item forces the send button off.
     */
    fun setCampaignDetailError() {
        requireActivity().invalidateOptionsMenu()
        enableReports(false)
        enableSend(null, false)
    }

    /**
     * Click handlers are attached only when enabling. Disabling does not remove them; it only
     * clears clickability and the disclosure icons.
     */
    @SuppressLint("CheckResult")
    fun enableEditMetadata(uiItem: CampaignDetailUiItem, enable: Boolean) {
        if (enable) {
            RxView.clicks(binding.nameItem).subscribe {
                editMetadata(uiItem, MetadataType.CAMPAIGN_NAME, uiItem.name())
            }
            RxView.clicks(binding.subjectItem).subscribe {
                editMetadata(uiItem, MetadataType.SUBJECT, uiItem.subject())
            }
            RxView.clicks(binding.previewTextItem).subscribe {
                editMetadata(uiItem, MetadataType.PREVIEW_TEXT, uiItem.previewText())
            }
            RxView.clicks(binding.fromNameItem).subscribe {
                editMetadata(uiItem, MetadataType.FROM_NAME, uiItem.fromName())
            }
            RxView.clicks(binding.emailAddressItem).subscribe {
                editMetadata(uiItem, MetadataType.FROM_ADDRESS, uiItem.fromAddress())
            }
            RxView.clicks(binding.recipientsItem).subscribe {
                featureNavigator.goToSelectCampaignAudience(this, campaignId)
            }
        }
        enableItemView(binding.nameItem, enable)
        enableItemView(binding.subjectItem, enable)
        enableItemView(binding.previewTextItem, enable)
        enableItemView(binding.fromNameItem, enable)
        enableItemView(binding.emailAddressItem, enable)
        enableItemView(binding.recipientsItem, enable)
    }

    /**
     * The enable branch does not set isClickable. Attaching a click listener makes a view
     * clickable, so enabling relies on listeners set up by the caller.
     */
    fun enableItemView(itemView: LabeledItemView, enable: Boolean) {
        if (enable) {
            itemView.setOptionalImage(R.drawable.ic_up_disclosure)
            itemView.setOptionalImageTint(R.color.icon_light_color)
        } else {
            itemView.isClickable = enable
            // 0 is not a valid resource id, so this removes the disclosure icon.
            itemView.setOptionalImage(0)
        }
    }

    @SuppressLint("CheckResult")
    fun enableEditLogo(enable: Boolean) {
        if (enable) {
            RxView.clicks(binding.logoItem).subscribe {
                featureNavigator.goToLogoManager(this, LogoManagerEntryPoint.CAMPAIGN_DETAILS)
            }
            binding.logoItem.setOptionalRightImage(R.drawable.ic_up_disclosure)
            binding.logoItem.setOptionalRightImageTint(R.color.icon_light_color)
            Analytics.recommendationPresented(
                BaseGeneratedAnalytics.Recommendation.SET_LOGO,
                BaseGeneratedAnalytics.RecommendationSource.CAMPAIGN_DETAIL
            )
        } else {
            binding.logoItem.isClickable = enable
            binding.logoItem.setOptionalRightImage(0)
        }
    }

    @SuppressLint("CheckResult")
    fun enableReports(enable: Boolean) {
        // The reports button stays hidden on the report paths, even when enabled.
        if (enable && path != "AutomationReport" && path != "DefaultReport") {
            binding.reportsFab.isEnabled = true
            binding.reportsFab.show()
            RxView.clicks(binding.reportsFab).subscribe {
                viewModel.onReportDetailFabClicked(this)
            }
        } else {
            binding.reportsFab.isEnabled = false
            binding.reportsFab.hide()
        }
    }

    @SuppressLint("CheckResult")
    fun enableSend(uiItem: CampaignDetailUiItem?, enable: Boolean) {
        // Customer-journey campaigns never get a send button, whatever enable says.
        val customerJourneyCampaign = path == "CustomerJourney"

        if (enable && uiItem != null && !customerJourneyCampaign) {
            binding.sendFab.isEnabled = true
            binding.sendFab.show()
            RxView.clicks(binding.sendFab).subscribe {
                enableSendOnClick(this, uiItem, it)
            }
        } else {
            binding.sendFab.isEnabled = false
            binding.sendFab.hide()
        }
    }

    fun enableSendTestEmail(enable: Boolean) {
        binding.testEmailItem.visibleElseInvisible(enable)
    }

    fun enableReplicateCampaign(enable: Boolean) {
        // Shown only when the caller enables it and the canReplicateAndDelete argument is also
        // set. Otherwise the view keeps its space but is hidden.
        binding.replicateItem.visibleElseInvisible(showElement = enable && canReplicateAndDelete)
    }

    fun enableResendNonOpeners(resendNonOpenersEnabled: Boolean) {
        binding.resendNonOpenersItem.visibleElseInvisible(resendNonOpenersEnabled)

        if (resendNonOpenersEnabled) {
            Analytics.recommendationPresented(
                BaseGeneratedAnalytics.Recommendation.RESEND_TO_NON_OPENERS,
                BaseGeneratedAnalytics.RecommendationSource.CAMPAIGN_DETAIL)
        }
    }

    fun enablePauseCampaign(enable: Boolean) {
        binding.pauseItem.visibleElseInvisible(enable)
    }

    @SuppressLint("CheckResult")
    fun enableUnscheduleCampaign(
        uiItem: CampaignDetailUiItem,
        enable: Boolean,
        outreachType: String,
        outreachStatus: String
    ) {
        binding.unScheduleItem.visibleElseInvisible(enable)
        // The subtitle and click handler are set even when the item is hidden.
        binding.unScheduleItem.setSubtitleText(uiItem.scheduledSendTime(requireContext()))
        // outreachType and outreachStatus here are the parameters, which shadow the fragment
        // properties of the same names.
        RxView.clicks(binding.unScheduleItem).subscribe {
            mcmAnalytics.logDynamicEvent(
                McmEcsEvent.UnscheduleEmailBottomButtonTapped(
                    emailCampaignId = uiItem.campaignWebId(),
                    status = uiItem.status()
                )
            )
            // Unschedules without forcing a send or auto-enrolling contacts.
            viewModel.onCampaignUnscheduleAction(
                forceSend = false,
                autoEnroll = false,
                workflowTypeCode = outreachType,
                workflowEmailStatus = outreachStatus
            )
        }
    }

    fun enableDeleteCampaign(enable: Boolean) {
        binding.deleteItem.visibleElseInvisible(showElement = enable && canReplicateAndDelete)
    }

    fun enableResumeCampaign(enable: Boolean) {
        binding.resumeItem.visibleElseInvisible(enable)
    }

    fun enablePreviewButton(enable: Boolean, @StringRes resId: Int) {
        if (enable) {
            binding.previewButton.setText(resId)
            binding.previewButton.isClickable = true
            binding.previewButton.visibility = View.VISIBLE
        } else {
            // Hiding keeps the button's layout space and leaves its clickability unchanged.
            binding.previewButton.visibility = View.INVISIBLE
        }
    }

    /**
     * A null html leaves the current preview untouched. With a null base URL the page is loaded as
     * about:blank, so relative links and images in the html have no server to resolve against.
     */
    fun loadRealPreviewHtml(html: String?) {
        html?.run {
            binding.errorContainer.visibility = View.INVISIBLE
            binding.previewWebView.visibility = View.VISIBLE
            binding.previewWebView.loadDataWithBaseURL(null, this, "text/html", "utf-8", null)
        }
    }

    fun loadFakePreviewHtml(htmlPath: String?) {
        htmlPath?.run {
            binding.errorContainer.visibility = View.INVISIBLE
            // Unlike the real preview, the sample preview keeps a scrim over the page.
            binding.previewScrim.visibility = View.VISIBLE
            binding.previewWebView.visibility = View.VISIBLE
            binding.previewWebView.loadUrl(this)
        }
    }

    fun loadPreviewPlainText(plainText: String?) {
        // The text is stored before encoding, so it is kept even when the preview falls back to
        // the error state.
        this.plainText = plainText
        binding.errorContainer.visibility = View.INVISIBLE
        binding.previewWebView.visibility = View.VISIBLE

        try {
            // URLEncoder encodes spaces as '+', which the WebView's plain-text data would show
            // literally, so they become %20. A literal '+' is already encoded as %2B, so only
            // spaces are changed. For example, "a b+c" becomes "a+b%2Bc" and then "a%20b%2Bc".
            val preViewPlainTextEncoded = URLEncoder.encode(plainText, "utf-8").replace("\\+".toRegex(), "%20")
            binding.previewWebView.loadData(preViewPlainTextEncoded, "text/plain ; charset=utf-8", "UTF-8")
        } catch (throwable: UnsupportedEncodingException) {
            setPreviewError()
            Timber.e(throwable)
        }
    }

    fun loadTemplatePreviewUrl(templatePreviewUrl: String?) {
        templatePreviewUrl?.run {
            binding.errorContainer.visibility = View.INVISIBLE
            binding.previewWebView.visibility = View.VISIBLE
            binding.previewWebView.loadUrl(this)
        }
    }

    fun setPreviewError() {
        // The scrim is animated before the WebView is hidden and the error container shown.
        NewFadeInWebViewClient.animateScrimView(binding.previewScrim)
        binding.previewWebView.visibility = View.INVISIBLE
        binding.errorContainer.visibility = View.VISIBLE
    }

    fun neapolitanEntryNewEditor(neapolitanEntry: NeapolitanEntry, contentType: ContentType?): NeapolitanEntry {
        return if (neapolitanEntry == NeapolitanEntry.EDIT &&
            contentType == ContentType.MULTICHANNEL &&
            !shouldUseNewEditor(contentType)
        ) {
            NeapolitanEntry.DISABLED
        } else {
            neapolitanEntry
        }
    }

    /**
     * Does nothing when iconItemView is null. The progress bar toggled is always the one in
     * resumeItem.
     */
    private fun showIconItemProgress(iconItemView: IconItemView?, resetIconRes: Int, defaultIconRes: Int, showProgression: Boolean) {
        if (iconItemView != null) {
            val progressBar = binding.resumeItem.oneShotProgressBar()
            if (showProgression) {
                progressBar.visibility = View.VISIBLE
                iconItemView.setLoading(resetIconRes)
            } else {
                progressBar.visibility = View.GONE
                iconItemView.setReady(defaultIconRes)
            }
        }
    }

    private fun showSnackbarMessage(@StringRes messageResId: Int) {
        // Anchored to the bottom sheet so the snackbar appears within it.
        binding.bottomSheet.themeAndMakeSnackbar(messageResId, Snackbar.LENGTH_SHORT).show()
    }

    fun shareUrl(url: String) {
        startActivity(
            Intent()
                .setAction(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_TEXT, url)
                .setType("text/plain")
        )
    }
}
