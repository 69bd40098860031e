/*
 * Drops every entry whose key or value is null, so {a=1, b=null} becomes {a=1}.
 */
package com.intuit.iip.common

fun <K, V> Map<out K?, V?>.filterNotNull(): Map<K, V> {
    return this.mapNotNull { entry ->
        val key = entry.key
        val value = entry.value
        if (key != null && value != null) key to value else null
    }.toMap()
}
