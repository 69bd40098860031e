/*
 * Lets the user tick interest groups of an audience and pick a match mode, then hands both to a
 * subclass through navigateToSubscribersByGroup. onCreate restores saved state, builds the adapter
 * around the shared selection and subject, and starts the first load. onViewCreated wires the
 * toolbar, match spinner, checkbox events, and refresh and retry, which both call
 * viewModel.loadData. Checkbox toggles arrive on interestPublishSubject and update
 * newGroupSelection, which also enables or disables the disclosure button. resourceView maps load
 * results to the list, empty and error states.
 */
package com.meltetec.android.mcm.ui.home.contact.list.group

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.core.view.isVisible

import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.jakewharton.rxbinding.widget.RxAdapterView
import com.meltetec.android.mcm.api.value.Interest
import com.meltetec.android.mcm.api.value.Match
import com.meltetec.android.mcm.model.NewGroupSelection
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.RetryResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.pager.InterestUiItem
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.FragmentGroupSelectionBinding
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding

import io.reactivex.subjects.PublishSubject

import timber.log.Timber

abstract class BaseSelectGroupsFragment : BaseFragment() {

    /**
     * Subclasses must set this before super.onCreate runs, because onCreate passes it to
     * ViewModelFactory.createAndAttachToFragment and replaces it with the returned instance.
     */
    abstract var viewModel: SelectSubscribersByGroupViewModel
    lateinit var selectSubscribersAdapter: SelectSubscriberGroupAdapter

    /**
     * Saved and restored through StateSaver; the adapter and the checkbox handler share this same
     * instance, so changes made through one are seen by the other.
     */
    @State var newGroupSelection: NewGroupSelection = NewGroupSelection()
    @State var match: Match = Match.Any

    @get:StringRes
    abstract val toolbarTitle: Int

    @get:StringRes
    open val emptyHeader: Int?
        get() = null

    @get:StringRes
    open val emptyDescription: Int?
        get() = null

    abstract val audienceId: String

    /**
     * Each event pairs a row item with its new checked state; the adapter receives the subject,
     * and onViewCreated consumes it.
     */
    val interestPublishSubject = PublishSubject.create<Pair<InterestUiItem, Boolean>>()

    val binding by viewBinding(FragmentGroupSelectionBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the adapter is built: restoring assigns a new NewGroupSelection object,
        // and the adapter has to hold the restored one, not the default.
        StateSaver.restoreInstanceState(this, savedInstanceState)

        selectSubscribersAdapter = SelectSubscriberGroupAdapter(requireContext(), interestPublishSubject, newGroupSelection)

        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
        // Runs once per fragment creation; pull-to-refresh and the error button call loadData
        // instead.
        viewModel.initialLoad(audienceId)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ToolbarSetupUtils.setupToolbar(
            this,
            binding.pagerFragmentToolbar,
            getString(toolbarTitle),
            true,
            binding.recyclerLayout.recyclerView
        )

        binding.recyclerLayout.setAdapter(selectSubscribersAdapter)

        emptyHeader?.let {
            binding.recyclerLayout.setEmptyHeader(it)
        }

        emptyDescription?.let {
            binding.recyclerLayout.setEmptyDescription(it)
        }

        binding.matchSpinner.adapter = MatchAdapter(requireContext())
        // The ordinal works as a spinner position because MatchAdapter lists Match.values() in
        // declaration order.
        binding.matchSpinner.setSelection(match.ordinal)
        RxAdapterView.itemSelections(binding.matchSpinner).subscribe { match = Match.values()[it] }

        // Reflects the restored selection, so after recreation with any groups ticked the button
        // starts enabled.
        binding.navigationDisclosure.isEnabled = !newGroupSelection.isEmpty()

        // True adds the interest and false removes it; rawItem must be an Interest or the cast
        // throws.
        interestPublishSubject.compose(bindUntilDestroyView2()).subscribe {
            if (it.second) {
                newGroupSelection.add(it.first.rawItem() as Interest)
            } else {
                newGroupSelection.remove(it.first.rawItem() as Interest)
            }
            binding.navigationDisclosure.isEnabled = !newGroupSelection.isEmpty()
        }

        binding.navigationDisclosure.setOnClickListener {
            navigateToSubscribersByGroup(newGroupSelection, match)
        }

        binding.recyclerLayout.setOnRefreshListener {
            viewModel.loadData(audienceId)
        }

        binding.recyclerLayout.setErrorStateButtonOnClick {
            viewModel.loadData(audienceId)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(this, outState)
    }

    abstract fun navigateToSubscribersByGroup(newGroupSelection: NewGroupSelection, match: Match)

    /**
     * Empty data hides the match spinner along with the list, since there is nothing to match
     * against.
     */
    fun resourceView(): ResourceView<List<Any>> = object : RetryResourceView<List<Any>>() {

        override fun refresh() {
            viewModel.loadData(audienceId)
        }

        override fun snackbarAnchor(): ViewGroup {
            return binding.recyclerLayout
        }

        override fun errorText(): String {
            // A null snackbar text becomes an empty string.
            return binding.recyclerLayout.snackbarErrorText.orEmpty()
        }

        override fun showProgress(progress: Boolean) {
            binding.recyclerLayout.setRefreshing(progress)
        }

        override fun showData(data: List<Any>) {
            when {
                data.isEmpty() -> {
                    binding.recyclerLayout.showEmptyState()
                    binding.spinnerContainer.isVisible = false
                }
                else -> {
                    selectSubscribersAdapter.setData(data)
                    binding.recyclerLayout.showDataState()
                    binding.spinnerContainer.isVisible = true
                }
            }
        }

        // With no data at all, the full error state replaces the list; when earlier data exists,
        // the inherited handling runs instead.
        override fun showError(data: List<Any>?, e: Throwable) {
            Timber.e(e)
            when {
                data == null -> {
                    binding.recyclerLayout.showErrorState()
                    binding.spinnerContainer.isVisible = false
                }
                else -> super.showError(data, e)
            }
        }
    }
}
