package com.intuit.spc.authorization.handshake.internal.authmetrics

import android.annotation.SuppressLint
import android.content.Context
import androidx.room.Room
import com.google.gson.Gson
import com.intuit.identity.AuthorizationClient
import com.intuit.identity.config.AuthMetricsConfiguration
import com.intuit.identity.config.ConfigurationController
import com.intuit.identity.internal.analytics.MetricsEventSequencer
import com.intuit.identity.internal.analytics.ProcessSequencer
import com.intuit.identity.internal.crypto.AndroidKeyStoreCrypto
import com.intuit.identity.internal.crypto.Crypto
import com.intuit.identity.internal.crypto.EncryptedData
import com.intuit.identity.telemetry.data.UniqueIdentifier
import com.intuit.identity.telemetry.logging.IdentityLogger
import com.intuit.identity.telemetry.logging.TaggedIdentityLogger
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.handshake.internal.getInternalUserIdPseudonym
import com.intuit.spc.authorization.handshake.internal.authmetrics.authmetricsevent.AuthMetricsEvent
import com.intuit.spc.authorization.handshake.internal.authmetrics.authmetricsevent.DeviceData
import com.intuit.spc.authorization.handshake.internal.authmetrics.authmetricsevent.ErrorData
import com.intuit.spc.authorization.handshake.internal.authmetrics.authmetricsevent.EventData
import com.intuit.spc.authorization.handshake.internal.authmetrics.authmetricsevent.HostAppData
import com.intuit.spc.authorization.handshake.internal.authmetrics.authmetricsevent.IdentificationData
import com.intuit.spc.authorization.handshake.internal.authmetrics.authmetricsevent.LibraryData
import com.intuit.spc.authorization.handshake.internal.authmetrics.authmetricsevent.LocaleData
import com.intuit.spc.authorization.handshake.internal.authmetrics.authmetricsevent.NetworkData
import com.intuit.spc.authorization.handshake.internal.authmetrics.authmetricsevent.UserData
import com.intuit.spc.authorization.handshake.internal.authmetrics.entity.Event
import com.intuit.spc.authorization.handshake.internal.http.exceptions.RemoteLoggingServiceException
import com.intuit.spc.authorization.handshake.internal.http.requests.activateProxyClient
import com.intuit.spc.authorization.handshake.internal.http.requests.sendAuthMetrics as sendAuthMetricsRequest
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The default scope runs on one dedicated thread, so background inserts and sends execute one at a
 * time except where they suspend.
 */
internal class AuthMetricsApiManager(
    val authClient: AuthorizationClient,
    private val uniqueIdentifier: UniqueIdentifier,
    store: AuthMetricsStore? = null,
    config: AuthMetricsConfiguration? = null,
    private val logger: IdentityLogger = TaggedIdentityLogger("Identity/RemoteLogging"),
    private val coroutineScope: CoroutineScope = CoroutineScope(Executors.newFixedThreadPool(1).asCoroutineDispatcher())
) {
    // region Properties
    private val tag = "AuthMetrics"
    /**
     * This is the ratio assumed when converting the per-send byte limit into a stored-size budget.
     */
    private val minExpectedCompressionRatio = 0.55f
    private val retryTimeInterval = 30 * 1000L
    private var timer: Timer? = null
    private var isTimerStarted: Boolean = false
    private var manualOverrideConfiguration: AuthMetricsConfiguration? = null
    private lateinit var authMetricsStore: AuthMetricsStore
    /**
     * This is re-read on every access, so limits follow the current ConfigurationController values
     * unless an override was set.
     */
    private val authMetricsConfiguration: AuthMetricsConfiguration
        get() = manualOverrideConfiguration ?: AuthMetricsConfiguration(
            ConfigurationController.config.authMetrics.maxStoredByteCount,
            ConfigurationController.config.authMetrics.maxByteCountPerSend,
            ConfigurationController.config.authMetrics.sendWhenStorageExceedsPercentage,
            ConfigurationController.config.authMetrics.sendingEnabled
        )
    private val crypto: Crypto = AndroidKeyStoreCrypto("com.intuit.spc.authorization.authmetrics.key")
    private val context: Context = authClient.contextInternal
    private val mutex = Mutex()
    private val authMetricsStatistics: AuthMetricsStatistics = AuthMetricsStatistics()
    init {
        // Without a provided store, activate the proxy client (when required) in the background
        // before creating the database
        if (store == null) {
            coroutineScope.launch {
                try {
                    if (authClient.isProxyActivationRequiredInternal) {
                        authClient.httpClientInternal.activateProxyClient()
                    }
                    // The store is set before the config, so the timer started by setConfig finds
                    // the store already assigned when it was built successfully.
                    setStore(store)
                    setConfig(config)
                } catch (e: Exception) {
                    logger.e("Failed to initialize remote logger", e)
                }
            }
        } else {
            setStore(store)
            setConfig(config)
        }
    }
    // endregion
    // region Setter functions that configure this manager
    private fun setStore(store: AuthMetricsStore?) {
        try {
            this.authMetricsStore = store ?: run {  // build DB locally if not provided
                Room.databaseBuilder(
                    context,
                    AuthMetricsStore::class.java, "$tag${authClient.configurationUtilInternal.identityEnvironment}"
                )
                    .fallbackToDestructiveMigration()
                    .build()
            }
        } catch (e: Throwable) {
            logger.e("AuthMetrics unable to create database", e)
        }
    }

    fun setConfig(config: AuthMetricsConfiguration?) {
        config?.let {
            this.manualOverrideConfiguration = it
        }
        startTimerTask()
    }
    // endregion
    // region Scheduled send processing and current timer logic
    private fun startTimerTask() {
        // The flag makes repeated setConfig calls reuse one timer instead of scheduling another.
        if (!isTimerStarted) {
            isTimerStarted = true
            timer = Timer().also {
                it.schedule(object : TimerTask() {
                    override fun run() {
                        // Work is handed from the Timer thread to the manager's scope, so database
                        // and network calls run on its dispatcher.
                        coroutineScope.launch {
                            try {
                                // The single-thread dispatcher still interleaves coroutines at
                                // suspension points. The mutex keeps a timer send and an
                                // insert-triggered send from reading, sending or deleting the same
                                // events at once.
                                mutex.withLock {
                                    sendAuthMetrics()
                                }
                            } catch (e: Exception) {
                                logger.e("Failed to send auth metrics", e)
                            }
                        }
                    }
                }, retryTimeInterval, retryTimeInterval)
            }
        }
    }

    fun stopTimerTask() {
        this.timer?.let {
            it.cancel()
            timer = null
            isTimerStarted = false
            logger.d("$tag - stopped current TimerTask.")
        }
    }
    // endregion
    // region Event insertion functionality
    @SuppressLint("CheckResult")
    fun insert(eventAttributes: Map<String, String>) {
        // The store stays uninitialized while background setup is still running, or after the
        // database failed to build. Events inserted then are dropped.
        if (!this::authMetricsStore.isInitialized) {
            return
        }
        // Construct, encrypt and persist the event in the background
        coroutineScope.launch {
            val event: Event
            try {
                event = formatEventWithMetadata(eventAttributes)
            } catch (e: Exception) {
                // construction and/or encryption error
                logger.e("Failed to format event with metadata", e)
                return@launch
            }
            try {
                // Insert the event in question into the database of events to-be-submitted
                authMetricsStore.insert(event)
                // Check to see if a size-based submission condition has been reached; if so, trigger it
                mutex.withLock {
                    if (authMetricsStore.getEventStoreSize() >= authMetricsConfiguration.maxStoredByteCount * authMetricsConfiguration.sendWhenStorageExceedsPercentage) {
                        // event storage portion of total storage size exceeds config-set maximum
                        sendAuthMetrics()
                    }
                    // This is checked after the size-based send, so events sent and deleted there
                    // are not purged here as well.
                    if (getTotalStoreSize() >= authMetricsConfiguration.maxStoredByteCount) {
                        // total storage size exceeds config-set maximum
                        onStorageLimitExceeded()
                    }
                }
            } catch (e: Exception) {
                // database error
                logger.e("Error during insert", e)
                return@launch
            }
        }
    }

    // Returns the current number of bytes being stored in the Room database
    private suspend fun getTotalStoreSize(): Int {
        return authMetricsStore.getEventStoreSize()
    }
    // endregion
    // region Networking code
    // Builds the metrics payload for the given attributes and encrypts it into a storable event
    private suspend fun formatEventWithMetadata(eventAttributes: Map<String, String>): Event {
        val date = Date()
        val errorPayload = mapOf("timestamp" to date.time.toString())
        val event = try {
            // convert eventAttributes map into AuthMetricsEvent
            AuthMetricsEvent(
                errorPayload,
                tag,
                IdentificationData(
                    date,
                    ProcessSequencer.nextValue(),
                    MetricsEventSequencer.nextValue(context)
                ),
                DeviceData(context, uniqueIdentifier.get()),
                NetworkData(context),
                HostAppData(context, authClient.offeringId),
                LibraryData(),
                LocaleData(context),
                UserData(authClient.getInternalUserIdPseudonym())
            ).also {
                // Only the category "error" goes into the error section; every other value is
                // recorded as a regular event.
                if (eventAttributes[MetricsAttributeName.EVENT_CATEGORY.value] == "error") {
                    it.error = ErrorData(eventAttributes)
                } else {
                    it.event = EventData(eventAttributes)
                }
            }
        } catch (e: Exception) {
            logger.d("Unable to construct event payload", e) // Lib had a unexpected issue
            // If the full payload cannot be built, a reduced event with the timestamp, tag and the
            // exception is still stored.
            AuthMetricsEvent(errorPayload, tag).apply {
                this.error = ErrorData(eventAttributes, e)
            }
        }
        // Only the encrypted bytes and their IV are persisted. Decryption needs both.
        val (data, iv) = crypto.encrypt(Gson().toJson(event).toByteArray())
        // The creation time is stored as the event's sequence.
        return Event(data = data, iv = iv, creationDate = date)
    }

    private suspend fun sendAuthMetrics() {
        if (!this::authMetricsStore.isInitialized) {
            return
        }
        // grab all db entries
        // while grabbing all db entries, check if total size exceeds fixed byte count
        var totalSize = 0
        var currentBatchOfEvents = mutableListOf<Event>()
        authMetricsStore.getAllEvents().forEach { event ->
            // estimate byte-count including compression
            val tentativeEventSize = event.dataSize
            // The limit is in stored bytes, stretched by the expected compression ratio. For
            // example, a per-send limit of 100,000 admits about 181,818 stored bytes per batch
            // (100,000 / 0.55).
            if (totalSize + tentativeEventSize <= authMetricsConfiguration.maxByteCountPerSend / minExpectedCompressionRatio) {
                currentBatchOfEvents.add(event)
                totalSize += tentativeEventSize
            } else {
                // submit batch of events
                prepareForSend(currentBatchOfEvents.toList())
                // iterate to the next batch of events
                currentBatchOfEvents = mutableListOf(event)
                totalSize = tentativeEventSize
            }
        }
        // submit the remaining batch
        prepareForSend(currentBatchOfEvents)
    }

    // Decrypts the event data and prepares it for sending
    private suspend fun prepareForSend(currentBatchOfEvents: List<Event>) {
        val eventsInCurrentBatchMarkedForDeletion = arrayListOf<Event>()
        val eventsInCurrentBatchToSend = arrayListOf<Pair<Event, AuthMetricsEvent>>()
        currentBatchOfEvents.forEach { e ->
            try {
                val metricsEventString = crypto.decrypt(EncryptedData(e.data, e.iv)).toString(Charsets.UTF_8)
                val metricsEvent = Gson().fromJson(metricsEventString, AuthMetricsEvent::class.java)
                eventsInCurrentBatchToSend.add(e to metricsEvent)
            } catch (exception: Exception) {
                // decryption or parsing failed and event is not retrievable successfully
                eventsInCurrentBatchMarkedForDeletion.add(e)
            }
        }
        // Perform deletion immediately to free up storage
        authMetricsStore.deleteEvents(eventsInCurrentBatchMarkedForDeletion)
        // Prepare for firing off a send job to the service
        send(eventsInCurrentBatchToSend)
    }

    // Sends a batch of events to the remote logging service
    private suspend fun send(events: List<Pair<Event, AuthMetricsEvent>>) {
        // When sending is disabled, events stay stored. Growth is then bounded only by the
        // oldest-first purge on insert.
        if (!authMetricsConfiguration.sendingEnabled || events.isEmpty()) {
            return
        }
        // Call into backend APIs to send auth metrics to server
        try {
            authClient.httpClientInternal.sendAuthMetricsRequest(ArrayList(events.map { it.second }))
        } catch (remoteError: RemoteLoggingServiceException) {
            // Nothing is deleted on failure, so the same events are retried on the next timer
            // tick.
            sendFailed(remoteError)
            return
        } catch (otherErrorDuringApiCall: Exception) {
            logger.e("Failed to send auth metrics", otherErrorDuringApiCall)
            return
        }

        // Send success; events that were successfully sent shall be deleted
        try {
            // Events are deleted only once the request has returned without an exception.
            sendSuccess(events.map { it.first })
        } catch (remoteError: RemoteLoggingServiceException) {
            sendFailed(remoteError)
        } catch (otherErrorDuringApiCall: Exception) {
            logger.e("Failed to send auth metrics", otherErrorDuringApiCall)
        }
    }

    private suspend fun sendSuccess(eventsToDelete: List<Event>) {
        // Events that were successfully sent by the network task need to be deleted to free up storage for new events
        authMetricsStore.deleteEvents(eventsToDelete)
        authMetricsStatistics.eventsPurgedDueToSend += eventsToDelete.size // update instrumentation data
        logger.d("$tag sendSuccess")
    }

    private fun sendFailed(networkError: RemoteLoggingServiceException) {
        logger.d("$tag sendFailed")
    }
    // endregion
    // region Storage management
    private suspend fun onStorageLimitExceeded() {
        // purge oldest events until the total amount of stored bytes drops below the byte count limitation
        while (getTotalStoreSize() >= authMetricsConfiguration.maxStoredByteCount) {
            authMetricsStatistics.eventsPurgedDueToStorage += authMetricsStore.deleteOldestEvent()
        }
    }
    // endregion
}
