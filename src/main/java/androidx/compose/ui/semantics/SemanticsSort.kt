/*
 * Searches a LayoutNode tree and collects its semantics entities in screen order. The predicate
 * search visits nodes depth-first and returns the first match. The collector sorts attached
 * children through NodeLocationHolder and keeps each child's outer semantics entity; a child
 * without one is searched in turn, so the result is the nearest layer of semantics entities. The
 * comparison strategy is shared state on NodeLocationHolder and is set before each sort.
 */
package androidx.compose.ui.semantics

import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.LayoutNodeWrapper
import androidx.compose.ui.semantics.NodeLocationHolder.ComparisonStrategy

/**
 * Checks the receiver before its children (pre-order), so an ancestor wins over its descendants;
 * returns null when no node in the subtree matches.
 */
internal fun LayoutNode.findNodeByPredicateTraversal(
    predicate: (LayoutNode) -> Boolean
): LayoutNode? {
    if (predicate(this)) {
        return this
    }
    this.children.forEach {
        val found = it.findNodeByPredicateTraversal(predicate)
        if (found != null) {
            return found
        }
    }
    return null
}

internal fun LayoutNode.findOneLayerOfSemanticsWrappersSortedByBounds(
    list: MutableList<SemanticsEntity> = mutableListOf()
): MutableList<SemanticsEntity> {
    fun sortWithStrategy(list: List<NodeLocationHolder>): List<NodeLocationHolder> {
        return try {
            // Sets the shared strategy before sorting; whichever strategy last succeeded stays set
            // after this returns.
            NodeLocationHolder.comparisonStrategy = ComparisonStrategy.Stripe
            list.toMutableList().apply { sort() }
        } catch (e: IllegalArgumentException) {
            // Fall back to plain location ordering if the stripe comparison fails.
            NodeLocationHolder.comparisonStrategy = ComparisonStrategy.Location
            list.toMutableList().apply { sort() }
        }
    }

    // A detached receiver adds nothing, and the caller's list comes back unchanged.
    if (!isAttached) {
        return list
    }

    val layoutChildren = children.mapNotNull { childNode: LayoutNode ->
        if (childNode.isAttached) {
            NodeLocationHolder(this, childNode)
        } else {
            null
        }
    }

    // Recursing into the same list places a child's nested semantics entities at that child's
    // sorted position, ahead of its later siblings.
    sortWithStrategy(layoutChildren).map { it.node }.forEach { sortedChildNode: LayoutNode ->
        val foundSemanticsWrapper = sortedChildNode.getOuterSemantics()
        if (foundSemanticsWrapper != null) {
            list.add(foundSemanticsWrapper)
        } else {
            sortedChildNode.findOneLayerOfSemanticsWrappersSortedByBounds(list)
        }
    }
    return list
}

/**
 * Prefers the merging semantics entity, then the outer one, and falls back to the node's inner
 * wrapper when it has neither.
 */
internal fun LayoutNode.findWrapperToGetBounds(): LayoutNodeWrapper {
    val alternateSemanticsNodeEntity = this.getOuterMergingSemantics()
    val semanticsNode = alternateSemanticsNodeEntity ?: this.getOuterSemantics()
    return semanticsNode?.layoutNodeWrapper ?: innerLayoutNodeWrapper
}
