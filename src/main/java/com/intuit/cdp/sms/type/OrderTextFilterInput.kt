/*
 * Order text filter: which field to match, the text, and optional case sensitivity.
 */
package com.intuit.cdp.sms.type

import com.apollographql.apollo.api.Optional

data class OrderTextFilterInput(
  val caseSensitive: Optional<Boolean?> = Optional.Absent,
  val field: OrderTermFields,
  val text: String
)
