package com.meltetec.android.mcm.ui.domainverification.compose

internal class GroupDomainsByStatusContentTypeLambda(
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    /**
     * Returns null for every index, so all rows share one content type.
     */
    override operator fun invoke(i: Int): Any? {
        // No content type; the lookup only keeps the index check.
        items[i]
        return null
    }
}
