/*
 * Screen that turns a survey and a list into an email campaign, which is either sent on or kept as
 * a draft. Button taps call the view model with the bound arguments, and the view model reports
 * progress, errors and success back through the resource view built here. Progress shows a
 * one-shot dialog and errors go to a snackbar anchored on the container. Success either pops back
 * or opens the new campaign, depending on which button started the request.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.oneclickemail

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.customview.OneShotProgressDialog
import com.meltetec.android.mcm.ui.home.detail.survey.databinding.FragmentEmailSurveyBinding
import com.meltetec.android.mcm.ui.home.detail.survey.oneclickemail.EmailSurveyViewModel.EmailSurveyUiItem
import com.meltetec.android.mcm.ui.home.detail.survey.report.SurveyComponent
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding

import javax.inject.Inject

class EmailSurveyFragment : BaseFragment() {

    @Argument
    lateinit var surveyId: String

    @Argument
    lateinit var listId: String

    @Inject
    internal lateinit var viewModel: EmailSurveyViewModel

    @Inject
    lateinit var navigator: FeatureNavigator

    private val binding: FragmentEmailSurveyBinding by viewBinding(FragmentEmailSurveyBinding::inflate)

    private lateinit var createSurveyEmailProgressDialog: OneShotProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come first, because the line after next hands the injected view model
        // to the factory.
        SurveyComponent.INITIALIZER(this).inject(this)
        // Fills surveyId and listId, which the click handlers read; until then these lateinit
        // properties are unset.
        EmailSurveyFragment_Arguments.bind(this)
        // The injected instance is replaced by whatever the factory returns, so all later calls go
        // to that object.
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // showProgress uses this dialog, so the dialog exists only once the view does.
        createSurveyEmailProgressDialog = OneShotProgressDialog(requireContext())

        setupActions()

        // Empty title with a close icon.
        ToolbarSetupUtils.setupToolbar(this, binding.toolbar, "", R.drawable.close)
    }

    private fun setupActions() {
        // Both buttons send the same request. Only the draft flag differs, and it decides where to
        // navigate after success.
        binding.sendButton.setOnClickListener {
            viewModel.createSurveyEmail(false, listId = listId, surveyId = surveyId)
        }
        binding.saveDraftButton.setOnClickListener {
            viewModel.createSurveyEmail(true, listId = listId, surveyId = surveyId)
        }
    }

    /**
     * Public because EmailSurveyViewModel.attachLiveData builds the observer through it.
     */
    fun createSurveyEmailResourceView(): ResourceView<EmailSurveyUiItem> {
        return object : SnackbarResourceView<EmailSurveyUiItem>() {
            override fun showProgress(progress: Boolean) {
                if (progress) {
                    createSurveyEmailProgressDialog.display(R.string.create_campaign_nuni_email_progress)
                } else {
                    createSurveyEmailProgressDialog.dismiss()
                }
            }

            override fun showData(data: EmailSurveyUiItem) {
                // A draft returns to the screen that opened this one, or to the root; a sent email
                // opens the new campaign's detail.
                if (data.isDraft) {
                    navigator.popToTargetFragmentOrRoot(this@EmailSurveyFragment)
                } else {
                    navigator.goToCampaignDetailNewCampaign(this@EmailSurveyFragment, data.campaign, true)
                }
            }

            override fun snackbarAnchor(): ViewGroup = binding.containerParent
        }
    }
}
