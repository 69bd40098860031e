/*
 * Shows one survey report: a header with title, status, update time, responder count, audience and
 * URL, then a list of questions. onCreate injects dependencies, binds the path and surveyId
 * arguments and attaches the view model. onViewCreated starts the load and wires swipe-to-refresh,
 * the list and the floating button. Data given to the view from surveyDetailsResourceView is
 * stored in uiItem and rendered. URL taps open a bottom sheet whose selections read the URL back
 * from uiItem, and the custom tabs service is bound only between onStart and onStop.
 */
package com.meltetec.android.mcm.ui.home.detail.survey

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.Path
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.NewNavigator
import com.meltetec.android.mcm.ui.bottomsheets.TwoLineCellBottomsheetFragment
import com.meltetec.android.mcm.ui.bottomsheets.TwoLineCellBottomsheetFragment_Arguments
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager
import com.meltetec.android.mcm.ui.home.detail.survey.databinding.FragmentSurveyReportBinding
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ClipboardUtils
import com.meltetec.android.mcm.util.ImplicitIntentHelper
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.resourceproviders.TwoLineCellResourceProvider
import com.meltetec.android.uicomponents.utils.visibleElseGone
import javax.inject.Inject

class SurveyReportFragment : BaseFragment(), SurveyQuestionClickListener {

  /**
   * The injected instance is replaced in onCreate by the one ViewModelFactory attaches to this
   * fragment.
   */
  @Inject internal lateinit var viewModel: SurveyReportViewModel
  @Inject internal lateinit var currentAccount: MCMAccount
  @Inject lateinit var navigator: FeatureNavigator
  @Inject lateinit var customTabsManager: CustomTabsManager

  /**
   * setUpFab compares this with "Detail" to decide whether the campaign button appears.
   */
  @Path lateinit var path: String

  @Argument("All\$Paths", "Detail")
  lateinit var surveyId: String

  private val binding by viewBinding(FragmentSurveyReportBinding::inflate)

  /**
   * Latest report passed to showData; null until the first load, so URL actions and the button do
   * nothing before then.
   */
  private var uiItem: SurveyReportUiItem? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    (SurveyComponent.INITIALIZER(this) as SurveyComponent)
      .inject(this)

    // Runs after injection and before any use of path or surveyId; both are lateinit and would
    // throw if read first.
    SurveyReportFragment_Arguments.bind(this)

    viewModel = ViewModelFactory.createAndAttachToFragment(
      this,
      viewModel
    ) as SurveyReportViewModel
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    with(binding) {
      val toolbar = toolbar
      val scrollableView = scrollView
      // The toolbar title is left empty; the survey title is shown in the body by
      // renderSurveyHeader.
      ToolbarSetupUtils.setupToolbar(this@SurveyReportFragment, toolbar, "", true, scrollableView)
    }

    // initialLoad is used for the first fetch, and refresh for pull-to-refresh with the same
    // surveyId.
    viewModel.initialLoad(surveyId)
    binding.swipeRefresh.setOnRefreshListener {
      viewModel.refresh(surveyId)
    }

    // Clicks on the responders count are consumed without any action
    binding.respondersCount.clicks().subscribe { }

    with(binding.questions) {
      layoutManager = LinearLayoutManager(requireContext())
    }
    binding.questions.addItemDecoration(
      DividerItemDecoration(
        requireContext(),
        DividerItemDecoration.VERTICAL
      )
    )

    // A bottom sheet restored by childFragmentManager after recreation has lost its subscription,
    // so it is found by tag and subscribed again.
    checkForUrlActionsBottomSheetRecreation()
    setUpFab()
  }

  override fun onStart() {
    super.onStart()
    // Paired with the unbind in onStop, so launchUrl runs against a bound service while the
    // fragment is started.
    customTabsManager.bindCustomTabsService(requireActivity())
  }

  override fun onStop() {
    super.onStop()
    customTabsManager.unbindCustomTabsService(requireActivity())
  }

  private fun renderSurveyHeader(uiItem: SurveyReportUiItem) {
    val surveyReport = uiItem.surveyReport
    binding.surveyTitle.text = uiItem.surveyTitle(requireContext())
    binding.statusBadge.text = requireContext().getString(surveyReport.status.stringResId())
    binding.datetime.text = uiItem.updatedAtString(requireContext())
    binding.respondersCount.data = surveyReport.totalResponses.toString()
    binding.audienceName.setSubtitle(surveyReport.listName)
    binding.url.setSubtitle(surveyReport.url, com.meltetec.android.mcm.R.style.Subheading_Action)
    // The click uses the URL of this render, while the selected action reads the URL again from
    // uiItem.
    binding.url.setOnClickListener { showUrlOptionsBottomSheet(surveyReport.url) }
  }

  private fun showUrlOptionsBottomSheet(url: String?) {
    val options = mutableListOf<TwoLineCellResourceProvider>(
      SurveyReportUrlAction.OPEN,
      SurveyReportUrlAction.COPY
    )

    // SHARE is offered only when ImplicitIntentHelper can build a share intent for the URL.
    if (ImplicitIntentHelper.shareIntent(context!!, url) != null) {
      options.add(SurveyReportUrlAction.SHARE)
    }

    val bottomSheet = TwoLineCellBottomsheetFragment_Arguments
      .newInstance(url, options, null, true)
    // The tag is what checkForUrlActionsBottomSheetRecreation looks up.
    bottomSheet.show(childFragmentManager, Tag.UrlActions)
    subscribeToUrlOptionsBottomSheet(bottomSheet)
  }

  private fun subscribeToUrlOptionsBottomSheet(bottomSheet: TwoLineCellBottomsheetFragment) {
    bottomSheet
      .cellSelected()
      .compose(bindUntilDestroyView())
      .subscribe { action ->
        action as SurveyReportUrlAction

        // If uiItem, its report or its URL is null, the selection is ignored and the sheet stays
        // open.
        val uiItem = uiItem
        if (uiItem != null) {
          val surveyReport = uiItem.surveyReport
          if (surveyReport != null) {
            val url = surveyReport.url
            if (url != null) {
              when (action) {
                SurveyReportUrlAction.OPEN -> customTabsManager.launchUrl(activity, url)
                SurveyReportUrlAction.COPY -> {
                  ClipboardUtils.copyToClipboard(context, Clipboard.Url, url)
                  Toast.makeText(context!!, R.string.survey_report_url_copied, Toast.LENGTH_SHORT)
                    .show()
                }
                SurveyReportUrlAction.SHARE -> {
                  ImplicitIntentHelper.shareIntent(context!!, url)?.let { startActivity(it) }
                }
              }

              // The sheet is dismissed only after one of the actions has run.
              bottomSheet.dismiss()
            }
          }
        }
      }
  }

  private fun checkForUrlActionsBottomSheetRecreation() {
    (childFragmentManager.findFragmentByTag(Tag.UrlActions) as? TwoLineCellBottomsheetFragment)?.let {
      subscribeToUrlOptionsBottomSheet(it)
    }
  }

  private fun renderSurveyQuestions(questions: List<SurveyQuestionUiItem>) {
    // A new adapter is built on every render, with this fragment receiving question clicks.
    val adapter = SurveyQuestionAdapter(questions, this)
    binding.questions.adapter = adapter
  }

  private fun setUpFab() {
    // The button is shown only when the path is not "Detail" and the account role can view
    // campaigns; otherwise its visibility is not changed here.
    if (path != "Detail" && currentAccount.role().canViewCampaigns()) {
      with(binding.campaignDetailFab) {
        visibleElseGone(true)

        setOnClickListener {
          // Without a listId on the current report, the click does nothing.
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
  }

  override fun onEmailCountsClicked(surveyQuestionUiItem: SurveyQuestionUiItem) {
    Analytics.surveyAnswersDetailsLaunched(surveyQuestionUiItem.question.type.toString())
    // surveyId is passed as the report id, together with the tapped question's id.
    val reportId = surveyId
    val questionId = surveyQuestionUiItem.question.id
    val surveyEmailsFragment = SurveyEmailsFragment_Arguments.newInstance(reportId, questionId)
    NewNavigator.push(this, surveyEmailsFragment)
  }

  override fun onOpenTextResponsesClicked(surveyQuestionUiItem: SurveyQuestionUiItem) {
    Analytics.surveyAnswersDetailsLaunched(surveyQuestionUiItem.question.type.toString())
    val reportId = surveyId
    val questionId = surveyQuestionUiItem.question.id
    // The text-responses screen also receives the question's query.
    val questionQuery = surveyQuestionUiItem.question.query
    val surveyTextResponsesFragment =
      SurveyTextResponsesFragment_Arguments.newInstance(reportId, questionId, questionQuery)
    NewNavigator.push(this, surveyTextResponsesFragment)
  }

  companion object {
    object Tag {
      const val UrlActions = "SurveyReportFragment.Tag.UrlActions"
    }

    object Clipboard {
      const val Url = "SurveyReportFragment.Clipboard.Url"
    }
  }

  /**
   * The progress flag drives the swipe-refresh spinner, and showData expects a non-null item,
   * which it stores before rendering the header and questions.
   */
  fun surveyDetailsResourceView(): SnackbarResourceView<SurveyReportUiItem> =
    object : SnackbarResourceView<SurveyReportUiItem>() {
      override fun snackbarAnchor() = binding.container

      override fun showProgress(loading: Boolean) {
        binding.swipeRefresh.isRefreshing = loading
      }

      override fun showData(data: SurveyReportUiItem?) {
        uiItem = data
        renderSurveyHeader(data!!)
        renderSurveyQuestions(data.surveyQuestions)
      }
    }
}
