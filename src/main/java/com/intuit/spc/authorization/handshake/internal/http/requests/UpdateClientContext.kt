/*
 * Starts client activation in a networking coroutine and returns its Job without waiting.
 */
package com.intuit.spc.authorization.handshake.internal.http.requests

import com.intuit.spc.authorization.handshake.internal.http.HttpClient
import kotlinx.coroutines.Job

internal fun HttpClient.updateClientContextAsync(): Job = HttpClient.launchNetworking { activateClient() }
