/*
 * Defines a Room database for auth metric events whose methods wrap each EventDao call so that no
 * storage exception reaches the caller. Each failure is logged twice, once as a message and once
 * with the exception. The method then returns a fallback result, so callers must check the return
 * value to tell a failure from a success.
 */
package com.intuit.spc.authorization.handshake.internal.authmetrics

import androidx.room.RoomDatabase
import com.intuit.identity.Logger
import com.intuit.spc.authorization.handshake.internal.authmetrics.dao.EventDao
import com.intuit.spc.authorization.handshake.internal.authmetrics.entity.Event

abstract class AuthMetricsStore : RoomDatabase() {
    abstract fun eventStoreDao(): EventDao

    suspend fun insert(event: Event) {
        try {
            eventStoreDao().insert(event)
        } catch (e: Exception) {
            Logger.getInstance().logError("EventStore insert event failed")
            Logger.getInstance().log(e)
        }
    }

    /**
     * A failed read returns an empty list, which callers cannot tell apart from an empty store.
     */
    suspend fun getAllEvents(): List<Event> {
        return try {
            eventStoreDao().getAllEvents()
        } catch (e: Exception) {
            Logger.getInstance().logError("EventStore getAllEvents failed")
            Logger.getInstance().log(e)
            emptyList()
        }
    }

    /**
     * -1 marks a failed count and differs from a real size of 0, so callers that compare against a
     * limit need to handle it.
     */
    suspend fun getEventStoreSize(): Int {
        return try {
            eventStoreDao().getEventStoreSize()
        } catch (e: Exception) {
            Logger.getInstance().logError("EventStore getEventStoreSize failed")
            Logger.getInstance().log(e)
            -1
        }
    }

    /**
     * Returns the DAO's result, or 0 when the delete throws.
     */
    suspend fun deleteOldestEvent(): Int {
        return try {
            eventStoreDao().deleteOldestEvent()
        } catch (e: Exception) {
            Logger.getInstance().logError("EventStore deleteOldestEvent failed")
            Logger.getInstance().log(e)
            0
        }
    }

    suspend fun deleteEvents(events: List<Event>) {
        try {
            eventStoreDao().deleteEvents(events)
        } catch (e: Exception) {
            Logger.getInstance().logError("EventStore deleteEvents failed")
            Logger.getInstance().log(e)
        }
    }
}
