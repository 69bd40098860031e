/*
 * Relays FeatureEvent values posted by one screen to whoever collects events, through a rendezvous
 * channel exposed as a hot shared flow in the ViewModel's scope.
 */
package com.meltetec.android.mcm.ui.commerce.arch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import timber.log.Timber

class SharedFeatureViewModel @Inject constructor() : ViewModel() {
    private val eventChannel: Channel<FeatureEvent> = Channel()

    /**
     * Draining of the channel starts at the first collector; with replay 0, an event emitted while
     * nobody collects is not kept for later collectors.
     */
    val events: Flow<FeatureEvent> = eventChannel.receiveAsFlow().shareIn(viewModelScope, SharingStarted.Lazily, 0)

    fun postEvent(event: FeatureEvent) {
        // Sending runs in a coroutine because a rendezvous send suspends until the shared flow
        // takes the event.
        viewModelScope.launch {
            Timber.d("sending event: $event")
            eventChannel.send(event)
        }
    }
}
