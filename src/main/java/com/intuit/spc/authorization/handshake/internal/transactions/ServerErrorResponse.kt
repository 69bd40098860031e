/*
 * Declares a class with no properties, constructor arguments or methods of its own.
 */
package com.intuit.spc.authorization.handshake.internal.transactions

class ServerErrorResponse
