package com.meltetec.autolyse

import kotlinx.serialization.Serializable

/** The {code, message} body of a failed call. */
@Serializable
data class AutolyseError(val code: String, val message: String)
