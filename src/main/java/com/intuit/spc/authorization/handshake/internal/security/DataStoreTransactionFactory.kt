package com.intuit.spc.authorization.handshake.internal.security

/** Wraps the data store's items in the typed transaction that [DataStoreAccess] hands to callers. */
interface DataStoreTransactionFactory<T : DataStoreTransaction> {
    fun createTransaction(data: Map<String, Any?>): T
}

/** A failed secure data store transaction; [cause] is the failure inside it. */
class SecureDataException(message: String?, cause: Throwable?) : Exception(message, cause)
