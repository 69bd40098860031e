package com.intuit.authz.cache

/** Where the cached policy decisions are kept, as one text. */
interface DecisionsCacheStorage {
    fun setCacheFile(fileName: String)
    fun decisionsExist(): Boolean
    fun readDecisions(): String
    fun writeDecisions(decisions: String)
}
