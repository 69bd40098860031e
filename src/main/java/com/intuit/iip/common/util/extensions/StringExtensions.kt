/*
 * Drops each underscore and uppercases the character after it, so "foo_bar" becomes "fooBar".
 */
package com.intuit.iip.common.util.extensions

fun String.toLowerCamelCase(): String {
    var result = ""
    var convertNext = false
    for (c in this) {
        if (c != '_') {
            if (convertNext) {
                // When nothing has been output yet, as with "_foo", the character is lowercased
                // instead, giving "foo"; all other characters are copied unchanged.
                result += if (result.isEmpty()) c.lowercaseChar() else c.uppercaseChar()
                convertNext = false
            } else {
                result += c
            }
        } else {
            convertNext = true
        }
    }
    return result
}
