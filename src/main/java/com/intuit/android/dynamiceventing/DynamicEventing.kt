/*
 * Callbacks for handling events with a string map, reporting errors by event name, and
 * parser-creation status.
 */
package com.intuit.android.dynamiceventing

import android.content.Context

interface DynamicEventing {
    fun eventHandler(
        context: Context, map: MutableMap<String, String>, from: String?, to: String?
    )
    fun errorHandler(eventName: String, message: String?, map: Map<String, String>)
    fun isParserCreated(key: String, isCreated: Boolean)
}
