package com.intuit.authz.http

/** An error answer of the authorization-decisions server: its HTTP status and the detail it gave. */
class AuthZServiceException(val statusCode: Int, message: String?) : Exception(message)
