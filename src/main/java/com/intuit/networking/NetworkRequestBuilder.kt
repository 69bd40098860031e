package com.intuit.networking

/**
 * appendHeader returns a builder, so calls can chain and end with build().
 */
interface NetworkRequestBuilder {

  /**
   * Add [name]:[value] to the request headers
   */
  fun appendHeader(name: String, value: String): NetworkRequestBuilder

  fun build(): NetworkRequest

  /**
   * Attributes the built request carries
   */
  val attributes: MutableList<Any>
}
