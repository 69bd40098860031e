package com.intuit.spc.authorization.handshake.internal.authmetrics.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.intuit.spc.authorization.handshake.internal.authmetrics.entity.Event

/**
 * The stored auth-metrics events, oldest first.
 */
@Dao
interface EventDao {
    @Insert
    suspend fun insert(event: Event)

    @Query("SELECT * FROM Event ORDER BY creationDate ASC")
    suspend fun getAllEvents(): List<Event>

    /** The stored bytes of all events. */
    @Query("SELECT COALESCE(SUM(dataSize), 0) FROM Event")
    suspend fun getEventStoreSize(): Int

    /** Deletes the oldest event; the count of rows deleted. */
    @Query("DELETE FROM Event WHERE id = (SELECT id FROM Event ORDER BY creationDate ASC LIMIT 1)")
    suspend fun deleteOldestEvent(): Int

    @Delete
    suspend fun deleteEvents(events: List<Event>)
}
