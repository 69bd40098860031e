package com.meltetec.android.mcm.util.extensions

import com.meltetec.android.mcm.util.RetrofitException
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException
import retrofit2.HttpException

/**
 * Attempts to convert [Throwable] instances into [RetrofitException] instances
 * @return The converted [RetrofitException]s or, if no relevant conversion can be made, the same
 * [Throwable] that we started with
 */
fun Throwable.attemptConversionToRetrofitException(): Throwable {
    // Order matters because SocketTimeoutException is an IOException. If the IOException branch
    // came first, timeouts would be classed as Network.
    return when (this) {
        is TimeoutException, is SocketTimeoutException -> RetrofitException.Timeout(exception = this)
        is HttpException -> RetrofitException.Http(response = response())
        is IOException -> RetrofitException.Network(exception = this)
        else -> this
    }
}

/**
 * Attempts to convert [Throwable] instances into [RetrofitException] instances
 * @param stackTraceDogTag: Optional parameter to add a log of where this extension was called from.
 * You can get that by using ```Throwable()```
 * @return The converted [RetrofitException]s or, if no relevant conversion can be made, the same
 * [Throwable] that we started with
 */
fun Throwable.attemptConvertToRetrofitExceptionWithDogTag(stackTraceDogTag: Throwable = Throwable()): Throwable {
    val convertedException = attemptConversionToRetrofitException()
    // The result keeps the original trace, so it points at the failure rather than this call. When
    // nothing converts, this is the same object.
    convertedException.stackTrace = stackTrace
    // The default Throwable() is created at the call, so its trace records where conversion was
    // requested.
    convertedException.addSuppressed(stackTraceDogTag)
    return convertedException
}
