package com.intuit.networking

/**
 * Returns true if [NetworkResponse.statusCode] is in the 200 range, or false otherwise.
 */
fun NetworkResponse.isSuccessful(): Boolean = statusCode in 200..299
