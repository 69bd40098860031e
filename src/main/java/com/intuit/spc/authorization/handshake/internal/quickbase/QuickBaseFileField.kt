package com.intuit.spc.authorization.handshake.internal.quickbase

import android.util.Base64

/**
 * A QuickBase file field.
 *
 * @property id The field ID as represented in QuickBase.
 * @property filename The name of the file.
 * @property value The Base64 encoded value of the file field.
 */
class QuickBaseFileField(
    id: Int,
    val filename: String,
    bytes: ByteArray
):QuickBaseField(id, Base64.encodeToString(bytes, Base64.NO_WRAP))
