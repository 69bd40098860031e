package com.meltetec.android.mcm.mvvm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.paging.pagedapicalls.CursorPagedApiCall
import com.meltetec.android.mcm.paging.viewmodel.CursorPagingDataSource
import com.meltetec.android.mcm.util.extensions.attemptConvertToRetrofitExceptionWithDogTag
import com.meltetec.android.mcm.util.networking.RequestCoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Loads 20 items per page, including the first load, and fetches the next page when within 5 items
 * of the end.
 */
@JvmField
val defaultConfig = PagingConfig(
    pageSize = 20,
    prefetchDistance = 5,
    enablePlaceholders = true,
    initialLoadSize = 20
)

fun <T> ViewModel.launchCoroutine(
    dispatcherProvider: DispatcherProvider,
    liveData: ResourceLiveData<T>,
    stackTraceDogTag: Throwable = Throwable(), // purposefully a throwable so you can get stack track from this call when no 'real' exception was thrown
    block: suspend () -> T
): Job =
    viewModelScope.launch(
        dispatcherProvider.io() + RequestCoroutineExceptionHandler(
            liveData,
            stackTraceDogTag
        )
    ) {
        // postValue is used because this runs on the IO dispatcher. If block throws, success is
        // never posted and the exception handler in the context reports the error.
        liveData.postValue(Resource.progress(liveData))
        val res = block()
        liveData.postValue(Resource.success(res))
    }

fun <T : Any, R : Any> loadPagedData(
    apiCall: CursorPagedApiCall<T, R>,
    config: PagingConfig = defaultConfig
): Flow<PagingData<T>> {
    // The factory builds a new source on each call because Paging asks for a fresh PagingSource
    // after every invalidation.
    return Pager(
        config,
        pagingSourceFactory = {
            CursorPagingDataSource(apiCall)
        }
    ).flow
}

/////////////////////////////////////////////////////////////////////////////////////////////
// These functions are an alternative to the functions above that use a LiveData
/////////////////////////////////////////////////////////////////////////////////////////////
/**
 * @param keepOldState If true, keeps the currently held state in Loading instead of emitting an empty Loading()
 */
fun <T> ViewModel.launchCoroutine(
    dispatcherProvider: DispatcherProvider,
    dataFlow: MutableStateFlow<Loadable<T>>,
    stackTraceDogTag: Throwable = Throwable(), // purposefully a throwable so you can get stack trace from this call when no 'real' exception was thrown
    keepOldState: Boolean = false,
    block: suspend CoroutineScope.() -> T
): Job =
    viewModelScope.launch(
        dispatcherProvider.io()
    ) {
        try {
            if (keepOldState) {
                // Carries the current data into Loading so the UI can keep showing it during a
                // reload.
                dataFlow.emit(Loadable.Loading(dataFlow.value.dataIfLoaded()))
            } else {
                dataFlow.emit(Loadable.Loading())
            }
            val res = block()
            dataFlow.emit(Loadable.Loaded(res))
        } catch (e: Exception) {
            // Pairing the exception with the dog tag lets the log show where this coroutine was
            // launched, not just where it failed.
            val retrofitEx = e.attemptConvertToRetrofitExceptionWithDogTag(stackTraceDogTag)
            Timber.e(retrofitEx)
            dataFlow.emit(Loadable.Error(retrofitEx))
        }
    }

/**
 * WhileSubscribed(5_000) keeps the upstream running for 5 seconds after the last collector leaves,
 * so a brief gap such as a configuration change reuses it instead of restarting it.
 */
fun <T> Flow<T>.stateInViewModelScope(viewModel: ViewModel, initialValue: T): StateFlow<T> =
    stateIn(
        viewModel.viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        initialValue
    )

/**
 * Transforms the flow's output into an instance of [Loadable]
 * @param stackTraceDogTag Throwable to help trace down what function caused the flow to emit the value
 * @param existingState if an existing state is passed, we retain its value and continue to
 * display it instead of displaying an empty Loadable.Loading during the first emission
 */
fun <T> Flow<T>.toLoadable(stackTraceDogTag: Throwable = Throwable(), existingState: Loadable<T>? = null): Flow<Loadable<T>> =
    this.map<T, Loadable<T>> {
        Loadable.Loaded(it)
    }.onStart {
        // onStart emits before any upstream value, so collectors always see Loading first.
        emit(Loadable.Loading(existingState?.dataIfLoaded()))
    }.catch { ex ->
        // you will need to catch errors lower in the flow if you want to use the error
        // (ie. this only catches fatal errors)
        val retrofitEx = ex.attemptConvertToRetrofitExceptionWithDogTag(stackTraceDogTag)
        Timber.e(retrofitEx)
        emit(Loadable.Error(retrofitEx))
    }

/**
 * The view model of type [VM] kept by this owner (a back stack entry keeps it while it is on the
 * stack); [factory] makes it the first time it is asked for.
 */
inline fun <reified VM : ViewModel> androidx.lifecycle.ViewModelStoreOwner.restorableViewModel(
    crossinline factory: () -> VM
): VM = androidx.lifecycle.ViewModelProvider(this, object : androidx.lifecycle.ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = factory() as T
})[VM::class.java]
