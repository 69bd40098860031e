package com.intuit.identity.util

internal interface Base64Coder {
    fun encode(value: String): String
}
