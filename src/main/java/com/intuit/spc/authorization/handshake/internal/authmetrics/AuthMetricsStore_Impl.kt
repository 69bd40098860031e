/*
 * Supplies Room with the schema of the auth-metrics database and its single DAO. The open delegate
 * creates, drops and validates the Event table and records the identity hash, while the
 * invalidation tracker, the clear and the DAO accessor all name that same table. When Room opens
 * the database it calls createOpenDelegate; createAllTables runs only for a new file, and onOpen
 * runs once the schema is in place. The CREATE statement, the columns checked in onValidateSchema
 * and the bindings in EventDao_Impl must agree, or validation fails on open.
 */
package com.intuit.spc.authorization.handshake.internal.authmetrics

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.intuit.spc.authorization.handshake.internal.authmetrics.dao.EventDao
import com.intuit.spc.authorization.handshake.internal.authmetrics.dao.EventDao_Impl
import kotlin.reflect.KClass

/**
 * The implementation of [AuthMetricsStore] that Room's annotation processor would generate (no processor runs in
 * this build): one table, Event, at version 1. Room.databaseBuilder finds it by its name.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL", "ClassName")
class AuthMetricsStore_Impl : AuthMetricsStore() {
    /**
     * Built on first use and then reused, so every call to eventStoreDao returns the same
     * EventDao_Impl bound to this database.
     */
    private val _eventDao: Lazy<EventDao> = lazy { EventDao_Impl(this) }

    override fun createOpenDelegate(): RoomOpenDelegate {
        // Version 1, with the same hash passed as both the identity hash and the legacy hash; Room
        // compares it with the value stored in room_master_table when it opens an existing file.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {
            override fun createAllTables(connection: SQLiteConnection) {
                connection.execSQL(CREATE_EVENT)
                // Row 42 of room_master_table holds the identity hash that later opens check;
                // INSERT OR REPLACE keeps that one row current instead of adding another.
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(connection: SQLiteConnection) {
                // Only Event is dropped; room_master_table stays.
                connection.execSQL("DROP TABLE IF EXISTS `Event`")
            }

            override fun onCreate(connection: SQLiteConnection) {
            }

            override fun onOpen(connection: SQLiteConnection) {
                // Starts tracking Event once the connection is open, so observers of the table
                // learn of later writes.
                internalInitInvalidationTracker(connection)
            }

            override fun onPreMigrate(connection: SQLiteConnection) {
                // Clears full-text-search sync triggers before any migration; this schema declares
                // no such tables.
                dropFtsSyncTriggers(connection)
            }

            override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // Builds the expected Event table: id is the primary key at position 1, every column
            // is NOT NULL, and no foreign keys or indices are expected. TableInfo.read describes
            // the real table; any difference in a column's name, type, nullability or key position
            // returns a failed result whose message shows both.
            override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                val _columnsEvent: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsEvent["id"] = TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsEvent["data"] = TableInfo.Column("data", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsEvent["iv"] = TableInfo.Column("iv", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsEvent["dataSize"] = TableInfo.Column("dataSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsEvent["creationDate"] =
                    TableInfo.Column("creationDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                val _infoEvent = TableInfo("Event", _columnsEvent, mutableSetOf(), mutableSetOf())
                val _existingEvent = TableInfo.read(connection, "Event")
                if (!_infoEvent.equals(_existingEvent)) {
                    return RoomOpenDelegate.ValidationResult(false, "Event(Event).\n Expected:\n$_infoEvent\n Found:\n$_existingEvent")
                }
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    /**
     * No shadow tables or views are mapped, so Event is the only table tracked.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "Event")

    override fun clearAllTables() {
        // false tells the clear that there are no foreign keys to defer; it deletes rows from
        // Event alone.
        super.performClear(false, "Event")
    }

    /**
     * EventDao needs no type converters, so its list is empty.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> =
        mutableMapOf(EventDao::class to EventDao_Impl.getRequiredConverters())

    /**
     * Version 1 has no earlier schema, so no auto-migration specs or migrations exist.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> = mutableListOf()

    override fun eventStoreDao(): EventDao = _eventDao.value

    private companion object {
        const val IDENTITY_HASH = "7d1f2a4c3b9e8d6f5a0c1b2e3d4f5a6b"
        /**
         * Same columns, order and constraints as the TableInfo built in onValidateSchema; a change
         * to one needs the same change in the other.
         */
        const val CREATE_EVENT = "CREATE TABLE IF NOT EXISTS `Event` (`id` TEXT NOT NULL, `data` BLOB NOT NULL, " +
            "`iv` BLOB NOT NULL, `dataSize` INTEGER NOT NULL, `creationDate` INTEGER NOT NULL, PRIMARY KEY(`id`))"
    }
}
