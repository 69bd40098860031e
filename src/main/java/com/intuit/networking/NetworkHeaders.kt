/*
 * Declares read access to a response's headers, looked up by header name.
 */
package com.intuit.networking

interface NetworkHeaders {

    operator fun get(name: String): String?
}
