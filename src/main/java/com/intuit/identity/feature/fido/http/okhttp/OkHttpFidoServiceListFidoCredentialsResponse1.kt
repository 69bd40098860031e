/*
 * Predicate that reports a listing as not found exactly when the status code is 404.
 */
package com.intuit.identity.feature.fido.http.okhttp

import com.intuit.networking.NetworkResponse
import java.net.HttpURLConnection

internal val isListFidoCredentialsNotFound: (NetworkResponse) -> Boolean = { networkResponse ->
    networkResponse.statusCode == HttpURLConnection.HTTP_NOT_FOUND
}
