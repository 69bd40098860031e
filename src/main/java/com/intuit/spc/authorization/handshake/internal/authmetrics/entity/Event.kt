package com.intuit.spc.authorization.handshake.internal.authmetrics.entity

import java.util.Date
import java.util.UUID

/**
 * Generic data model for storing an event.
 * Uses [UUID.randomUUID] as the default id and stores the data blob and its iv as [ByteArray].
 */
class Event(
        val id: String = UUID.randomUUID().toString(),
        val data: ByteArray,
        val iv: ByteArray,
        val dataSize: Int = data.size,
        val creationDate: Date = Date()

)
