/*
 * JvmUuidFactory returns a new random type-4 UUID in its 36-character text form on each call.
 */
package com.intuit.identity.telemetry.data

import java.util.UUID

/**
 * Makes random UUID strings.
 */
interface UuidFactory {
    fun createRandom(): String
}

object JvmUuidFactory : UuidFactory {
    override fun createRandom(): String = UUID.randomUUID().toString()
}
