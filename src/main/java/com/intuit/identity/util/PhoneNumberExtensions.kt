/*
 * Removes every space from a phone number and leaves all other characters unchanged.
 */
package com.intuit.identity.util

fun String.toE164(): String {
    return this.replace(" ", "")
}
