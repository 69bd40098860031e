package com.intuit.identity.config.http

/**
 * What a remote configuration fetch found: a new configuration (RemoteConfigChanged) or the one
 * already held (RemoteConfigUnchanged).
 */
sealed interface RemoteConfigState

object RemoteConfigUnchanged : RemoteConfigState
