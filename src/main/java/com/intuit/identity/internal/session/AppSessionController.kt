/*
 * Holds the lifecycle controller and application context for app sessions, and builds a coroutine
 * scope on the given dispatcher, IO unless another is passed.
 */
package com.intuit.identity.internal.session

import android.content.Context
import com.intuit.identity.SessionPolicy
import com.intuit.identity.components.lifecycle.AppLifecycleController
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class AppSessionController(
    private val appLifecycleController: AppLifecycleController,
    private val applicationContext: Context,
    sessionPolicy: SessionPolicy?,
    coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    private val coroutineScope: CoroutineScope = CoroutineScope(coroutineDispatcher)
}
