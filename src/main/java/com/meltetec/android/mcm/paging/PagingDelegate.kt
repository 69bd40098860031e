/*
 * Ties a fragment's paged list to a PagingViewModel and a PagingRecyclerLayout. Construction
 * attaches the view model to the fragment and starts its initial load, passing in a PagedList
 * observer and a resource view. attach then wires up the layout and shows any data that is already
 * loaded. The resource view turns load results into layout states and emits them on pagingState.
 */
package com.meltetec.android.mcm.paging

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.RetryResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.paging.adapter.MCPagedListAdapterInterface
import com.meltetec.android.mcm.paging.pagedapicalls.PagedApiCall
import com.meltetec.android.mcm.paging.viewmodel.PagingViewModel
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

/**
 * Wrapper around a list, the adapter, the paging behavior and the network call.
 * @constructor takes in the fragment, the pagedListAdapter, the pagedApiCall and an optional observer.
 */

class PagingDelegate<T : Any, R>(private val fragment: Fragment, private val pagedListAdapter: MCPagedListAdapterInterface<T,
        out RecyclerView.ViewHolder>, pagedApiCall: PagedApiCall<T, R>, observer: Observer<R>? = null) {

    /**
     * Set only in attach. The resource view reads it in every callback, so attach must run before
     * the view model drives that view, or the lateinit access throws.
     */
    lateinit var pagingRecyclerLayout: PagingRecyclerLayout
        private set
    private var viewModel: PagingViewModel<T, R> = PagingViewModel(pagedApiCall)
    /**
     * Created in a field initializer, so it exists before init passes it to initialLoad.
     */
    private var resourceView: ResourceView<Boolean> = instantiatePagingResourceView()
    private val pagingState = PublishSubject.create<PagingState>()
    val onRefresh = PublishSubject.create<Irrelevant>()

    init {
        // Whatever instance the factory returns replaces the one created above, and initialLoad is
        // called on that returned instance.
        @Suppress("UNCHECKED_CAST")
        viewModel = ViewModelFactory.createAndAttachToFragment(fragment, viewModel) as PagingViewModel<T, R>
        viewModel.initialLoad(fragment, pagedListObserver(), resourceView, observer)
    }

    fun attach(pagingRecyclerLayout: PagingRecyclerLayout, customEmptyState: View? = null) {
        this.pagingRecyclerLayout = pagingRecyclerLayout
        pagingRecyclerLayout.setAdapter(pagedListAdapter.recyclerViewAdapter())
        pagingRecyclerLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                // A swipe emits on onRefresh first and then starts a non-forced reload.
                onRefresh.onNext(Irrelevant)
                refreshData()
            }
        })
        pagingRecyclerLayout.setErrorStateButtonOnClick { refreshData() }
        customEmptyState?.let(pagingRecyclerLayout::setCustomEmptyState)
        // Shows a list that was loaded before attach. A null value submits an empty page.
        submitList(viewModel.outreachData.value)
        pagedListAdapter.notifyDataSetChanged()
    }

    fun pagedListObserver(): Observer<PagedList<T>> = object : Observer<PagedList<T>>{
        override fun onChanged(value: PagedList<T>) {
            submitList(value)
            pagedListAdapter.notifyDataSetChanged()
        }
    }

    /** The adapter takes PagingData: the list's loaded items are handed on as one static page. */
    private fun submitList(pagedList: PagedList<T>?) {
        // filterNotNull drops placeholder entries, so a snapshot of [a, null, b] reaches the
        // adapter as the page [a, b].
        pagedListAdapter.submitData(fragment.lifecycle, PagingData.from(pagedList?.snapshot()?.filterNotNull().orEmpty()))
    }

    fun pagingState(): Observable<PagingState> = pagingState

    fun refreshData(forceRefresh: Boolean = false) = viewModel.onRefresh(forceRefresh)

    fun switchApiCall(apiCall: PagedApiCall<T, R>) {
        viewModel.switchApiCall(fragment, resourceView, apiCall)
    }

    fun instantiatePagingResourceView(): ResourceView<Boolean> = object : RetryResourceView<Boolean>() {
        override fun showData(hasData: Boolean) {
            hideError()
            // EMPTY is emitted whenever the load reports no data, and SUCCESS is emitted
            // otherwise.
            if (hasData) {
                pagingState.onNext(PagingState.SUCCESS)
                pagingRecyclerLayout.showDataState()
            }
            else {
                pagingState.onNext(PagingState.EMPTY)
                pagingRecyclerLayout.showEmptyState()
            }
        }

        override fun snackbarAnchor(): ViewGroup = pagingRecyclerLayout

        override fun refresh() = refreshData()

        override fun showProgress(showing: Boolean) {
            pagingRecyclerLayout.setRefreshing(showing)
        }

        override fun showError(hasData: Boolean?, e: Throwable) {
            Timber.e(e)
            // When hasData is null or false, the full error state is shown. Only when hasData is
            // true is the error passed to RetryResourceView, and the list stays visible.
            if(hasData != true) {
                pagingState.onNext(PagingState.ERROR)
                pagingRecyclerLayout.showErrorState()
            }
            else{
                super.showError(hasData, e)
            }
        }

        override fun errorText(): String? {
            return pagingRecyclerLayout.snackbarErrorText
        }

        override fun actionText(): String? {
            return pagingRecyclerLayout.snackbarActionText
        }
    }
}
