/*
 * Loads the user's social network state from SocialNetworksRepository off the main thread and
 * publishes it to the fragment as a SocialPostCreationPlatformUiItem inside a Resource. The
 * fragment must be attached through attachLiveData before values reach its resource view.
 * initialLoad then starts the fetch, which posts progress and then success, or sends a thrown
 * error to RequestCoroutineExceptionHandler.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.creation.platform

import android.annotation.SuppressLint
import androidx.lifecycle.viewModelScope
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.api.value.SocialNetworks
import com.meltetec.android.mcm.data.SocialNetworksRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.util.networking.RequestCoroutineExceptionHandler
import javax.inject.Inject
import kotlinx.coroutines.launch

class SocialPostCreationPlatformViewModel @Inject constructor(
    val repository: SocialNetworksRepository,
    private val dispatcherProvider: DispatcherProvider
) : BaseViewModel<SocialPostCreationPlatformFragment>() {

        val socialPostCreationPlatformData = ResourceLiveData<SocialPostCreationPlatformUiItem>()

        override fun attachLiveData(view: SocialPostCreationPlatformFragment) {
            socialPostCreationPlatformData.attach(
                    view,
                    view.socialPostCreationPlatformResourceView(),
                    false,
                    true
            )
        }

        fun initialLoad() {
            // The fetch starts only when ResourceLiveData.initialLoad() returns true. Calling
            // loadSocialPostCreationPlatforms directly reloads regardless of that check.
            if (socialPostCreationPlatformData.initialLoad()) {
                loadSocialPostCreationPlatforms()
            }
        }

        @SuppressLint("CheckResult")
        fun loadSocialPostCreationPlatforms() {
            // Runs on the IO dispatcher, so values are posted rather than set. An exception from
            // getSocialNetworks reaches the handler, and the success post is then skipped.
            viewModelScope.launch(dispatcherProvider.io() + RequestCoroutineExceptionHandler(socialPostCreationPlatformData, Throwable())) {
                socialPostCreationPlatformData.postValue(Resource.progress(socialPostCreationPlatformData))
                val socialNetworks: SocialNetworks = repository.getSocialNetworks()
                val socialPostCreationPlatformUiItem = SocialPostCreationPlatformUiItem(socialNetworks)
                socialPostCreationPlatformData.postValue(Resource.success(socialPostCreationPlatformUiItem))
            }
        }
}
