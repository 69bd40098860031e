/*
 * Shows the confirmation screen before a survey goes out. onCreate injects dependencies, binds the
 * two arguments and swaps in the attached view model. The primary action then publishes, and
 * publishResourceView receives the result and moves to the sent outreach screen on success. The
 * secondary action leaves without publishing.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.surveydetail

import android.os.Bundle
import android.view.View
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.api.value.PublishedSurveyDetail
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.BasePreflightFragment
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.PreFlightSendHeaderSection
import com.meltetec.android.mcm.ui.home.detail.survey.R
import com.meltetec.android.mcm.ui.home.detail.survey.report.SurveyComponent
import javax.inject.Inject

class SurveyDetailPreflightFragment : BasePreflightFragment() {

  @Inject
  lateinit var viewModel: SurveyDetailPreflightViewmodel

  @Inject
  lateinit var featureNavigator: FeatureNavigator

  @Inject
  lateinit var flagManager: FlagManager

  @Argument
  lateinit var outreachId: String

  @Argument
  internal lateinit var listId: String

  /**
   * The callbacks are lambdas, so listId and outreachId are read when an action fires, after
   * onCreate has bound them.
   */
  override fun baseConfig() = BaseConfig(
    primaryActionText = R.string.survey_detail_preflight_touch_and_hold,
    primaryActionCallback = { viewModel.publish(listId, outreachId) },
    secondaryActionConfig = SecondaryActionConfig(
      isShown = true,
      secondaryActionCallback = { featureNavigator.popToTargetFragmentOrRoot(this) },
      secondaryActionText = R.string.survey_detail_preflight_finish_later
    )
  )

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection must run first because viewModel is lateinit and the factory call below reads it.
    SurveyComponent.INITIALIZER(this)
      .inject(this)
    SurveyDetailPreflightFragment_Arguments.bind(this)
    // The injected instance is replaced by what the factory returns, and the action callbacks use
    // that replacement.
    viewModel =
      ViewModelFactory.createAndAttachToFragment(this, viewModel)
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    setUpView()
  }

  fun setUpView() {
    val adapter = initRecycler(
      showSendActions = true
    )
    // Add Header with sub title
    val headerSubtitle =
      getString(R.string.survey_detail_preflight_subtitle)
    val launchTitle = getString(R.string.survey_detail_preflight_launch_title)
    adapter.addSection(
      PreFlightSendHeaderSection(
        titleText = launchTitle,
        subtitleText = headerSubtitle
      )
    )
    setAdapter(adapter)
  }

  /**
   * Gives the view model a handler for the publish result. On success it navigates with the
   * published id, the share URL and the list id. Errors use the publish error string as their
   * default text.
   */
  fun publishResourceView() = object : SendResourceView<PublishedSurveyDetail>() {
    override fun showData(data: PublishedSurveyDetail) {
      featureNavigator
        .goToSentOutreachFromSurvey(
          this@SurveyDetailPreflightFragment,
          data.id,
          data.shareUrl,
          listId
        )
    }

    override fun defaultError(): String =
      getString(R.string.survey_detail_preflight_publish_error)
  }
}
