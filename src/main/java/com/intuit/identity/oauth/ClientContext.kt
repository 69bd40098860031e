package com.intuit.identity.oauth

/** The device description sent when the client is activated. */
interface ClientContext {
    val value: String
}
