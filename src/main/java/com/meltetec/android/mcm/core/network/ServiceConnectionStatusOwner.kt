package com.meltetec.android.mcm.core.network

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

/**
 * A simple connection status holder that decouples itself from the connection callback logic
 * and can be used on its own.
 */
open class ServiceConnectionStatusOwner(
    private val observer: Observer,
    private val callback: Callback,
) : ServiceConnection {
    interface Observer {
        fun onServiceConnected()
        fun onServiceDisconnected()
    }

    interface Callback {
        fun onServiceConnected(name: ComponentName, service: IBinder)
        /**
         * A default no-op, so implementers only need to handle connection.
         */
        fun onServiceDisconnected(name: ComponentName) = Unit
    }

    /**
     * The callback runs first, so the observer sees the status change only after the callback has
     * handled it.
     */
    override fun onServiceDisconnected(name: ComponentName) {
        callback.onServiceDisconnected(name)
        observer.onServiceDisconnected()
    }

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        callback.onServiceConnected(name, service)
        observer.onServiceConnected()
    }
}
