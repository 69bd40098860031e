package com.intuit.spc.authorization.handshake.internal.quickbase

/**
 * A QuickBase file.
 *
 * @property filename The name of the file.
 * @property bytes The data of the file.
 */
class QuickBaseFile(
    val filename: String,
    val bytes: ByteArray
)
