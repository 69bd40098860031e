/*
 * Shows one survey's responses in a list, with pull-to-refresh, empty and error states whose
 * footers retry, and a bottom sheet for filtering by contact familiarity. onCreate restores the
 * saved filter, injects dependencies and binds arguments, then starts the first load. Every reload
 * path passes surveyId and the current value of currentFilter. currentFilter is the shared state:
 * the bottom sheet changes it, and StateSaver saves and restores it. Tapping a response opens its
 * details and logs an analytics event.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.responselist

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.R.drawable
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.api.value.OutreachType
import com.meltetec.android.mcm.data.SurveyRepository
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.bottomsheets.TwoLineCellBottomsheetFragment
import com.meltetec.android.mcm.ui.bottomsheets.TwoLineCellBottomsheetFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.survey.R
import com.meltetec.android.mcm.ui.home.detail.survey.SurveyResponseUiItem
import com.meltetec.android.mcm.ui.home.detail.survey.databinding.FragmentSurveyResponsesBinding
import com.meltetec.android.mcm.ui.home.detail.survey.filter.ContactFamiliarityFilter
import com.meltetec.android.mcm.ui.home.detail.survey.report.SurveyComponent
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.visibleElseGone

import javax.inject.Inject

/**
 * The fragment is its own row click listener and passes itself to the adapter in
 * setupRecyclerView.
 */
class SurveyResponsesFragment : BaseFragment(), SurveyResponseListener {
    val binding by viewBinding(FragmentSurveyResponsesBinding::inflate)

    @Inject lateinit var viewModel: SurveyResponsesViewModel
    @Inject lateinit var surveyRepository: SurveyRepository
    @Inject lateinit var navigator: FeatureNavigator

    private lateinit var responseAdapter: SurveyResponseAdapter

    @Argument lateinit var surveyId: String
    @Argument lateinit var surveyTitle: String
    @Argument lateinit var audienceId: String
    @Argument lateinit var status: String
    /**
     * This is the filter on a first launch. On recreation it is restored in onCreate before
     * initialLoad reads it.
     */
    @State @JvmField var currentFilter = ContactFamiliarityFilter.ALL_RESPONSES

    companion object {
        /**
         * The fixed tag lets checkForFilterBottomSheetRecreation find a sheet the child fragment
         * manager restored.
         */
        private const val STABLE_SURVEY_BS_TAG = "SurveyResponsesFragment.Tag.FilterBottomSheet"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before initialLoad, so a recreated fragment reloads with the saved filter
        // rather than ALL_RESPONSES.
        StateSaver.restoreInstanceState(this, savedInstanceState)
        super.onCreate(savedInstanceState)
        SurveyComponent.INITIALIZER(this).inject(this)
        // The arguments must be bound before initialLoad reads surveyId, or the lateinit access
        // throws.
        SurveyResponsesFragment_Arguments.bind(this)
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
        viewModel.initialLoad(surveyId, currentFilter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        ToolbarSetupUtils.setupToolbar(this, binding.toolbar, surveyTitle, true, binding.responses)
        setupRecyclerView()

        // The filter is read when the refresh happens, so a pull uses the latest selection.
        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh(surveyId, currentFilter) }

        // One subscription per footer for each view; it ends with the view.
        binding.emptyState.onFooterClicked().compose(bindUntilDestroyView()).subscribe {
            viewModel.refresh(surveyId, currentFilter)
        }
        binding.errorState.onFooterClicked().compose(bindUntilDestroyView()).subscribe {
            viewModel.refresh(surveyId, currentFilter)
        }

        // A sheet that outlived the old view lost its subscription when that view was destroyed,
        // so it is subscribed again here.
        checkForFilterBottomSheetRecreation()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The filter is written after the superclass has saved its own state.
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(this, outState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_survey_responses, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.survey_responses_filter -> {
                showFilterSelection()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSurveyResponseClicked(uiItem: SurveyResponseUiItem) {
        navigator.goToSurveyResponseDetails(this, surveyId, audienceId, uiItem.response.responseId, status)
        // Use the Gson serialized name of the outreach type when present, otherwise the enum name
        val type = OutreachType.SURVEY
        // Each enum constant is a public static field named after the constant, so getField finds
        // the field that may carry the annotation.
        val field = type.declaringJavaClass.getField(type.name)
        val outreachType = if (field.isAnnotationPresent(SerializedName::class.java)) {
            // The elvis operator falls back to the enum name if getAnnotation returns null.
            field.getAnnotation(SerializedName::class.java)?.value ?: type.name
        } else {
            type.name
        }
        Analytics.outreachReportEngaged(
            surveyId,
            outreachType,
            status,
            BaseGeneratedAnalytics.ReportEngagement.VIEW_INDIVIDUAL_RESPONSE,
            BaseGeneratedAnalytics.OptionalBoolean.NOT_APPLICABLE
        )
    }

    private fun setupRecyclerView() {
        binding.responses.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        responseAdapter = SurveyResponseAdapter(listener = this)
        binding.responses.adapter = responseAdapter
        // This manager is only used to read its vertical orientation for the divider and is never
        // attached to the list.
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val dividerItemDecoration = DividerItemDecoration(context, linearLayoutManager.orientation)
        val divider = requireContext().getDrawable(drawable.divider_drawable)
        // The !! throws if the divider drawable cannot be loaded.
        dividerItemDecoration.setDrawable(divider!!)
        binding.responses.addItemDecoration(dividerItemDecoration)
    }

    /**
     * Each call builds a new object. Its callbacks use binding and responseAdapter, so they need
     * the view and setupRecyclerView to exist.
     */
    fun responsesResourceView(): SnackbarResourceView<List<SurveyResponseUiItem>> = object : SnackbarResourceView<List<SurveyResponseUiItem>>() {
        override fun showData(data: List<SurveyResponseUiItem>?) {
            // A null list leaves the screen unchanged.
            data?.let {
                responseAdapter.setItems(data)
                // For example, an empty list hides the list and the error state and shows only the
                // empty state.
                binding.responses.visibleElseGone(data.isNotEmpty())
                binding.emptyState.visibleElseGone(data.isEmpty())
                binding.errorState.visibleElseGone(false)
            }
        }

        override fun showProgress(progress: Boolean) {
            binding.swipeRefresh.isRefreshing = progress
        }

        // Only the list and the error state are changed here. The empty state keeps its current
        // visibility.
        override fun showError(throwable: Throwable) {
            binding.responses.visibleElseGone(false)
            binding.errorState.visibleElseGone(true)
        }

        override fun snackbarAnchor(): ViewGroup {
            return binding.responses
        }
    }

    private fun showFilterSelection() {
        // The sheet offers every ContactFamiliarityFilter value and passes the current one as the
        // selection.
        val bottomSheet = TwoLineCellBottomsheetFragment_Arguments.newInstance(getString(R.string.survey_results_title),
                arrayListOf(*ContactFamiliarityFilter.values()),
                currentFilter,
                true,
                true,
                -1)
        bottomSheet.show(childFragmentManager, STABLE_SURVEY_BS_TAG)
        // The subscription starts at once, and the fixed tag lets it be restored after recreation.
        subscribeToFilterBottomSheet(bottomSheet)
    }

    private fun checkForFilterBottomSheetRecreation() {
        (childFragmentManager.findFragmentByTag(STABLE_SURVEY_BS_TAG) as? TwoLineCellBottomsheetFragment)?.let { bottomSheet ->
            subscribeToFilterBottomSheet(bottomSheet)
        }
    }

    private fun subscribeToFilterBottomSheet(bottomSheet: TwoLineCellBottomsheetFragment) {
        // The subscription ends with the view, and the sheet is dismissed after each pick.
        bottomSheet.cellSelected().compose(bindUntilDestroyView()).subscribe {
            // The cast assumes the sheet only emits the filter values it was given in
            // showFilterSelection.
            handleFilterSelection(it as ContactFamiliarityFilter)
            bottomSheet.dismiss()
        }
    }

    private fun handleFilterSelection(filter: ContactFamiliarityFilter) {
        // The filter is stored before the refresh so a later save or retry also uses it.
        currentFilter = filter
        viewModel.refresh(surveyId, currentFilter)
    }
}
