/*
 * Shows a paged list of contacts whose data source each subclass supplies through getApiCall, and
 * lets the user change the sort order. onCreate injects dependencies and restores the saved
 * sortOption first, then builds the adapter, the first api call and the paging delegate, which
 * together outlive the view. onViewCreated attaches that delegate to the new layout, routes
 * adapter clicks to contact detail, and shows or hides the toolbar and sort selector. Picking a
 * new sort swaps the delegate's api call, and paging state changes show or hide the sort and
 * shadow views.
 */
package com.meltetec.android.mcm.ui.home.contact.list.configurablelists

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.data.events.eventViewModel
import com.meltetec.android.mcm.data.events.subscribeToEvents
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.pager.ContactUiItem
import com.meltetec.android.mcm.paging.PagingState
import com.meltetec.android.mcm.paging.PositionalPagingDelegate
import com.meltetec.android.mcm.paging.adapter.SubscribersAdapter
import com.meltetec.android.mcm.paging.pagedapicalls.PositionalPagedApiCall
import com.meltetec.android.mcm.ui.home.contact.ContactComponent
import com.meltetec.android.mcm.ui.home.contact.list.ContactSortOption
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.FragmentConfigurableContactListBinding
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.resourceproviders.PrimaryTextResourceProvider
import javax.inject.Inject
import rx.subjects.PublishSubject

/**
 * Displays a sortable, paged list of contacts.
 */
abstract class ConfigurableContactListFragment : BaseFragment() {

    @Inject lateinit var flagManager: FlagManager
    @Inject lateinit var featureNavigator: FeatureNavigator
    @Inject lateinit var webservice: ApiV3KotlinWebService
    private lateinit var pagingDelegate: PositionalPagingDelegate<ContactUiItem, Int>
    private lateinit var subscribersAdapter: SubscribersAdapter
    private lateinit var contactsListApiCall: PositionalPagedApiCall<ContactUiItem, Int>
    /**
     * Saved and restored through StateSaver, and read by getApiCall in onCreate, so the first load
     * uses the restored sort instead of NEWEST.
     */
    @State var sortOption: ContactSortOption = ContactSortOption.NEWEST
    /**
     * Shared between the adapter, which emits tapped items, and the click subscription made in
     * onViewCreated; it lives as long as the fragment, not the view.
     */
    private val onItemClickPublisher = PublishSubject.create<ContactUiItem>()
    /**
     * String resource id that onViewCreated passes to the layout; subclasses may override it.
     */
    open val emptyMessageSubtitle: Int = R.string.empty_subtitle_default
    open val displayToolbar: Boolean = true
    open val displaySortView: Boolean = true

    abstract val title: String

    /**
     * Called once in onCreate and again on every sort change, so each call should build a new api
     * call for the given sort.
     */
    abstract fun getApiCall(sortOption: ContactSortOption): PositionalPagedApiCall<ContactUiItem, Int>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before getApiCall, because subclasses build their calls from the injected
        // webservice.
        ContactComponent.INITIALIZER(this).inject(this)

        // Done before getApiCall below so the rebuilt first request keeps the user's previous
        // sort.
        StateSaver.restoreInstanceState(this, savedInstanceState)

        subscribersAdapter = SubscribersAdapter(requireContext(), onItemClickPublisher)
        contactsListApiCall = getApiCall(sortOption)

        // Created once per fragment; it is attached to each new view in onViewCreated.
        pagingDelegate = PositionalPagingDelegate(this, subscribersAdapter,
                pagedApiCall = contactsListApiCall)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the current sortOption into outState so onCreate can restore it.
        StateSaver.saveInstanceState(this, outState)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.pagingRecyclerLayout.addDividerDecoration()
        binding.pagingRecyclerLayout.setEmptyDescription(emptyMessageSubtitle)
        // The delegate created in onCreate outlives views, so it is attached again whenever a new
        // view is created.
        pagingDelegate.attach(binding.pagingRecyclerLayout)

        // Disposed when the view is destroyed, so a recreated view adds one subscription rather
        // than stacking them.
        onItemClickPublisher.compose(bindUntilDestroyView())
                .subscribe { onItemClick(it) }

        ToolbarSetupUtils.setupToolbar(this, binding.toolbar, title,
                true, binding.pagingRecyclerLayout.recyclerView)

        binding.toolbar.visibility = if (displayToolbar) VISIBLE else GONE
        // Starting visibility only; the paging state handler below may change it.
        binding.sortView.visibility = if (displaySortView) VISIBLE else GONE

        handleSortSelections()

        pagingDelegate.pagingState()
                .compose(bindUntilDestroyView2())
                .subscribe {
                    @Suppress("IMPLICIT_CAST_TO_ANY")
                    when (it) {
                        // SUCCESS shows the sort view only when the subclass allows it, while
                        // EMPTY and ERROR hide both views; any other state leaves visibility as it
                        // is.
                        PagingState.SUCCESS -> {
                            if (displaySortView) {
                                binding.sortView.visibility = VISIBLE
                            }
                            binding.shadowView.visibility = VISIBLE
                        }
                        PagingState.EMPTY, PagingState.ERROR -> {
                            binding.sortView.visibility = GONE
                            binding.shadowView.visibility = GONE
                        }
                    }
                }
    }

    override fun onRestart() {
        super.onRestart()
        // After a restart, each contact edit event reloads the list.
        subscribeToEvents(eventViewModel.contactEditedLiveData) {
            refreshData()
        }
    }

    private fun handleSortSelections() {
        val sortList = mutableListOf<PrimaryTextResourceProvider>()
        // Every sort option is offered, with the current sortOption preselected.
        sortList.addAll(ContactSortOption.values())

        binding.sortView.setSelections(sortOption, sortList)

        binding.sortView.onSelectionChanged()
                .compose(bindToOldLifecycle())
                .subscribe {
                    // The cast holds because the selector was given only ContactSortOption values;
                    // storing the value first means a later save records the new sort.
                    sortOption = it as ContactSortOption

                    //Update API call with current sort option
                    pagingDelegate.switchApiCall(getApiCall(sortOption))
                }
    }

    private fun onItemClick(contactUiItem: ContactUiItem) {
        contactUiItem.rawItem().apply {
            // Contacts with no audienceId do nothing on tap; otherwise the contact id and audience
            // id go to the detail screen.
            audienceId?.let {
                featureNavigator.goToContactDetail(this@ConfigurableContactListFragment, id, it)
            }
        }
    }

    /**
     * Defaults to false and forwards the flag to the paging delegate unchanged.
     */
    fun refreshData(refreshAll: Boolean = false) {
        pagingDelegate.refreshData(refreshAll)
    }

    /**
     * Usable only while the view exists, between onViewCreated and view destruction.
     */
    val binding: FragmentConfigurableContactListBinding by viewBinding(FragmentConfigurableContactListBinding::inflate)
}
