/*
 * Shows the contacts in a report audience preview as a paged, sortable list. getApiCall reads the
 * arguments, the injected web service and the sort option to build the paged call. The
 * PositionalPagingDelegate loads that call into the adapter, and its metadata fills in the header
 * total. Choosing another sort rebuilds the call and swaps it into the delegate, and tapping a row
 * opens that contact's detail. The paging state decides whether the sort bar is shown.
 */
package com.meltetec.android.mcm.ui.home.contact.list

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.ParcelableArgument
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.value.SegmentPreviewRequest
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.data.events.subscribeToEvents
import com.meltetec.android.mcm.data.pagedapicalls.AudiencePreviewSegmentApiCall
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.pager.ContactUiItem
import com.meltetec.android.mcm.paging.PagingState
import com.meltetec.android.mcm.paging.PositionalPagingDelegate
import com.meltetec.android.mcm.ui.home.contact.ContactComponent
import com.meltetec.android.mcm.ui.home.detail.contact.R
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.FragmentReportAudienceBinding
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.resourceproviders.PrimaryTextResourceProvider
import javax.inject.Inject
import rx.subjects.PublishSubject

class ReportAudienceFragment : BaseFragment() {

    private val binding by viewBinding(FragmentReportAudienceBinding::inflate)

    /**
     * Survives recreation through StateSaver. It is restored in onCreate before the first call is
     * built, so the list reopens with the same sort.
     */
    @State
    var sortOption = ContactSortOption.NEWEST

    lateinit var reportAudienceAdapter: ReportAudienceAdapter
    lateinit var pagingDelegate: PositionalPagingDelegate<ContactUiItem, Int>

    private val onItemClickPublisher = PublishSubject.create<ContactUiItem>()

    @Argument
    @JvmField var audienceHeaderDescription: Int = -1

    @Inject
    lateinit var webservice: ApiV3KotlinWebService

    @Inject
    internal lateinit var flagManager: FlagManager

    @Inject
    lateinit var navigator: FeatureNavigator

    @Argument
    @ParcelableArgument
    lateinit var previewRequest: SegmentPreviewRequest

    @Argument
    lateinit var audienceId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binding the arguments, injecting and restoring state must all happen before getApiCall
        // below. That call reads audienceId, previewRequest, webservice and sortOption, and
        // reading a lateinit field before it is set throws.
        ReportAudienceFragment_Arguments.bind(this)
        ContactComponent.INITIALIZER(this).inject(this)
        StateSaver.restoreInstanceState(this, savedInstanceState)

        val pagedApiCall = getApiCall()
        reportAudienceAdapter = ReportAudienceAdapter(
            requireContext(),
            onItemClickPublisher,
            audienceHeaderDescription
        )

        // The load count is pushed into the adapter and the header at position 0 redrawn with the total.
        pagingDelegate = PositionalPagingDelegate(
            this,
            reportAudienceAdapter,
            pagedApiCall = getApiCall(),
            metaDataObserver = Observer { reportAudienceAdapter.totalItems = it; reportAudienceAdapter.notifyItemChanged(0) }
        )
    }

    override fun onRestart() {
        super.onRestart()
        // After a restart, a contact-edited event makes the delegate reload the paged data.
        subscribeToEvents(getEventViewModel().contactEditedLiveData) {
            pagingDelegate.refreshData()
        }
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attaching happens here because the recycler layout exists only once the view is
        // inflated.
        pagingDelegate.attach(binding.pagingRecyclerLayout)

        ToolbarSetupUtils.setupToolbar(
            this,
            binding.toolbar,
            getString(R.string.report_audience_list_header),
            setUpButton = true,
            recyclerView = binding.pagingRecyclerLayout.recyclerView
        )
        binding.toolbar.bindWithTitleFade(binding.pagingRecyclerLayout.recyclerView)

        handleSortSelections()

        // Handle list item click
        onItemClickPublisher
            .compose(bindToOldLifecycle<ContactUiItem>())
            .subscribe { contact ->
                navigator.goToContactDetail(this, contact.id()!!, audienceId)
            }

        // Hides the sort bar and its shadow when the list is empty or failed, and shows them once
        // data loads, so sorting is offered only over real results.
        pagingDelegate.pagingState()
            .compose(bindUntilDestroyView2())
            .subscribe { state ->
                when (state) {
                    PagingState.EMPTY,
                    PagingState.ERROR -> {
                        binding.sortView.visibility = View.GONE
                        binding.shadowView.visibility = View.GONE
                    }
                    PagingState.SUCCESS -> {
                        binding.sortView.visibility = View.VISIBLE
                        binding.shadowView.visibility = View.VISIBLE
                    }
                }
            }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes sortOption into outState so that restoreInstanceState in onCreate can read it
        // back.
        StateSaver.saveInstanceState(this, outState)
    }

    fun handleSortSelections() {
        // Every selection is a ContactSortOption value, which is what makes the cast below hold.
        val sortOptions = arrayListOf<PrimaryTextResourceProvider>().apply { addAll(ContactSortOption.values()) }
        // The current option is preselected, so a restored sort shows as chosen.
        binding.sortView.setSelections(sortOption, sortOptions)
        binding.sortView.onSelectionChanged()
            .compose(bindToOldLifecycle<PrimaryTextResourceProvider>())
            .subscribe { sortSelection ->
                sortOption = sortSelection as ContactSortOption
                // sortOption is assigned first because getApiCall reads it. The delegate then
                // loads from the new call.
                pagingDelegate.switchApiCall(getApiCall())
            }
    }

    /**
     * Builds a new call from the current sort field and direction each time it runs. The audience
     * id and preview request stay the same for the fragment.
     */
    fun getApiCall(): AudiencePreviewSegmentApiCall {
        return AudiencePreviewSegmentApiCall(
            webservice,
            audienceId,
            previewRequest,
            sortField = sortOption.sortField,
            sortDirection = sortOption.sortDirection
        )
    }
}
