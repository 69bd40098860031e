/*
 * Case-insensitive inequality of two strings; false when either is null.
 */
package com.intuit.iip.common.util

internal fun String?.didChange(other: String?) = this?.let { first ->
    other?.let { second ->
        !first.equals(second, true)
    }
} ?: false
