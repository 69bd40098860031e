/*
 * Declares the scheme and host that a URL type exposes.
 */
package com.intuit.identity.util.url

interface Url {
    val scheme: String
    val host: String
}
