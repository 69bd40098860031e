/*
 * Shows the questions of one survey response in a RecyclerView and opens a contact's detail screen
 * when its contact info is tapped. onCreate must run injection, argument binding, view model
 * creation and the first load in that order, because each step reads what the one before it sets.
 * The view model delivers state through responseDetailResourceView, and showData hands each result
 * to renderResponseDetails, which builds the adapter. The adapter receives this fragment as its
 * SurveyResponseDetailListener, so taps return through onContactInfoClicked, while contact-edited
 * events seen after onRestart trigger a refresh.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.singleresponse

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.api.value.OutreachType
import com.meltetec.android.mcm.api.value.inbox.InboxContact
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.data.events.subscribeToEvents
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.home.detail.survey.R
import com.meltetec.android.mcm.ui.home.detail.survey.SurveyResponseDetailUiItem
import com.meltetec.android.mcm.ui.home.detail.survey.databinding.FragmentSurveyResponseDetailBinding
import com.meltetec.android.mcm.ui.home.detail.survey.report.SurveyComponent
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.setupToolbar
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.visibleElseGone
import javax.inject.Inject

class SurveyResponseDetailFragment : BaseFragment(),
  SurveyResponseDetailListener {
  @Inject
  lateinit var navigator: FeatureNavigator

  @Inject
  lateinit var viewModel: SurveyResponseDetailViewModel

  val binding by viewBinding(FragmentSurveyResponseDetailBinding::inflate)

  @Argument lateinit var surveyId: String
  @Argument lateinit var responseId: String
  @Argument lateinit var audienceId: String
  @Argument lateinit var status: String

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    SurveyComponent.INITIALIZER(this).inject(this)

    // surveyId and responseId are lateinit arguments; reading them in initialLoad before this bind
    // would throw UninitializedPropertyAccessException.
    SurveyResponseDetailFragment_Arguments.bind(this)

    // The injected instance is replaced by whatever the factory returns for this fragment, and
    // that instance is the one that loads.
    viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
    viewModel.initialLoad(surveyId, responseId)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setupToolbar(binding.toolbar, getString(R.string.survey_report_responses), true, binding.responses)

    binding.responses.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
  }

  override fun onRestart() {
    super.onRestart()

    // A non-null contact-edited event refetches this response with the same ids; null values are
    // ignored.
    getEventViewModel().run {
      subscribeToEvents(contactEditedLiveData) {
        it?.let { viewModel.refresh(surveyId, responseId) }
      }
    }
  }

  fun renderResponseDetails(uiItem: SurveyResponseDetailUiItem) {
    // Each render installs a new layout manager and a fresh adapter built from the whole ui item,
    // so a refresh replaces the list instead of patching it.
    binding.responses.layoutManager = LinearLayoutManager(requireContext())
    binding.responses.adapter = SurveyResponseQuestionAdapter(uiItem, this)
  }

  override fun onContactInfoClicked(contact: InboxContact) {
    // Only a non-null, non-empty email id leads anywhere; otherwise the tap neither navigates nor
    // logs analytics.
    if (!contact.emailId.isNullOrEmpty()) {
      navigator.goToContactDetail(this, contact.emailId!!, audienceId)

      // Analytics reports the outreach type by its serialized name
      val type = OutreachType.SURVEY
      // getField finds the enum constant's public static field by name; a constant annotated
      // @SerializedName("a") reports "a", and one without the annotation reports "SURVEY".
      val field = type.declaringJavaClass.getField(type.name)
      val outreachType = if (field.isAnnotationPresent(SerializedName::class.java)) {
        field.getAnnotation(SerializedName::class.java)?.value ?: type.name
      } else {
        type.name
      }

      // status is passed through as the raw string argument this fragment was opened with.
      Analytics.outreachReportEngaged(
        surveyId,
        outreachType,
        status,
        BaseGeneratedAnalytics.ReportEngagement.VIEW_CONTACT_PROFILE,
        BaseGeneratedAnalytics.OptionalBoolean.NOT_APPLICABLE
      )
    }
  }

  /**
   * Progress toggles progressBar visibility, snackbars anchor to binding.container, and data goes
   * to renderResponseDetails.
   */
  fun responseDetailResourceView() = object : SnackbarResourceView<SurveyResponseDetailUiItem>() {
    override fun snackbarAnchor(): ConstraintLayout = binding.container

    override fun showProgress(progress: Boolean) {
      binding.progressBar.visibleElseGone(progress)
    }

    override fun showData(data: SurveyResponseDetailUiItem) {
      renderResponseDetails(data)
    }
  }
}
