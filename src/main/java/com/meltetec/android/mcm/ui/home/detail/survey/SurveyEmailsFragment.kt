/*
 * Shows a paged list of the responses to one survey question. onCreate injects the web service,
 * binds the surveyId and questionId arguments, and builds the adapter, the API call and the
 * PagingDelegate that joins them. onViewCreated then sets up the toolbar and gives the delegate
 * the list view, so the delegate is created once per fragment but attached to each new view.
 */
package com.meltetec.android.mcm.ui.home.detail.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.paging.PagingDelegate
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_survey_emails.*

class SurveyEmailsFragment : BaseFragment() {

    @Inject
    lateinit var webService: ApiV3KotlinWebService

    @Argument
    lateinit var surveyId: String

    @Argument
    lateinit var questionId: String

    private lateinit var emailAdapter: SurveyEmailAdapter
    private lateinit var emailsApiCall: SurveyEmailsApiCall
    private lateinit var pagingDelegate: PagingDelegate<SurveyEmailUiItem, Int>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before webService is read below; reading the lateinit property
        // earlier would throw.
        SurveyComponent.INITIALIZER
            .invoke(this)
            .inject(this)
        // Fills surveyId and questionId from the fragment arguments, which the API call needs
        // right after this.
        SurveyEmailsFragment_Arguments.bind(this)

        emailAdapter = SurveyEmailAdapter()
        emailsApiCall = SurveyEmailsApiCall(webService, surveyId, questionId)

        pagingDelegate = PagingDelegate(
            this,
            emailAdapter,
            emailsApiCall
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_survey_emails, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ToolbarSetupUtils.setupToolbar(
            this,
            toolbar_SE,
            getString(R.string.survey_question_responses),
            true,
            emails_SE.recyclerView
        )
        // Done here, not in onCreate, because emails_SE only exists once the layout has been
        // inflated.
        pagingDelegate.attach(emails_SE)
        emails_SE.addDividerDecoration()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
