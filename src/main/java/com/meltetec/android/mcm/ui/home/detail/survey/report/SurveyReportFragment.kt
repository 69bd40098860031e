/*
 * Shows a survey report: a header with title, status, update time, response count, audience and
 * survey URL, then a collapsible list of per-question results, plus actions to share the report as
 * a PDF, act on the URL, open the campaign detail and create a survey email. Report data reaches
 * the screen through surveyDetailsResourceView, whose showData stores uiItem and status and then
 * renders the header and the questions; later click handlers read the list id and URL from that
 * stored uiItem. Collapse state lives in closedItemsIndexes and isCollapseAll, is saved and
 * restored with StateSaver, and is handed to the adapter each time it changes, together with the
 * subtitle of the collapse/expand-all control. onCreate must restore state, inject, bind arguments
 * and attach the view model before onViewCreated starts the load. Each user engagement is logged
 * to Analytics with surveyId, the outreach type and the current status.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.report

import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.core.view.doOnNextLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.google.android.material.snackbar.Snackbar
import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.Path
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.OptionalBoolean
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.ReportEngagement
import com.meltetec.android.mcm.api.value.Campaign
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.api.value.OutreachType
import com.meltetec.android.mcm.api.value.SurveyQuestionOption
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.bottomsheets.TooltipBottomSheetFragment_Arguments
import com.meltetec.android.mcm.ui.bottomsheets.TwoLineCellBottomsheetFragment
import com.meltetec.android.mcm.ui.bottomsheets.TwoLineCellBottomsheetFragment_Arguments
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager
import com.meltetec.android.mcm.ui.customview.OneShotProgressDialog
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.ProgressDialogManager
import com.meltetec.android.mcm.ui.home.detail.survey.R as SurveyR
import com.meltetec.android.mcm.ui.home.detail.survey.SurveyQuestionUiItem
import com.meltetec.android.mcm.ui.home.detail.survey.SurveyReportUiItem
import com.meltetec.android.mcm.ui.home.detail.survey.databinding.FragmentSurveyReportBinding
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ClipboardUtils
import com.meltetec.android.mcm.util.ImplicitIntentHelper
import com.meltetec.android.mcm.util.PdfUtils
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.R as UicStyleR
import com.meltetec.android.uicomponents.resourceproviders.TwoLineCellResourceProvider
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar
import com.meltetec.android.uicomponents.utils.visibleElseGone

import javax.inject.Inject

/**
 * Acts as the SurveyQuestionClickListener for its own adapter, so row collapse/open events and
 * answer taps come back here.
 */
class SurveyReportFragment : BaseFragment(), SurveyQuestionClickListener {

    /**
     * The injected instance is replaced in onCreate by the one ViewModelFactory returns, and all
     * later calls go to that one.
     */
    @Inject internal lateinit var viewModel: SurveyReportViewModel
    @Inject lateinit var customTabsManager: CustomTabsManager
    @Inject lateinit var navigator: FeatureNavigator
    @Inject lateinit var currentAccount: MCMAccount
    @Inject lateinit var flagManager: FlagManager

    /**
     * Filled by SurveyReportFragment_Arguments.bind in onCreate, so it must not be read before
     * then.
     */
    @Argument("All\$Paths", "Detail")
    lateinit var surveyId: String

    /**
     * When this equals "Detail", setUpFab leaves the campaign-detail button alone.
     */
    @Path
    internal lateinit var path: String

    /**
     * Indexes of collapsed question rows, shared with the adapter as currentClosedItemsIndexes and
     * kept across recreation by StateSaver.
     */
    @State var closedItemsIndexes = ArrayList<Int>()
    /**
     * True while the all-toggle offers "collapse all"; false when it offers "expand all".
     */
    @State var isCollapseAll: Boolean = true
    /**
     * Kept for the PDF file name, the QR code screen and the responses screen.
     */
    @State var surveyTitle: String = ""
    /**
     * Serialized report status set in showData; empty until the first data arrives, and sent with
     * every analytics event and navigation call.
     */
    private var status: String = ""

    // Serialized name of the enum constant, falling back to its plain name
    private val outreachType: String = OutreachType.SURVEY.let { type ->
        val field = type.declaringJavaClass.getField(type.name)
        if (field.isAnnotationPresent(SerializedName::class.java)) {
            field.getAnnotation(SerializedName::class.java)?.value ?: type.name
        } else {
            type.name
        }
    }

    val binding by viewBinding(FragmentSurveyReportBinding::inflate)
    /**
     * Controls the share menu item; it becomes true only after showData has rendered a report.
     */
    private var hasReportData = false
    /**
     * Created in onViewCreated and used by createSurveyEmailResourceView to show progress.
     */
    lateinit var createSurveyEmailProgressDialog: OneShotProgressDialog
    lateinit var progressDialog: ProgressDialogManager
    /**
     * Created only in renderSurveyQuestions; the share menu item that calls expandAll stays hidden
     * until after that has run.
     */
    lateinit var adapter: SurveyQuestionAdapter
    /**
     * Latest report from showData, null before the first load; the URL actions, the FAB and the
     * email button read listId and url through it.
     */
    private var uiItem: SurveyReportUiItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the @State fields first, so the views built later see the saved collapse state
        // and title.
        StateSaver.restoreInstanceState(this, savedInstanceState)
        SurveyComponent.INITIALIZER(this).inject(this)
        SurveyReportFragment_Arguments.bind(this)
        // The returned view model replaces the injected one from here on.
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ToolbarSetupUtils.setupToolbar(this, binding.toolbar, "", true, binding.scrollView)
        // Starts loading the report for surveyId.
        viewModel.initialLoad(surveyId)
        setHasOptionsMenu(true)

        // A pull-to-refresh resets the collapse state, so the reloaded list starts fully expanded.
        binding.swipeRefresh.setOnRefreshListener {
            closedItemsIndexes.clear()
            isCollapseAll = true
            viewModel.refresh(surveyId)
        }
        binding.questions.layoutManager = LinearLayoutManager(this.requireContext())

        binding.questions.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )

        createSurveyEmailProgressDialog = OneShotProgressDialog(requireContext())
        // Reattaches the selection handler to a URL action sheet that survived recreation, because
        // the earlier subscription ended with the old view.
        checkForUrlActionsBottomSheetRecreation()
        progressDialog = ProgressDialogManager.create(requireContext())

        // Both buttons appear only if the account role allows it.
        setUpFab()
        setUpCreateSurveyEmail()

        Analytics.recommendationPresented(
            type = BaseGeneratedAnalytics.Recommendation.SHARE_SURVEY_EMAIL,
            source = BaseGeneratedAnalytics.RecommendationSource.REPORT_DETAIL
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_report_detail, menu)
        val item = menu.findItem(R.id.share_report)
        // Hidden and disabled until hasReportData is true; showData calls invalidateOptionsMenu so
        // this runs again once data is shown.
        item.isEnabled = hasReportData
        item.isVisible = hasReportData
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.share_report) {
            // Passed to PdfUtils, which decides when it is invoked.
            val analytic = {
                Analytics.shareReportTapped(
                    type = BaseGeneratedAnalytics.ReportType.SURVEY, method = BaseGeneratedAnalytics.ShareMethod.PDF
                )
            }
            // Every question is expanded before the capture, and doOnNextLayout waits for the list
            // to lay out the expanded rows, so the PDF holds every answer.
            expandAll()
            binding.questions.doOnNextLayout { PdfUtils.viewReportPdf(requireContext(),binding.root,this.getReportPdf(),analytic) }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // Bound in onStart and unbound in onStop, so the two calls stay paired across each visible
        // period.
        customTabsManager.bindCustomTabsService(requireActivity())
    }

    override fun onStop() {
        super.onStop()
        customTabsManager.unbindCustomTabsService(requireActivity())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(this, outState)
    }

    /**
     * Fills the header from one report and wires its tap targets; showData calls it before
     * renderSurveyQuestions.
     */
    fun renderSurveyHeader(uiItem: SurveyReportUiItem) {
        val report = uiItem.surveyReport
        surveyTitle = uiItem.surveyTitle(requireContext())
        binding.surveyTitle.text = surveyTitle

        binding.statusBadge.text = requireContext().getString(report.status.stringResId())

        binding.datetime.text = uiItem.updatedAtString(requireContext())
        val responses = report.totalResponses
        binding.respondersCount.data = responses.toString()
        // The response count can only be tapped through to the list of responses when there is at
        // least one; with zero the chevron is hidden.
        if (responses > 0) {
            binding.respondersChevron.visibleElseGone(true)
            binding.respondersCount.clicks().subscribe {
                navigator.goToSurveyResponses(
                    fromFragment = this,
                    surveyId = surveyId,
                    audienceId = uiItem.surveyReport.listId,
                    surveyName = surveyTitle,
                    status = status
                )
                Analytics.outreachReportEngaged(
                    outreachId = surveyId,
                    outreachType = outreachType,
                    outreachStatus = status,
                    engagementType = ReportEngagement.VIEW_ALL_RESPONSES,
                    isStatAnomalous = OptionalBoolean.NOT_APPLICABLE
                )
            }
        } else {
            binding.respondersChevron.visibleElseGone(false)
        }
        binding.audienceName.setSubtitle(report.listName)
        binding.url.setSubtitle(
            report.url,
            UicStyleR.style.Subheading_Action
        )
        // The listener uses the report captured by this render, so a later refresh rebinds it with
        // the new URL.
        binding.url.setOnClickListener {
            Analytics.outreachReportEngaged(
                outreachId = surveyId,
                outreachType = outreachType,
                outreachStatus = status,
                engagementType = ReportEngagement.URL_SLAT,
                isStatAnomalous = OptionalBoolean.NOT_APPLICABLE
            )
            showUrlOptionsBottomSheet(report.url)
        }
        // Starts as "collapse all"; renderSurveyQuestions may then change it to "expand all" or
        // clear it.
        binding.surveyResults.setSubtitle(
            requireContext().getString(SurveyR.string.collapse_all),
            UicStyleR.style.Subheading_Action
        )
    }

    private fun showUrlOptionsBottomSheet(url: String) {
        // Open, copy and QR code are always offered; share is added only when ImplicitIntentHelper
        // can build a share intent for the URL.
        val options: ArrayList<TwoLineCellResourceProvider> =
            arrayListOf(
                SurveyReportUrlAction.OPEN,
                SurveyReportUrlAction.COPY,
                SurveyReportUrlAction.QRCODE
            )
        val context = requireContext()
        if (ImplicitIntentHelper.shareIntent(context, url) != null) {
            options.add(SurveyReportUrlAction.SHARE)
        }
        val bottomSheet = TwoLineCellBottomsheetFragment_Arguments.newInstance(
            url,
            options,
            null,
            true,
            true,
            -1
        )

        // The tag lets checkForUrlActionsBottomSheetRecreation find this sheet after the fragment
        // is recreated.
        bottomSheet.show(childFragmentManager, TAG_URL_ACTIONS)
        subscribeToUrlOptionsBottomSheet(bottomSheet)
    }

    private fun subscribeToUrlOptionsBottomSheet(bottomSheet: TwoLineCellBottomsheetFragment) {
        // bindUntilDestroyView ends the subscription when the view is destroyed, so a recreated
        // view has to subscribe again.
        bottomSheet.cellSelected()
            .compose(bindUntilDestroyView())
            .subscribe { provider ->
                val action = provider as SurveyReportUrlAction
                // Uses the URL of the current uiItem, not the one the sheet was opened with; if
                // uiItem is null nothing runs and the sheet stays open.
                uiItem?.surveyReport?.url?.let { url ->
                    when (action) {
                        SurveyReportUrlAction.OPEN -> {
                            Analytics.outreachReportEngaged(
                                outreachId = surveyId,
                                outreachType = outreachType,
                                outreachStatus = status,
                                engagementType = ReportEngagement.OPEN_URL_IN_BROWSER,
                                isStatAnomalous = OptionalBoolean.NOT_APPLICABLE
                            )
                            customTabsManager.launchUrl(activity, url)
                        }

                        SurveyReportUrlAction.COPY -> {
                            Analytics.outreachReportEngaged(
                                outreachId = surveyId,
                                outreachType = outreachType,
                                outreachStatus = status,
                                engagementType = ReportEngagement.COPY_URL,
                                isStatAnomalous = OptionalBoolean.NOT_APPLICABLE
                            )
                            ClipboardUtils.copyToClipboard(
                                context,
                                "SurveyReportFragment.Clipboard.Url",
                                url
                            )

                            Toast.makeText(
                                requireContext(),
                                SurveyR.string.survey_report_url_copied,
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        SurveyReportUrlAction.QRCODE -> {
                            Analytics.outreachReportEngaged(
                                outreachId = surveyId,
                                outreachType = outreachType,
                                outreachStatus = status,
                                engagementType = ReportEngagement.QR_CODE,
                                isStatAnomalous = OptionalBoolean.NOT_APPLICABLE
                            )
                            navigator.goToQrCodeForUrl(
                                this,
                                surveyTitle,
                                url,
                                BaseGeneratedAnalytics.QrCodeType.SURVEY_REPORT,
                                BaseGeneratedAnalytics.QrCodeSource.ACTION_SHEET
                            )
                        }
                        SurveyReportUrlAction.SHARE -> {
                            Analytics.outreachReportEngaged(
                                outreachId = surveyId,
                                outreachType = outreachType,
                                outreachStatus = status,
                                engagementType = ReportEngagement.SHARE_URL,
                                isStatAnomalous = OptionalBoolean.NOT_APPLICABLE
                            )
                            // The share intent is built again here; if it comes back null, nothing
                            // starts but the sheet is still dismissed.
                            ImplicitIntentHelper.shareIntent(requireContext(), url)?.let {
                                startActivity(
                                    it
                                )
                            }
                        }
                    }
                    // Dismisses the sheet after whichever action ran.
                    bottomSheet.dismiss()
                }
            }
    }

    /**
     * Renders the whole report into a PDF and returns a content Uri for it, or null after showing
     * an error snackbar.
     */
    private fun getReportPdf(): Uri? {
        // Measures the scroll view's only child, which is the full content and not just the part
        // on screen.
        val height = binding.scrollView.getChildAt(0).height
        val width = binding.scrollView.getChildAt(0).width

        // The dialog covers the bitmap and PDF building, which run on the calling thread.
        progressDialog.display()
        val viewBitmap = PdfUtils.getBitmapFromView(binding.scrollView, height, width)
        // The file name is the survey title and the report detail title joined by an underscore.
        val viewPdf = PdfUtils.getPdfFromBitmap("${surveyTitle}_${requireContext().getString(R.string.report_detail_title)}", viewBitmap, requireContext())
        progressDialog.dismiss()
        if (viewPdf == null)
        {
            themeAndMakeSnackbar(binding.root, requireContext().getString(R.string.share_pdf_report_error), Snackbar.LENGTH_LONG).show()
            return null
        }
        // The authority is the package name plus ".provider" and has to match a FileProvider the
        // app registers.
        return FileProvider.getUriForFile(requireContext(), "${requireActivity().packageName}.provider",viewPdf)
    }

    private fun checkForUrlActionsBottomSheetRecreation() {
        (childFragmentManager.findFragmentByTag(TAG_URL_ACTIONS) as? TwoLineCellBottomsheetFragment)?.let {
            subscribeToUrlOptionsBottomSheet(it)
        }
    }

    fun renderSurveyQuestions(questions: List<SurveyQuestionUiItem>) {
        // Builds a new adapter on every render and gives it the same closedItemsIndexes list, so
        // restored collapse state applies to the new rows.
        adapter = SurveyQuestionAdapter(
            items = questions,
            listener = this,
            isIndividualOptionScreen = false,
            currentClosedItemsIndexes = closedItemsIndexes,
        )
        binding.questions.adapter = adapter

        // If the saved state had every row collapsed, the subtitle set by renderSurveyHeader is
        // overridden with "expand all"; this depends on the header being rendered first.
        if(!isCollapseAll)
            binding.surveyResults.setSubtitle(requireContext().getString(SurveyR.string.expand_all))

        // With zero or one question the all-toggle is blanked and gets no listener.
        if (questions.size <= 1)
            binding.surveyResults.setSubtitle("")
        else
            binding.surveyResults.subtitleTextView.setOnClickListener {
                if (isCollapseAll)
                    // Passes every index, for example [0, 1, 2] for three questions.
                    collapseAll(ArrayList(questions.indices.toList()))
                else
                    expandAll()
            }
    }

    fun setUpFab() {
        // The button is shown only off the "Detail" path and only for roles that can view
        // campaigns; otherwise its visibility is left unchanged.
        if (path != "Detail"  && currentAccount.role().canViewCampaigns()) {
            binding.campaignDetailFab.visibleElseGone(true)
            binding.campaignDetailFab.setOnClickListener {
                Analytics.outreachReportEngaged(
                    outreachId = surveyId,
                    outreachType = outreachType,
                    outreachStatus = status,
                    engagementType = ReportEngagement.VIEW_CAMPAIGN,
                    isStatAnomalous = OptionalBoolean.NOT_APPLICABLE
                )
                // Before data loads the tap is logged but does not navigate.
                uiItem?.surveyReport?.listId?.let { listId ->
                    navigator.goToSurveyDetailFromReport(
                        this@SurveyReportFragment,
                        surveyId,
                        listId
                    )
                }
            }
        }
    }

    fun setUpCreateSurveyEmail() {
        if (currentAccount.role().canSendCampaign()) {
            binding.divider4.visibleElseGone(true)
            binding.shareSurveyEmail.visibleElseGone(true)
            binding.shareSurveyEmail.setOnClickListener {
                // The !! means this needs a loaded report with a list id; tapping before showData
                // sets uiItem throws a NullPointerException.
                viewModel.createSurveyEmail(
                    listId = uiItem?.surveyReport?.listId!!,
                    surveyId = surveyId
                )
            }
        }
    }

    /**
     * Replaces the list with the given indexes, hands the new list to the adapter and rebinds
     * every row.
     */
    fun collapseAll(indexes: ArrayList<Int>) {
        binding.surveyResults.setSubtitle(requireContext().getString(SurveyR.string.expand_all))
        closedItemsIndexes = indexes
        adapter.currentClosedItemsIndexes = closedItemsIndexes
        isCollapseAll = false
        adapter.notifyDataSetChanged()
    }

    /**
     * A fresh empty list means no row is collapsed; the share action relies on this before it
     * captures the PDF.
     */
    fun expandAll() {
        binding.surveyResults.setSubtitle(requireContext().getString(SurveyR.string.collapse_all))
        closedItemsIndexes = ArrayList()
        adapter.currentClosedItemsIndexes = closedItemsIndexes
        isCollapseAll = true
        adapter.notifyDataSetChanged()
    }

    fun getItemsCount(): Int {
        // Number of questions in the current report, or 0 before any data arrives.
        return uiItem?.surveyQuestions?.let { it.size } ?: 0
    }

    override fun onItemCollapsed(index: Int) {
        closedItemsIndexes.add(index)
        // Once every row is collapsed, for example on the third collapse of three questions, the
        // toggle switches to "expand all".
        if (closedItemsIndexes.size == getItemsCount()) {
            binding.surveyResults.setSubtitle(requireContext().getString(SurveyR.string.expand_all))
            isCollapseAll = false
        }
        adapter.currentClosedItemsIndexes = closedItemsIndexes
        adapter.notifyItemChanged(index)
    }

    override fun onItemOpened(index: Int) {
        // On an ArrayList<Int>, Kotlin resolves remove(Int) to removing the element equal to
        // index, not the item at that position.
        closedItemsIndexes.remove(index)
        // Once no row is collapsed, the toggle goes back to "collapse all".
        if (closedItemsIndexes.size <= 0) {
            binding.surveyResults.setSubtitle(requireContext().getString(SurveyR.string.collapse_all))
            isCollapseAll = true
        }
        adapter.currentClosedItemsIndexes = closedItemsIndexes
        adapter.notifyItemChanged(index)
    }

    override fun onQuestionOptionClicked(surveyQuestionUiItem: SurveyQuestionUiItem, option: SurveyQuestionOption, highlightedOptionIndex: Int?) {
        // An option that nobody chose is not opened.
        if (option.count == 0) return

        val listId = uiItem?.surveyReport?.listId
        Analytics.outreachReportEngaged(
            outreachId = surveyId,
            outreachType = outreachType,
            outreachStatus = status,
            engagementType = ReportEngagement.VIEW_QUESTION_OPTION_RESPONSES,
            isStatAnomalous = OptionalBoolean.NOT_APPLICABLE
        )
        // The event is logged even without a list id, but navigation needs one.
        listId?.let {
            navigator.goToSurveyOptionResponses(
                fromFragment = this,
                surveyQuestion = surveyQuestionUiItem.question,
                answerId = option.id,
                audienceId = it,
                questionIndex = surveyQuestionUiItem.questionIndex,
                status = status
            )
        }
    }

    override fun onEmailCountsClicked(surveyQuestionUiItem: SurveyQuestionUiItem) {
        Analytics.surveyAnswersDetailsLaunched(surveyQuestionUiItem.question.type.toString())
        Analytics.outreachReportEngaged(
            outreachId = surveyId,
            outreachType = outreachType,
            outreachStatus = status,
            engagementType = ReportEngagement.VIEW_EMAIL_RESPONSES,
            isStatAnomalous = OptionalBoolean.NOT_APPLICABLE
        )

        uiItem?.surveyReport?.listId?.let { listId ->
            navigator.goToSurveyOptionResponses(
                fromFragment = this,
                surveyQuestion = surveyQuestionUiItem.question,
                answerId = "",
                audienceId = listId,
                questionIndex = surveyQuestionUiItem.questionIndex,
                status = status
            )
        }
    }

    override fun onOpenTextResponsesClicked(surveyQuestionUiItem: SurveyQuestionUiItem) {
        Analytics.surveyAnswersDetailsLaunched(surveyQuestionUiItem.question.type.toString())
        Analytics.outreachReportEngaged(
            outreachId = surveyId,
            outreachType = outreachType,
            outreachStatus = status,
            engagementType = ReportEngagement.VIEW_OTHER_RESPONSES,
            isStatAnomalous = OptionalBoolean.NOT_APPLICABLE
        )

        uiItem?.surveyReport?.listId?.let { listId ->
            navigator.goToSurveyOptionResponses(
                fromFragment = this,
                surveyQuestion = surveyQuestionUiItem.question,
                answerId = "",
                audienceId = listId,
                questionIndex = surveyQuestionUiItem.questionIndex,
                status = status
            )
        }
    }

    override fun onUnknownQuestionResponsesClicked() {
        // Shows a tooltip explaining unknown question types.
        TooltipBottomSheetFragment_Arguments.newInstance(
            "",
            requireContext().getString(SurveyR.string.survey_unknown_question_type_tooltip)
        ).show(childFragmentManager, "")
    }

    /**
     * Receives the report load; errors show as snackbars anchored to the container.
     */
    fun surveyDetailsResourceView(): SnackbarResourceView<SurveyReportUiItem?> =
        object : SnackbarResourceView<SurveyReportUiItem?>() {
            override fun snackbarAnchor(): ViewGroup = binding.container

            override fun showData(data: SurveyReportUiItem?) {
                // Stores the report first, because the status below and the later click handlers
                // read it through uiItem.
                this@SurveyReportFragment.uiItem = data
                // Serialized name of the report status, falling back to its plain name
                status = uiItem?.surveyReport?.status?.let { outreachStatus ->
                    val field = outreachStatus.declaringJavaClass.getField(outreachStatus.name)
                    if (field.isAnnotationPresent(SerializedName::class.java)) {
                        field.getAnnotation(SerializedName::class.java)?.value ?: outreachStatus.name
                    } else {
                        outreachStatus.name
                    }
                } ?: ""

                // A null report throws here; header and questions are rendered in this order so
                // the questions can override the toggle subtitle.
                renderSurveyHeader(data!!)
                renderSurveyQuestions(data.surveyQuestions)
                // Turns on the share item and rebuilds the options menu so onCreateOptionsMenu
                // applies it.
                hasReportData = true
                requireActivity().invalidateOptionsMenu()
            }

            override fun showProgress(progress: Boolean) {
                // The pull-to-refresh spinner follows the loading state.
                binding.swipeRefresh.isRefreshing = progress
            }
        }

    /**
     * Receives the result of createSurveyEmail and opens the new campaign's detail screen.
     */
    fun createSurveyEmailResourceView(): ResourceView<Campaign> {
        return object : SnackbarResourceView<Campaign>() {
            override fun snackbarAnchor(): ViewGroup = binding.container

            override fun showProgress(progress: Boolean) {
                // Progress for email creation uses its own dialog, not the swipe spinner.
                if (progress) createSurveyEmailProgressDialog.display(R.string.create_campaign_nuni_email_progress)
                else createSurveyEmailProgressDialog.dismiss()
            }

            override fun showData(data: Campaign) {
                navigator.goToCampaignDetailNewCampaign(
                    fromFragment = this@SurveyReportFragment,
                    campaign = data,
                    recommendationType = BaseGeneratedAnalytics.Recommendation.SHARE_SURVEY_EMAIL,
                    recommendationSource = BaseGeneratedAnalytics.RecommendationSource.REPORT_DETAIL
                )
            }
        }
    }

    companion object {
        private const val TAG_URL_ACTIONS = "SurveyReportFragment.Tag.UrlActions"
    }
}
