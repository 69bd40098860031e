/*
 * Tracks whether a progress dialog should show while the identity client updates its configuration
 * in a coroutine tied to this view model's lifetime, clearing the flag once the update call
 * returns.
 */
package com.intuit.spc.authorization.ui.signup.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.intuit.identity.IdentityClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SignUpFragmentViewModel(
    identityClient: IdentityClient
) : ViewModel() {

    /**
     * Starts true so the first value collectors read already shows the dialog, before the launched
     * coroutine runs.
     */
    private val _showProgressDialog = MutableStateFlow(true)
    val showProgressDialog: StateFlow<Boolean> = _showProgressDialog.asStateFlow()

    init {
        viewModelScope.launch {
            _showProgressDialog.value = true
            identityClient.updateConfigurationIfNeeded()
            _showProgressDialog.value = false
        }
    }
}
