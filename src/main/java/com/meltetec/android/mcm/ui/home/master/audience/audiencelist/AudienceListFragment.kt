/*
 * Bottom sheet for choosing an audience from a paged list. onCreate binds the arguments, injects
 * dependencies, and then builds the adapter, the API call seeded with the initial items and the
 * paging delegate, in that order. onViewCreated attaches the delegate to the layout and subscribes
 * to row clicks. A click saves the audience id as localDefaultListId, dismisses the sheet and
 * emits the audience through listSelectionResult.
 */
package com.meltetec.android.mcm.ui.home.master.audience.audiencelist

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.account.AccountAppPrefs
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.value.Audience
import com.meltetec.android.mcm.api.value.CampaignDefaults
import com.meltetec.android.mcm.api.value.Constraints
import com.meltetec.android.mcm.api.value.ContactInfo
import com.meltetec.android.mcm.data.pagedapicalls.AudienceListApiCall
import com.meltetec.android.mcm.paging.PositionalPagingDelegate
import com.meltetec.android.mcm.paging.pagedapicalls.PositionalPagedApiCall
import com.meltetec.android.mcm.ui.home.databinding.FragmentAudienceListBinding
import com.meltetec.android.mcm.ui.home.master.audience.AudienceOverviewComponent
import com.meltetec.android.mcm.util.BaseBottomSheetDialogFragment
import com.meltetec.android.mcm.util.MCPreference
import com.meltetec.android.mcm.util.viewBinding
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class AudienceListFragment : BaseBottomSheetDialogFragment() {

    private val binding by viewBinding(FragmentAudienceListBinding::inflate)

    @Inject
    lateinit var accountPrefs: MCPreference<AccountAppPrefs>

    @Inject
    lateinit var webService: ApiV3KotlinWebService

    private lateinit var pagingDelegate: PositionalPagingDelegate<Audience, Constraints>
    private lateinit var audienceListAdapter: AudienceListAdapter
    private lateinit var audienceListApiCall: PositionalPagedApiCall<Audience, Constraints>
    private val onClickPublisher: PublishSubject<Audience> = PublishSubject.create()
    private val listSelectionResultPublisher: PublishSubject<Audience> = PublishSubject.create()
    private var clickDisposable: Disposable? = null

    @Argument
    lateinit var initialItems: ArrayList<Audience>

    @Argument
    lateinit var selectedListId: String

    @Argument
    @JvmField var showAllAudiences: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything reads selectedListId, initialItems or showAllAudiences below.
        // Otherwise the lateinit reads throw UninitializedPropertyAccessException.
        AudienceListFragment_Arguments.bind(this)
        AudienceOverviewComponent.INITIALIZER.let {
            it.invoke(this)
        }.inject(this)

        audienceListAdapter = AudienceListAdapter(selectedListId, onClickPublisher)
        // With showAllAudiences set, a new list starts with the ALL_AUDIENCES placeholder followed
        // by the initial items, and the argument list stays untouched. Without it, initialItems is
        // passed as is.
        val audiences = if (showAllAudiences) {
            arrayListOf(ALL_AUDIENCES).apply {
                addAll(initialItems)
            }
        } else {
            initialItems
        }
        audienceListApiCall = AudienceListApiCall(webService, audiences)
        pagingDelegate = PositionalPagingDelegate(
                this,
                audienceListAdapter,
                pagingConfig = null,
                audienceListApiCall
        )

    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pagingDelegate.attach(binding.pagingRecyclerLayout)

        binding.pagingRecyclerLayout.setErrorStateButtonOnClick {
            // Retries loading from the error state through the paging delegate.
            pagingDelegate.refreshData()
        }
        // Subscribed once per view and disposed in onDestroyView, so a recreated view does not add
        // a second handler.
        clickDisposable = onClickPublisher.subscribe {
            // Reads the prefs, changes one field and writes them back. Picking the placeholder
            // stores "all_audiences".
            accountPrefs.set(accountPrefs.get().apply {
                localDefaultListId = it.id
            })
            // The result is emitted after dismiss is called, so subscribers still get the
            // selection.
            dismiss()
            listSelectionResultPublisher.onNext(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clickDisposable?.dispose()
    }

    /**
     * Backed by a PublishSubject, which does not replay. A caller must subscribe before the click
     * to see the result.
     */
    fun listSelectionResult(): Observable<Audience> = listSelectionResultPublisher

    companion object {
        /**
         * Placeholder entry with id "all_audiences" and empty fields. The adapter marks it as
         * selected when selectedListId equals that id.
         */
        private val ALL_AUDIENCES = Audience(
            "all_audiences",
            "All Audiences",
            0,
            null,
            "",
            "",
            "",
            CampaignDefaults("", "", "", ""),
            ContactInfo.builder().build(),
            false,
            "",
            ""
        )
    }
}
