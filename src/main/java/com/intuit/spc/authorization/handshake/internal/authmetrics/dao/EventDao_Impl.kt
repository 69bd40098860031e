/*
 * Runs EventDao's queries against the Room database it is given: inserts and deletes go through
 * entity adapters, while reads and the oldest-event delete use prepared statements. Each call goes
 * through performSuspending, which obtains a reader or writer connection and, for writes, a
 * transaction. An event is stored as id text, data and iv blobs, dataSize as a long and
 * creationDate as epoch milliseconds, and getAllEvents rebuilds each field from those.
 */
package com.intuit.spc.authorization.handshake.internal.authmetrics.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.intuit.spc.authorization.handshake.internal.authmetrics.entity.Event
import java.util.Date
import kotlin.reflect.KClass

/**
 * The implementation of [EventDao] that Room's annotation processor would generate (no processor runs in this
 * build); an event's creation date is stored as its epoch milliseconds.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL", "ClassName")
class EventDao_Impl(private val __db: RoomDatabase) : EventDao {
    /**
     * OR ABORT makes inserting an id that is already stored throw rather than replace the existing
     * row.
     */
    private val __insertAdapterOfEvent: EntityInsertAdapter<Event> = object : EntityInsertAdapter<Event>() {
        override fun createQuery(): String =
            "INSERT OR ABORT INTO `Event` (`id`,`data`,`iv`,`dataSize`,`creationDate`) VALUES (?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: Event) {
            statement.bindText(1, entity.id)
            statement.bindBlob(2, entity.data)
            statement.bindBlob(3, entity.iv)
            statement.bindLong(4, entity.dataSize.toLong())
            // Stored as epoch milliseconds; getAllEvents turns the number back into a Date.
            statement.bindLong(5, entity.creationDate.time)
        }
    }

    /**
     * Rows are matched by id alone; the other fields of the events passed in are not compared.
     */
    private val __deleteAdapterOfEvent: EntityDeleteOrUpdateAdapter<Event> = object : EntityDeleteOrUpdateAdapter<Event>() {
        override fun createQuery(): String = "DELETE FROM `Event` WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: Event) {
            statement.bindText(1, entity.id)
        }
    }

    /**
     * false, true means a writer connection inside a transaction.
     */
    override suspend fun insert(event: Event): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfEvent.insert(_connection, event)
    }

    /**
     * handleMultiple deletes every listed event in one transaction; ids that are no longer stored
     * delete nothing.
     */
    override suspend fun deleteEvents(events: List<Event>): Unit = performSuspending(__db, false, true) { _connection ->
        __deleteAdapterOfEvent.handleMultiple(_connection, events)
    }

    override suspend fun getAllEvents(): List<Event> {
        val _sql = "SELECT * FROM Event ORDER BY creationDate ASC"
        // true, false means a read-only connection with no transaction.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Indices are looked up by name, so the table's column order does not matter; a
                // missing column throws.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfData: Int = getColumnIndexOrThrow(_stmt, "data")
                val _columnIndexOfIv: Int = getColumnIndexOrThrow(_stmt, "iv")
                val _columnIndexOfDataSize: Int = getColumnIndexOrThrow(_stmt, "dataSize")
                val _columnIndexOfCreationDate: Int = getColumnIndexOrThrow(_stmt, "creationDate")
                val _result: MutableList<Event> = mutableListOf()
                while (_stmt.step()) {
                    // Rows arrive oldest first by creationDate, and dataSize is narrowed from the
                    // stored long back to Int.
                    _result.add(
                        Event(
                            _stmt.getText(_columnIndexOfId),
                            _stmt.getBlob(_columnIndexOfData),
                            _stmt.getBlob(_columnIndexOfIv),
                            _stmt.getLong(_columnIndexOfDataSize).toInt(),
                            Date(_stmt.getLong(_columnIndexOfCreationDate))
                        )
                    )
                }
                _result
            } finally {
                // Closed even when reading a row throws.
                _stmt.close()
            }
        }
    }

    override suspend fun getEventStoreSize(): Int {
        val _sql = "SELECT COALESCE(SUM(dataSize), 0) FROM Event"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // COALESCE turns the empty table's NULL sum into 0; sizes 100 and 250 give 350.
                // The long sum is narrowed to Int.
                if (_stmt.step()) _stmt.getLong(0).toInt() else 0
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun deleteOldestEvent(): Int {
        val _sql = "DELETE FROM Event WHERE id = (SELECT id FROM Event ORDER BY creationDate ASC LIMIT 1)"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // A single step runs the delete; the changed-row count is then 1 when an event was
                // removed and 0 on an empty table.
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    companion object {
        /**
         * The creation date is bound as a long directly, so no converters are required.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
