/*
 * Shows the responses behind one survey question option, with a header that repeats the question
 * and a list below it. Arguments and saved state are bound in onCreate before the view model's
 * first load, and onViewCreated builds the header and list. The open-text check decides both
 * things: whether the text adapter or the non-text adapter fills the list, and which boolean is
 * passed to every refresh. Header option taps, swipe-to-refresh, retry footers and the filter
 * bottom sheet all reload through viewModel.refresh. The state fields keep the highlighted option,
 * the selected option and the filter across recreation.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.optionresponses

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
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.ParcelableArgument
import com.meltetec.android.mcm.api.value.SurveyQuestion
import com.meltetec.android.mcm.api.value.SurveyQuestionOption
import com.meltetec.android.mcm.api.value.SurveyQuestionType
import com.meltetec.android.mcm.data.SurveyRepository
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.bottomsheets.TwoLineCellBottomsheetFragment
import com.meltetec.android.mcm.ui.bottomsheets.TwoLineCellBottomsheetFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.survey.R
import com.meltetec.android.mcm.ui.home.detail.survey.SurveyQuestionUiItem
import com.meltetec.android.mcm.ui.home.detail.survey.SurveyResponseUiItem
import com.meltetec.android.mcm.ui.home.detail.survey.SurveyTextResponseUiItem
import com.meltetec.android.mcm.ui.home.detail.survey.databinding.FragmentSurveyOptionResponsesBinding
import com.meltetec.android.mcm.ui.home.detail.survey.filter.ContactFamiliarityFilter
import com.meltetec.android.mcm.ui.home.detail.survey.report.SurveyComponent
import com.meltetec.android.mcm.ui.home.detail.survey.report.SurveyQuestionAdapter
import com.meltetec.android.mcm.ui.home.detail.survey.report.SurveyQuestionClickListener
import com.meltetec.android.mcm.ui.home.detail.survey.responselist.SurveyResponseAdapter
import com.meltetec.android.mcm.ui.home.detail.survey.responselist.SurveyResponseListener
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.visibleElseGone

import javax.inject.Inject

/**
 * The no-op callbacks belong to SurveyQuestionClickListener and related interfaces that this
 * screen does not act on, so only response clicks and option clicks do anything.
 */
class SurveyOptionResponsesFragment : BaseFragment(), SurveyResponseListener,
    SurveyQuestionClickListener, SurveyTextResponseListener {

    //region inject
    @Inject
    lateinit var viewModel: SurveyOptionResponsesViewModel

    /**
     * Used by both response click handlers to open a response's details. The handlers pass
     * audienceId and status through unchanged.
     */
    @Inject
    lateinit var navigator: FeatureNavigator

    @Inject
    lateinit var surveyRepository: SurveyRepository
    //endregion

    val binding by viewBinding(FragmentSurveyOptionResponsesBinding::inflate)

    /**
     * Only one of the two adapters is created, chosen by viewingOpenTextAnswers() in
     * setupRecyclerView. The matching resource view must be the one that gets used, because the
     * other lateinit property stays unset.
     */
    private lateinit var nonTextResponseAdapter: SurveyResponseAdapter
    private lateinit var textResponseAdapter: SurveyOptionTextResponseAdapter

    @Argument
    @ParcelableArgument
    lateinit var surveyQuestion: SurveyQuestion

    @Argument
    @JvmField var questionIndex: Int = 0

    @Argument
    lateinit var audienceId: String

    @Argument
    lateinit var answerId: String

    @Argument
    lateinit var status: String

    /**
     * Index of the option highlighted in the header. It is non-null only after an option tap, and
     * when it is set it wins over the index of answerId.
     */
    @State
    var highlightedRangeOptionIndex: Int? = null

    /**
     * Option picked in the header whose count was above zero. Swipe-to-refresh reloads this option
     * instead of answerId.
     */
    @State
    var selectedOptionId: String? = null

    @State
    var currentFilter = ContactFamiliarityFilter.ALL_RESPONSES

    /**
     * The calls run in this order because initialLoad reads surveyQuestion and answerId, which are
     * only set once the Arguments bind has run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StateSaver.restoreInstanceState(this, savedInstanceState)
        SurveyComponent.INITIALIZER(this).inject(this)
        SurveyOptionResponsesFragment_Arguments.bind(this)

        // The injected view model is replaced by the instance that ViewModelFactory returns for
        // this fragment, so every later refresh goes to that instance.
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
        viewModel.initialLoad(
            viewingOpenTextAnswers(),
            surveyQuestion.surveyId,
            surveyQuestion.id,
            answerId
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ToolbarSetupUtils.setupToolbar(
            this,
            binding.toolbarSOR,
            "",
            true,
            binding.scrollViewSOR
        )

        // Only EMAIL questions get the filter menu. handleFilterSelection relies on this when it
        // always passes viewingOpenTextAnswers = true.
        if (surveyQuestion.type == SurveyQuestionType.EMAIL) setHasOptionsMenu(true)

        // answerIndex is null when the question has no options, and -1 when no option matches
        // answerId. For example, with options [a, b, c] and answerId b, it is 1.
        val answerIndex = surveyQuestion.options?.indexOfFirst { it.id == answerId }
        val optionToShow = surveyQuestion.options?.firstOrNull { it.id == answerId }

        if (viewingOpenTextAnswers()) {
            setupResponseHeader(
                surveyQuestion,
                questionIndex,
                optionToShow,
                null,
                null,
                true
            )
        } else {
            // A restored highlight takes priority. If the user tapped c (index 2) before a
            // rotation, index 2 is highlighted again instead of 1.
            val optionIndexToHighlight = highlightedRangeOptionIndex ?: answerIndex
            setupResponseHeader(
                surveyQuestion,
                questionIndex,
                optionToShow,
                optionIndexToHighlight,
                this,
                false
            )
        }

        // This call must come after the open-text check, which picks the adapter, and before any
        // data arrives, because showData writes into the adapter's lateinit field.
        setupRecyclerView()

        binding.swipeRefresh.setOnRefreshListener {
            viewModel.refresh(
                viewingOpenTextAnswers(),
                surveyQuestion.surveyId,
                surveyQuestion.id,
                this@SurveyOptionResponsesFragment.selectedOptionId ?: this@SurveyOptionResponsesFragment.answerId,
                currentFilter
            )
        }

        // Runs on every view creation, so a sheet restored by the fragment manager after
        // recreation gets its selection subscription back.
        checkForFilterBottomSheetRecreation()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(this, outState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_survey_responses, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.survey_responses_filter -> {
                showFilterSelection()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onOpenTextResponsesClicked(surveyQuestionUiItem: SurveyQuestionUiItem) {
        // no op
    }

    override fun onUnknownQuestionResponsesClicked() {
        // no op
    }

    override fun onEmailCountsClicked(surveyQuestionUiItem: SurveyQuestionUiItem) {
        // no op
    }

    override fun onItemOpened(index: Int) {
        // no op
    }

    override fun onItemCollapsed(index: Int) {
        // no op
    }

    override fun onSurveyResponseClicked(uiItem: SurveyResponseUiItem) {
        navigator.goToSurveyResponseDetails(
            fromFragment = this,
            surveyId = surveyQuestion.surveyId,
            audienceId = audienceId,
            responseId = uiItem.response.responseId,
            status = status
        )
    }

    override fun onSurveyTextResponseClicked(uiItem: SurveyTextResponseUiItem) {
        navigator.goToSurveyResponseDetails(
            fromFragment = this,
            surveyId = surveyQuestion.surveyId,
            audienceId = audienceId,
            responseId = uiItem.answer.responseId,
            status = status
        )
    }

    /**
     * Handles a tap on an option in the header. The header adapter is rebuilt with the new
     * highlight index, and the list is reloaded for that option only when it has responses.
     */
    override fun onQuestionOptionClicked(
        surveyQuestionUiItem: SurveyQuestionUiItem,
        option: SurveyQuestionOption,
        highlightedOptionIndex: Int?
    ) {
        highlightedRangeOptionIndex = highlightedOptionIndex
        val surveyQuestionAdapter =
            SurveyQuestionAdapter(listOf(surveyQuestionUiItem), this, true, ArrayList())
        surveyQuestionAdapter.highlightedRangeOptionIndex = highlightedOptionIndex
        // swapAdapter with false swaps the header adapter without first removing and recycling the
        // current item views.
        binding.responseHeader.questionOptionSOR.swapAdapter(surveyQuestionAdapter, false)

        // An option with a count of zero still moves the highlight. It does not reload the list
        // and does not change selectedOptionId, so the earlier responses stay on screen.
        if (option.count > 0) {
            viewModel.refresh(
                viewingOpenTextAnswers = false,
                surveyQuestion.surveyId,
                surveyQuestion.id,
                answerId = option.id,
                filter = currentFilter
            )
            selectedOptionId = option.id
        }
    }

    private fun setupRecyclerView() {
        binding.responsesSOR.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        if (viewingOpenTextAnswers()) {
            textResponseAdapter = SurveyOptionTextResponseAdapter(this)
            binding.responsesSOR.adapter = textResponseAdapter
        } else {
            nonTextResponseAdapter = SurveyResponseAdapter(this)
            binding.responsesSOR.adapter = nonTextResponseAdapter
        }

        // The divider takes its orientation from a separate vertical LinearLayoutManager, which
        // matches the orientation of the one installed above.
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val dividerItemDecoration =
            DividerItemDecoration(context, linearLayoutManager.orientation)
        dividerItemDecoration.setDrawable(
            requireContext().getDrawable(com.meltetec.android.mcm.R.drawable.divider_drawable)!!
        )
        binding.responsesSOR.addItemDecoration(dividerItemDecoration)
    }

    /**
     * Narrows the question to what the header should show and puts it in a single-item
     * SurveyQuestionAdapter. For types not listed, and for CONTACT_INFORMATION questions that are
     * not pick-one, the function returns early, leaving both the header list and the label text
     * unset.
     */
    fun setupResponseHeader(
        surveyQuestion: SurveyQuestion,
        questionIndex: Int,
        optionToShow: SurveyQuestionOption?,
        highlightedOptionIndex: Int?,
        listener: SurveyQuestionClickListener?,
        showingTextResponses: Boolean
    ) {
        // only a few types will be shown via the option response view
        val modifiedQuestion = when (surveyQuestion.type) {
            SurveyQuestionType.PICK_ONE,
            SurveyQuestionType.PICK_MANY -> {
                // Choice questions show only the option that was opened. If answerId matches no
                // option, the header shows the question with no options.
                surveyQuestion.copy(options = if (optionToShow == null) emptyList() else listOf(optionToShow))
            }
            // RANGE keeps every option, because highlightedOptionIndex indexes into the full list.
            // A tapped index such as 2 has to point at the third option.
            SurveyQuestionType.RANGE -> surveyQuestion
            SurveyQuestionType.TEXT, SurveyQuestionType.EMAIL -> {
                surveyQuestion.copy(options = emptyList())
            }
            SurveyQuestionType.CONTACT_INFORMATION -> {
                if (surveyQuestion.isPickOneQuestion()) {
                    surveyQuestion.copy(options = if (optionToShow == null) emptyList() else listOf(optionToShow))
                } else {
                    null
                }
            }
            else -> null
        } ?: return

        val surveyQuestionUiItem = SurveyQuestionUiItem(modifiedQuestion, questionIndex)

        val surveyQuestionAdapter = SurveyQuestionAdapter(
            items = listOf(surveyQuestionUiItem),
            listener = listener,
            isIndividualOptionScreen = true,
            currentClosedItemsIndexes = ArrayList()
        )

        surveyQuestionAdapter.highlightedRangeOptionIndex = highlightedOptionIndex
        binding.responseHeader.questionOptionSOR.layoutManager =
            LinearLayoutManager(context)
        binding.responseHeader.questionOptionSOR.adapter = surveyQuestionAdapter

        binding.responseHeader.listLabelSOR.text = requireContext().getString(
            if (showingTextResponses) {
                R.string.survey_option_text_responses_list_header
            } else {
                R.string.survey_option_non_text_responses_list_header
            }
        )
    }

    /**
     * Builds the view that turns text-response results into screen state. Progress drives the
     * swipe spinner, data fills the text adapter, and errors show the error state with a retry.
     */
    fun textResponsesResourceView(): SnackbarResourceView<List<SurveyTextResponseUiItem>> {
        return object : SnackbarResourceView<List<SurveyTextResponseUiItem>>() {
            override fun showProgress(progress: Boolean) {
                binding.swipeRefresh.isRefreshing = progress
            }

            override fun showData(data: List<SurveyTextResponseUiItem>?) {
                if (data != null) {
                    textResponseAdapter.setItems(data)
                    // The list and the empty state are toggled together, so exactly one of them is
                    // visible after data arrives. A null result leaves the screen unchanged.
                    binding.responsesSOR.visibleElseGone(data.isNotEmpty())
                    binding.emptyState.visibleElseGone(data.isEmpty())

                    if (data.isEmpty()) {
                        // The empty-state retry reloads the original answerId with the current
                        // filter, bound until the view is destroyed.
                        binding.emptyState.onFooterClicked().compose(bindUntilDestroyView()).subscribe {
                            viewModel.refresh(
                                true,
                                surveyQuestion.surveyId,
                                surveyQuestion.id,
                                answerId,
                                currentFilter
                            )
                        }
                    }
                    // A successful load hides any error state shown by an earlier failure.
                    binding.errorState.visibleElseGone(false)
                }
            }

            override fun showError(throwable: Throwable) {
                // The retry reloads in text mode with the original answerId and the current
                // filter. It is bound until the view is destroyed.
                binding.run {
                    responsesSOR.visibleElseGone(false)
                    errorState.visibleElseGone(true)
                    errorState.onFooterClicked()
                        .compose(bindUntilDestroyView())
                        .subscribe {
                            viewModel.refresh(
                                true,
                                surveyQuestion.surveyId,
                                surveyQuestion.id,
                                answerId,
                                currentFilter
                            )
                        }
                }
            }

            override fun snackbarAnchor(): ViewGroup {
                return binding.responsesSOR
            }
        }
    }

    /**
     * This is the non-text counterpart to the text resource view. It fills nonTextResponseAdapter
     * and hides the list when the result is empty, but it does not toggle the empty state.
     */
    fun nonTextResponsesResourceView(): SnackbarResourceView<List<SurveyResponseUiItem>> {
        return object : SnackbarResourceView<List<SurveyResponseUiItem>>() {
            override fun showProgress(progress: Boolean) {
                binding.swipeRefresh.isRefreshing = progress
            }

            override fun showData(data: List<SurveyResponseUiItem>?) {
                if (data != null) {
                    nonTextResponseAdapter.setItems(data)
                    binding.responsesSOR.visibleElseGone(data.isNotEmpty())
                    binding.errorState.visibleElseGone(false)
                }
            }

            override fun showError(throwable: Throwable) {
                // The non-text retry reloads with viewingOpenTextAnswers false, with answerId and
                // with the current filter.
                binding.run {
                    responsesSOR.visibleElseGone(false)
                    errorState.visibleElseGone(true)
                    errorState.onFooterClicked()
                        .compose(bindUntilDestroyView())
                        .subscribe {
                            viewModel.refresh(
                                false,
                                surveyQuestion.surveyId,
                                surveyQuestion.id,
                                answerId,
                                currentFilter
                            )
                        }
                }
            }

            override fun snackbarAnchor(): ViewGroup {
                return binding.responsesSOR
            }
        }
    }

    /**
     * Opens the filter sheet with currentFilter preselected and the options returned by
     * valuesForSurveyOptionResponses. The subscription is attached right after show, so a
     * selection is handled and the sheet is then dismissed.
     */
    fun showFilterSelection() {
        val cells = ContactFamiliarityFilter.valuesForSurveyOptionResponses()
        val bottomSheet = TwoLineCellBottomsheetFragment_Arguments.newInstance(
            getString(R.string.survey_results_title),
            ArrayList(cells.toList()),
            currentFilter,
            true,
            true,
            -1
        )
        bottomSheet.show(childFragmentManager, FILTER_BOTTOM_SHEET_TAG)
        subscribeToFilterBottomSheet(bottomSheet)
    }

    fun checkForFilterBottomSheetRecreation() {
        // A filter bottom sheet restored by the fragment manager needs its selection subscription again
        childFragmentManager.findFragmentByTag(FILTER_BOTTOM_SHEET_TAG)?.let { frag ->
            if (frag is TwoLineCellBottomsheetFragment) subscribeToFilterBottomSheet(frag)
        }
    }

    /**
     * Every emission is cast to ContactFamiliarityFilter, so the sheet may only offer cells of
     * that type. The subscription ends when the view is destroyed.
     */
    fun subscribeToFilterBottomSheet(bottomSheet: TwoLineCellBottomsheetFragment) {
        bottomSheet.cellSelected()
            .compose(bindUntilDestroyView())
            .subscribe {
                handleFilterSelection(it as ContactFamiliarityFilter)
                bottomSheet.dismiss()
            }
    }

    /**
     * Saving the filter first means that later refreshes, retries and a saved state all use the
     * new value.
     */
    fun handleFilterSelection(newFilter: ContactFamiliarityFilter) {
        currentFilter = newFilter
        viewModel.refresh(
            viewingOpenTextAnswers = true,
            surveyQuestion.surveyId,
            surveyQuestion.id,
            answerId,
            currentFilter
        )
    }

    /**
     * True for EMAIL questions, for open-text questions, and for an answerId equal to
     * SURVEY_OTHER_RESPONSE_ID. The result picks the adapter, the header mode and the refresh
     * mode.
     */
    fun viewingOpenTextAnswers(): Boolean {
        return surveyQuestion.type == SurveyQuestionType.EMAIL ||
            surveyQuestion.isOpenTextQuestion() ||
            answerId == SURVEY_OTHER_RESPONSE_ID
    }

    companion object {
        /**
         * Fragment tag that showFilterSelection uses to show the sheet and that
         * checkForFilterBottomSheetRecreation uses to find it again.
         */
        private const val FILTER_BOTTOM_SHEET_TAG = "SurveyOptionResponsesFragment.Tag.FilterBottomSheet"
        private const val SURVEY_OTHER_RESPONSE_ID = "other"
    }
}
