package com.intuit.android.dynamiceventing

/**
 * Will run a block if two nullable objects are not null (smart cast type check)
 *
 * @param p1 first object
 * @param p2 second object
 * @param block block to be executed
 * @return value returned from the block or null if either object is null
 */
internal inline fun <T1 : Any, T2 : Any, R : Any> safeLet(p1: T1?, p2: T2?, block: (T1, T2) -> R?): R? {
    return if (p1 != null && p2 != null) block(p1, p2) else null
}


/**
 * At most 23 characters, the length limit older Android versions put on log tags.
 */
val <T : Any> T.TAG: String
    get() = (if (!javaClass.isAnonymousClass) {
        val name = javaClass.simpleName
        if (name.length <= 23) name else name.substring(0, 23)
    } else {
        val name = javaClass.name
        if (name.length <= 23) name else name.substring(name.length - 23, name.length)
    })
