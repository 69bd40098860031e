/*
 * Shows the text responses to one survey question as a paged list below the question text.
 * onCreate injects the web service, binds the arguments, then builds the adapter, the paged API
 * call and the paging delegate that joins them. onViewCreated sets up the toolbar, attaches that
 * delegate to the list layout, fills in the question text and adds dividers.
 */
package com.meltetec.android.mcm.ui.home.detail.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.paging.PagingDelegate
import com.meltetec.android.mcm.paging.PagingRecyclerLayout
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import javax.inject.Inject

// STR - Text Responses
class SurveyTextResponsesFragment : BaseFragment() {

  @Inject
  lateinit var webService: ApiV3KotlinWebService

  @Argument lateinit var surveyId: String
  @Argument lateinit var questionId: String
  @Argument lateinit var questionText: String

  lateinit var responseAdapter: SurveyTextResponseAdapter
  lateinit var responsesApiCall: SurveyTextResponsesApiCall
  lateinit var pagingDelegate: PagingDelegate<SurveyTextResponseUiItem, Int>

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val surveyComponent = SurveyComponent.INITIALIZER(this) as SurveyComponent
    surveyComponent.inject(this)
    SurveyTextResponsesFragment_Arguments.bind(this)

    responseAdapter = SurveyTextResponseAdapter()

    responsesApiCall = SurveyTextResponsesApiCall(
        webService = webService,
        surveyId = surveyId,
        questionId = questionId
    )

    // The delegate is built once per fragment instance; each newly created view only attaches it
    // to its own list layout.
    pagingDelegate = PagingDelegate(
        fragment = this,
        adapter = responseAdapter,
        apiCall = responsesApiCall
    )
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = inflater.inflate(R.layout.fragment_survey_text_responses, container, false)

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    ToolbarSetupUtils.setupToolbar(
        fragment = this,
        toolbar = requireView().findViewById<ScrollElevationToolbar>(R.id.toolbar_STR),
        toolbarTitle = "",
        enableUpNav = true
    )
    pagingDelegate.attach(
        recyclerLayout = requireView().findViewById<PagingRecyclerLayout>(R.id.responses_STR)
    )
    requireView().findViewById<TextView>(R.id.questionText_STR).apply {
      text = questionText
    }
    // The divider decoration is added to the layout found in the current view, so it runs again
    // for each new view.
    requireView().findViewById<PagingRecyclerLayout>(R.id.responses_STR)
        .addDividerDecoration()
  }
}
