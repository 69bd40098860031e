/*
 * Binds a PositionalPagingViewModel to a PagingRecyclerLayout and a paged list adapter for a
 * fragment. Construction creates the view model through ViewModelFactory and starts the initial
 * load with two sinks. One is an observer that submits each PagingData to the adapter. The other
 * is a resource view that maps load results to the layout's data, empty or error state and
 * publishes a matching PagingState. The resource view reads pagingRecyclerLayout, which only
 * attach sets; attach also wires swipe refresh and the error-button retry to refreshData.
 */
package com.meltetec.android.mcm.paging

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.filter
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.RetryResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.paging.adapter.MCPagedListAdapterInterface
import com.meltetec.android.mcm.paging.pagedapicalls.PositionalPagedApiCall
import com.meltetec.android.mcm.paging.viewmodel.PositionalPagingViewModel
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

@Suppress("MemberVisibilityCanBePrivate")
class PositionalPagingDelegate<T : Any, R>(
  private val fragment: Fragment,
  private val pagedListAdapter: MCPagedListAdapterInterface<T, out RecyclerView.ViewHolder>,
  pagingConfig: PagingConfig? = null,
  pagedApiCall: PositionalPagedApiCall<T, R>,
  private val dataFilterPredicate: ((T) -> Boolean)? = null, // Will be ignored if not provided
  metaDataObserver: Observer<R>? = null) {

  /**
   * Built before the init block runs, because initialLoad receives it; switchApiCall passes the
   * same instance again.
   */
  private var resourceView = instantiatePagingResourceView()
  /**
   * A PublishSubject replays nothing, so subscribers to pagingState() see only the states emitted
   * after they subscribe.
   */
  private val pagingState: PublishSubject<PagingState> = PublishSubject.create()
  val onRefresh: PublishSubject<Irrelevant> = PublishSubject.create()
  lateinit var pagingRecyclerLayout: PagingRecyclerLayout

  private var viewModel: PositionalPagingViewModel<T, R> = PositionalPagingViewModel(pagedApiCall, pagingConfig)

  init {
    // The returned instance replaces the locally built one and is used by every later call.
    viewModel = ViewModelFactory.createAndAttachToFragment(
        fragment,
        viewModel)

    viewModel.initialLoad(
        fragment,
        pagedListObserver(),
        resourceView,
        metaDataObserver)
  }

  fun attach(
    pagingRecyclerLayout: PagingRecyclerLayout,
    customEmptyView: View? = null,
    onRefreshListener: (() -> Unit)? = null) {

    this.pagingRecyclerLayout = pagingRecyclerLayout

    pagingRecyclerLayout.setAdapter(pagedListAdapter.recyclerViewAdapter())

    pagingRecyclerLayout.setOnRefreshListener {
      // Listeners of onRefresh are notified before the reload is requested and before the caller's
      // own callback runs.
      onRefresh.onNext(Irrelevant)
      refreshData()
      onRefreshListener?.invoke()
    }

    // the error state button retries loading
    pagingRecyclerLayout.setErrorStateButtonOnClick {
      refreshData()
    }

    if (customEmptyView != null) {
      pagingRecyclerLayout.setCustomEmptyState(customEmptyView)
    }

    // Shows data that was already loaded before attach; a null value becomes an empty PagingData.
    submitPagedListToAdapter(viewModel.pagedData.value)
  }

  fun refreshData(refreshAll: Boolean = false) {
    viewModel.onRefresh(fragment, refreshAll)
  }

  fun switchApiCall(apiCall: PositionalPagedApiCall<T, R>) {
    viewModel.switchApiCall(fragment, resourceView, apiCall)
  }

  private fun pagedListObserver(): Observer<PagingData<T>> {
    return Observer<PagingData<T>> { pagedData ->
      submitPagedListToAdapter(pagedData)
    }
  }

  private fun submitPagedListToAdapter(pagedData: PagingData<T>?) {
    // A predicate that returns false for an item drops that item from what the adapter shows; a
    // null predicate passes the data through unchanged.
    pagedListAdapter.submitData(
        fragment.lifecycle,
        (pagedData ?: PagingData.empty()).let { pData ->
          dataFilterPredicate?.let { predicate -> pData.filter { predicate(it) } } ?: pData
        })

    pagedListAdapter.notifyDataSetChanged()
  }

  @Suppress("MemberVisibilityCanBePrivate")
  fun pagingState(): Observable<PagingState> {
    return pagingState
  }

  private fun instantiatePagingResourceView(): ResourceView<Boolean> {
    return object: RetryResourceView<Boolean>() {
      override fun showData(data: Boolean) {
        hideError()
        // true means the load produced items and the list is shown; false means an empty result,
        // so the empty view is shown.
        if (data) {
          pagingState.onNext(PagingState.SUCCESS)
          pagingRecyclerLayout.showDataState()
        } else {
          pagingState.onNext(PagingState.EMPTY)
          pagingRecyclerLayout.showEmptyState()
        }
      }

      override fun snackbarAnchor(): ViewGroup {
        return pagingRecyclerLayout
      }

      override fun refresh() {
        refreshData()
      }

      override fun showProgress(progress: Boolean) {
        pagingRecyclerLayout.setRefreshing(progress)
      }

      override fun showError(data: Boolean?, e: Throwable) {
        Timber.e(e)

        // data == true means content is already on screen, so RetryResourceView's own error
        // handling is used instead of replacing the list; null or false switches to the full error
        // state.
        if (data == true) {
          super.showError(data, e)
        } else {
          pagingState.onNext(PagingState.ERROR)
          pagingRecyclerLayout.showErrorState()
        }
      }

      /**
       * The snackbar texts come from the layout's XML attributes and may be null.
       */
      override fun errorText(): String? {
        return pagingRecyclerLayout.snackbarErrorText
      }

      override fun actionText(): String? {
        return pagingRecyclerLayout.snackbarActionText
      }
    }
  }
}
