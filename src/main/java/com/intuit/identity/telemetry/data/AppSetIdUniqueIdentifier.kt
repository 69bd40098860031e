/*
 * Supplies the AppSet ID from Google Play services by awaiting the client's task on the IO
 * dispatcher. Any exception is logged and replaced by the fixed string "not-available".
 */
package com.intuit.identity.telemetry.data

import android.content.Context
import com.google.android.gms.appset.AppSet
import com.google.android.gms.appset.AppSetIdClient
import com.intuit.identity.telemetry.logging.IdentityLogger
import com.intuit.identity.telemetry.logging.TaggedIdentityLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await

/**
 * A [UniqueIdentifier] implemented by the AppSet API.
 */
class AppSetIdUniqueIdentifier(
    context: Context,
    private val client: AppSetIdClient = AppSet.getClient(context),
    private val logger: IdentityLogger = TaggedIdentityLogger()
) : UniqueIdentifier {
    override suspend fun get() = try {
        withContext(Dispatchers.IO) {
            // await suspends until the task completes and rethrows the task's exception if it
            // failed.
            client.appSetIdInfo.await().id
        }
    } catch (e: Exception) {
        logger.e("Failed to retrieve AppSet ID", e)

        "not-available"
    }
}
