/*
 * Implementers expose one NetworkInterceptor through authorizationInterceptor for callers to
 * attach.
 */
package com.intuit.identity

import com.intuit.networking.NetworkInterceptor

interface ClientCredentialsProvider {
    val authorizationInterceptor: NetworkInterceptor
}
