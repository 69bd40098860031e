/*
 * Fetch outcome: Success carries the data; Error carries a status message and the causing
 * exception.
 */
package com.intuit.android.dynamiceventing

internal sealed class AndroidEventingConfigurationResult<out T> {
    data class Success<out T>(val data: T) : AndroidEventingConfigurationResult<T>()
    data class Error(val statusMsg: String?, val exception: Exception) :
        AndroidEventingConfigurationResult<Nothing>()
}
