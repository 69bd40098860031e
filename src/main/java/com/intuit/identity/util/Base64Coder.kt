/*
 * Declares the one-method contract for turning a string into Base64 text.
 */
package com.intuit.identity.util

interface Base64Coder {
    fun encode(value: String): String
}
