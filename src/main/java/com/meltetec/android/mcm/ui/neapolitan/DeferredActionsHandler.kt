/*
 * Queues UI actions and runs them only while the lifecycle is at least STARTED and the service is
 * connected. It retries on each new action, on reconnect and on ON_START.
 */
package com.meltetec.android.mcm.ui.neapolitan

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.meltetec.android.mcm.core.network.ServiceConnectionStatusOwner

class DeferredActionsHandler(private val lifecycleState: Lifecycle) :
    LifecycleObserver,
    ServiceConnectionStatusOwner.Observer {

    private val actions: MutableList<() -> Unit> = mutableListOf()
    private var connected: Boolean = false

    /**
     * Runs at once when both conditions hold; otherwise the action waits in the queue.
     */
    fun runOrDefer(action: () -> Unit) {
        actions.add(action)
        tryToRunDeferredActions()
    }

    override fun onServiceConnected() {
        connected = true
        tryToRunDeferredActions()
    }

    override fun onServiceDisconnected() {
        // Disconnecting keeps queued actions; they run after the next connect if the lifecycle is
        // started.
        connected = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun tryToRunDeferredActions() {
        if (this@DeferredActionsHandler.lifecycleState.currentState.isAtLeast(Lifecycle.State.STARTED) && connected) {
            // Runs the actions in the order they were queued, then empties the queue so none runs
            // twice.
            actions.forEach { it.invoke() }
            actions.clear()
        }
    }
}
