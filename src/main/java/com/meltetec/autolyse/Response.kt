/*
 * A sealed result type: either Success holding data or Error holding a Throwable.
 */
package com.meltetec.autolyse

sealed class Response<D> {
    data class Success<D>(val data: D) : Response<D>()
    data class Error<D>(val error: Throwable) : Response<D>()
}
