package com.intuit.identity.common

import kotlinx.serialization.Serializable

/**
 *
 * This class represents a data object with no content.
 *
 */
@Serializable
object NoContent
