package com.intuit.spc.authorization.handshake.internal.quickbase

/**
 * A QuickBase call that failed: the errcode, errtext and errdetail of its answer (-1 when the
 * answer could not be read).
 */
class QuickBaseError(
    val errorCode: Int = -1,
    val errorText: String = "",
    val errorDetail: String = ""
) : Exception("QuickBase error $errorCode: $errorText $errorDetail")
