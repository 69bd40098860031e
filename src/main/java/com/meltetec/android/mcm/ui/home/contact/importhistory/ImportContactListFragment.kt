/*
 * Shows the contacts that came in through one import of one list as a paged list with a count
 * header. onCreate binds the listId and importId arguments, injects the web service, and builds
 * the request and the paging delegate. The delegate's metadata observer passes the total into the
 * adapter. onViewCreated then attaches that delegate to the recycler layout and sets up the
 * toolbar.
 */
package com.meltetec.android.mcm.ui.home.contact.importhistory

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.value.SegmentPreviewRequest
import com.meltetec.android.mcm.data.pagedapicalls.AudiencePreviewSegmentApiCall
import com.meltetec.android.mcm.pager.ContactUiItem
import com.meltetec.android.mcm.paging.PositionalPagingDelegate
import com.meltetec.android.mcm.ui.home.contact.ContactComponent
import com.meltetec.android.mcm.ui.home.detail.contact.R
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.ImportHistoryContactsFragmentBinding
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import javax.inject.Inject

class ImportContactListFragment : BaseFragment() {

    private val binding by viewBinding(ImportHistoryContactsFragmentBinding::inflate)

    @Inject
    lateinit var webservice: ApiV3KotlinWebService

    @Argument
    lateinit var listId: String

    @Argument
    lateinit var importId: String

    private lateinit var adapter: ImportHistoryContactsAdapter
    private lateinit var previewRequest: SegmentPreviewRequest
    private lateinit var pagingDelegate: PositionalPagingDelegate<ContactUiItem, @JvmSuppressWildcards Int>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before importId is read for the request and before apiCall() reads listId,
        // because reading a lateinit property before it is bound throws.
        ImportContactListFragment_Arguments.bind(this)

        // Injection has to finish before apiCall() runs in the delegate constructor, since that
        // call reads webservice.
        ContactComponent.INITIALIZER.invoke(this).inject(this)

        // The request is keyed by importId while the API call is keyed by listId, so both
        // arguments decide which contacts come back. It must be set before apiCall() runs, because
        // previewRequest is lateinit.
        previewRequest = SegmentPreviewRequest.createImportHistoryAudiencePreviewRequest(importId)

        adapter = ImportHistoryContactsAdapter(requireContext())
        pagingDelegate = PositionalPagingDelegate(
            fragment = this,
            pagedListAdapter = adapter,
            pagedApiCall = apiCall(),
            metaDataObserver = Observer {
                // The header at position 0 shows the total count
                adapter.totalItems = it
                // totalItems is a plain field, so the header shows the new count only once its row
                // is rebound.
                adapter.notifyItemChanged(0)
            },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The delegate is built in onCreate but attached here, once the binding's views exist.
        pagingDelegate.attach(binding.pagingRecyclerLayout)
        binding.pagingRecyclerLayout.setEmptyHeader(R.string.import_history_empty_contacts_title)
        binding.pagingRecyclerLayout.setEmptyDescription(R.string.import_history_empty_contacts_description)
        ToolbarSetupUtils.setupToolbar(
            fragment = this,
            toolbar = binding.toolbar,
            title = getString(R.string.all_contacts_toolbar),
            setUpButton = true,
            recyclerView = binding.pagingRecyclerLayout.recyclerView
        )

        // This gives the toolbar title a fade tied to the same recycler view that was passed to
        // setupToolbar.
        binding.toolbar.bindWithTitleFade(binding.pagingRecyclerLayout.recyclerView)
    }

    private fun apiCall(
    ) = AudiencePreviewSegmentApiCall(
        webservice,
        listId,
        previewRequest
    )
}
