package com.intuit.spc.authorization.handshake.internal.security

import android.content.Context
import com.intuit.identity.Logger
import com.intuit.spc.authorization.handshake.internal.DataProtection
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * A data store with persistence managed by [dataProtection] and transactions created by
 * [transactionFactory]. The [T] type must be a subclass of [DataStoreTransaction] to support
 * transactions.
 */
open class DataStoreAccess<T : DataStoreTransaction>(
    context: Context,
    val dataProtection: DataProtection,
    private val transactionFactory: DataStoreTransactionFactory<T>,
) : CoroutineScope {
    /**
     * One thread runs every coroutine here, so transactions, deletes and cache access never
     * overlap and keep submission order.
     */
    override val coroutineContext = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    /**
     * Replay of one gives a new collector the latest snapshot.
     */
    private val flowMutable = MutableSharedFlow<T>(replay = 1)
    val flow: Flow<T> = flowMutable.asSharedFlow()

    init {
        launch {
            try {
                val directory = context.getDir("Authorization", Context.MODE_PRIVATE)
                dataProtection.initialize(directory)

                // Prime the in-memory cache and flow state
                transactionAsync {
                    // No-op
                }.await()
                publishFlow()
            } catch (t: Throwable) {
                Logger.getInstance().log(t)
            }
        }
    }

    fun deleteAllDataAsync() = launch {
        try {
            // Purge everything
            cachedItems = null
            dataProtection.deleteData()
        } catch (t: Throwable) {
            Logger.getInstance().log(t)
        }
    }

    /**
     * Calling this from this scope's thread would wait on work queued behind itself.
     */
    fun <R> transactionBlocking(actions: T.() -> R): R {
        return runBlocking {
            return@runBlocking transactionAsync(actions).await()
        }
    }
    fun <R> transactionAsync(actions: T.() -> R): Deferred<R> = async {
        try {
            // If the in-memory cache is null, load from disk
            if (cachedItems == null) {
                // A null load throws and leaves the cache null, so the next transaction retries
                // the load.
                cachedItems = dataProtection.loadDatastore()?.items
                    ?: throw Exception("Failed to load datastore for cache")
            }

            // Create a transaction for the data
            val transaction = transactionFactory.createTransaction(cachedItems!!)

            // Run the actions and capture the result to return to the caller
            val result = actions(transaction)

            if (transaction.wasDataModified) {
                // We need to save the data
                val datastore = dataProtection.loadDatastore()
                    ?: throw Exception("Failed to load datastore before save")
                datastore.items = transaction.data
                dataProtection.saveDatastore(datastore)
                // The cache updates only after the save returns, so a failed save keeps the old
                // items.
                cachedItems = transaction.data

                // Publish the updated data
                publishFlow()
            }

            return@async result
        } catch (t: Throwable) {
            Logger.getInstance().log(t)

            // Republish the in-memory cached data
            publishFlow()
            // Callers see this from await; the flow republishes the unchanged cache.
            throw SecureDataException(t.message, t)
        }
    }

    /**
     * Emits over a copy; an empty map is used while the cache is null.
     */
    private suspend fun publishFlow() {
        // Note that mutations to the transaction do not apply to the actual cached data
        flowMutable.emit(transactionFactory.createTransaction(cachedItems
            ?: mapOf<String, Any?>()))
    }

    private var cachedItems: Map<String, Any?>? = null
}
