/*
 * Turns a lazy-list index into a key by passing the index and its item to key.
 */
package com.meltetec.android.mcm.ui.domainverification.compose

internal class PublicDomainsItemsKeyLambda(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
):Function1<Int, Any> {
    override operator fun invoke(index: Int): Any = key(index, items[index])
}
