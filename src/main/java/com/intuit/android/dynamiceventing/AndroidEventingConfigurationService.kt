/*
 * Fetches a configuration document over HTTP on a one-off background thread and waits at most ten
 * seconds for it, wrapping the body or the failure in an AndroidEventingConfigurationResult. The
 * worker sets errorMessage and stackTrace as side effects, and the calling thread reads
 * errorMessage after the wait. These fields are never reset, so values from an earlier call on the
 * same instance can remain.
 */
package com.intuit.android.dynamiceventing

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import org.apache.commons.lang3.exception.ExceptionUtils

internal class AndroidEventingConfigurationService {

    companion object {
        /**
         * In milliseconds: 10 * 1000 = 10,000 ms, or ten seconds.
         */
        const val LIVE_CONFIG_FETCH_TIMEOUT = 10 * 1000L
    }

    var stackTrace: String? = null
    var errorMessage: String = "Dynamic Eventing Server Config Parse Failure"
        private set

    fun loadLiveConfig(configUrl: String): AndroidEventingConfigurationResult<String> {

        // create thread
        val executor = Executors.newSingleThreadExecutor()

        // fetch the config on the background thread
        val future = executor.submit(Callable {

            var conn:HttpURLConnection? = null
            // Starts at 0 and stays 0 if opening the connection throws; it becomes null when the
            // cast to HttpURLConnection fails.
            var responseCode: Int? = 0
            try {
                conn = URL(configUrl).openConnection() as? HttpURLConnection
                responseCode = conn?.responseCode
            }
            catch (e: Exception) {
                // Only exceptions with a message update errorMessage and stackTrace; others keep
                // the previous values.
                e.message?.let {
                    errorMessage = it
                    stackTrace = ExceptionUtils.getStackTrace(e)
                }
            }
            conn?.let {
                try {
                    // Only 2xx codes read the body. For example, a 404 reads the error stream into
                    // errorMessage, and the Callable returns null.
                    if (responseCode != null && responseCode in (200..299)) {

                        val reader = BufferedReader(
                            InputStreamReader(conn.inputStream)
                        )

                        val responseValue = reader.use { r -> r.readText() }

                        return@Callable responseValue
                    } else {
                        conn.errorStream?.let { stream ->
                            val reader = BufferedReader(
                                InputStreamReader(stream)
                            )

                            errorMessage = reader.use { r -> r.readText() }
                        }
                    }
                } finally {
                    // Runs on both the success return and the error path.
                    conn.disconnect()
                }
            }
            return@Callable null
        })

        // wait up to 10 seconds for the result
        return try {
            // A null result means a non-2xx response or a failed connection, and errorMessage then
            // holds the server's error text or the exception message.
            val result = future.get(LIVE_CONFIG_FETCH_TIMEOUT, TimeUnit.MILLISECONDS)
            if (result != null) {
                AndroidEventingConfigurationResult.Success(result)
            } else {
                AndroidEventingConfigurationResult.Error(
                    "Dynamic_Eventing_Data_Fetch_Failure",
                    Exception(errorMessage)
                )
            }
        } catch (e: Exception) {
            when (e) {

                is TimeoutException ->
                    AndroidEventingConfigurationResult.Error(
                        "Dynamic_Eventing_Data_Fetch_Timeout",
                        Exception()
                    )

                else -> AndroidEventingConfigurationResult.Error(
                    "Dynamic_Eventing_Data_Fetch_Failure",
                    e
                )
            }
        } finally {
            // Interrupts the worker if it is still running after a timeout, and releases the
            // thread.
            executor.shutdownNow()
        }
    }
}
