package com.intuit.identity.accountinfo.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.intuit.identity.IdentityClient
import com.intuit.iip.common.util.extensions.fetchUserInfoAsyncInternal
import com.intuit.iip.common.util.extensions.getUserInfoInternal

class AccountInfoPanelViewModel : ViewModel() {

    private val _accountInfoPanelLiveData = MutableLiveData<AccountInfoPanel>()
    val accountInfoPanelLiveData: LiveData<AccountInfoPanel> = _accountInfoPanelLiveData

    /**
     * Loads User Info into live data.
     * @param identityClient The [IdentityClient] whose authorization client provides the user info.
     */
    fun loadUserInfo(identityClient: IdentityClient) {
        // postValue lets this run off the main thread, as it does from the fetch callback. Values
        // posted before the main thread runs collapse to the last one.
        _accountInfoPanelLiveData.postValue(identityClient.authorizationClient.getUserInfoInternal())
    }

    /**
     * Fetches User Info and then loads it into live data.
     * @param identityClient The [IdentityClient] whose authorization client fetches the user info.
     */
    fun fetchUserInfo(identityClient: IdentityClient) {
        // The callback re-reads the user info once the fetch completes.
        identityClient.authorizationClient.fetchUserInfoAsyncInternal { loadUserInfo(identityClient) }
    }
}
