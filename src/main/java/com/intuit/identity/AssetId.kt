package com.intuit.identity

/**
 * The id of the app's asset, sent with the client's requests and metrics.
 */
data class AssetId(val value: String)
