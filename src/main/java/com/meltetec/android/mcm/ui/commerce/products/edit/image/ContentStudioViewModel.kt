/*
 * Turns a content id chosen in the web page into a full-size file URL and publishes the outcome as
 * screen state. The state starts as the web view, and onContentSelected moves it to
 * NavigateBackAfterEdit with the URL, or to SelectionFailed with the error. The data center and
 * token are read once at construction and are used to build the WebView login address.
 */
package com.meltetec.android.mcm.ui.commerce.products.edit.image

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.data.BrandRepository
import com.meltetec.android.mcm.util.RetrofitObservableTransformer
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

class ContentStudioViewModel @Inject constructor(
    dispatcherProvider: DispatcherProvider,
    currentAccount: MCMAccount,
    val gson: Gson,
    private val brandRepository: BrandRepository,
) : ViewModel(){

    val dataCenter: String = currentAccount.datacenter()
    val token: String = currentAccount.token()

    /**
     * Starts in the web view state so the picker shows first.
     */
    private val contentStudioState = MutableStateFlow<ContentStudioState>(ContentStudioState.ContentStudioWebView)
    val uiState: StateFlow<ContentStudioState> = contentStudioState.asStateFlow()

    @SuppressLint("CheckResult")
    fun onContentSelected(contentId: String) {
        // Success and failure both act only by replacing the state value, and the mediator reacts
        // to that change.
        brandRepository.getFileFromManager(contentId).compose(RetrofitObservableTransformer()).subscribe(
            { fileManagerResponse ->
                contentStudioState.value = ContentStudioState.NavigateBackAfterEdit(fileManagerResponse.fullSizeUrl)
            },
            { error ->
                Timber.e(error, "something went wrong selecting image")
                // The error is kept in the state, but the mediator shows only a generic message.
                contentStudioState.value = ContentStudioState.SelectionFailed(error)
            }
        )
    }

}
