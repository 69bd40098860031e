/*
 * Defines a closed set of singleton app groups, each pairing a short label with one of three
 * routing categories. Because the class is sealed, a `when` over groups can be exhaustive. Each
 * object fixes `text` and `routingAppGroup` as constants, and the routing string comes from
 * `routingAppGroup.routing`. Both members are internal, so callers outside the module see only the
 * object identities.
 */
package com.intuit.identity

import androidx.compose.runtime.Stable

@Stable
sealed class IntuitAppGroup {

    /**
     * Label per group; the values are distinct across all eleven objects.
     */
    @Stable
    internal abstract val text: String

    /**
     * Categories are shared between groups: six map to SmallBusinessGroup, two to ConsumerGroup
     * and three to Others.
     */
    @Stable
    internal abstract val routingAppGroup: IntuitAppGroupForRouting

    @Stable
    object QuickBooksOnline: IntuitAppGroup() {
        override val text = "QBO"
        override val routingAppGroup = IntuitAppGroupForRouting.SmallBusinessGroup
    }

    @Stable
    object TurboTax: IntuitAppGroup() {
        override val text = "TurboTax"
        override val routingAppGroup = IntuitAppGroupForRouting.ConsumerGroup
    }

    @Stable
    object QuickBooksSelfEmployed: IntuitAppGroup() {
        override val text = "QBSE"
        override val routingAppGroup = IntuitAppGroupForRouting.SmallBusinessGroup
    }

    @Stable
    object QuickBooksGoPayment: IntuitAppGroup() {
        override val text = "GoPayment"
        override val routingAppGroup = IntuitAppGroupForRouting.SmallBusinessGroup
    }

    @Stable
    object QuickBooksWorkforce: IntuitAppGroup() {
        override val text = "Workforce"
        override val routingAppGroup = IntuitAppGroupForRouting.SmallBusinessGroup
    }

    @Stable
    object QuickBooksMoney: IntuitAppGroup() {
        override val text = "QBMoney"
        override val routingAppGroup = IntuitAppGroupForRouting.SmallBusinessGroup
    }

    @Stable
    object IntuitInsight: IntuitAppGroup() {
        override val text = "IntuitInsight"
        override val routingAppGroup = IntuitAppGroupForRouting.Others
    }

    @Stable
    object Mailchimp: IntuitAppGroup() {
        override val text = "Mailchimp"
        override val routingAppGroup = IntuitAppGroupForRouting.SmallBusinessGroup
    }

    @Stable
    object CreditKarma: IntuitAppGroup() {
        override val text = "CreditKarma"
        override val routingAppGroup = IntuitAppGroupForRouting.ConsumerGroup
    }

    @Stable
    object Identity: IntuitAppGroup() {
        override val text = "Identity"
        override val routingAppGroup = IntuitAppGroupForRouting.Others
    }

    @Stable
    object VirtualExpertPlatform: IntuitAppGroup() {
        override val text = "VirtualExpertPlatform"
        override val routingAppGroup = IntuitAppGroupForRouting.Others
    }

    /**
     * Each constant carries its own routing string, which differs from the constant's name. Read
     * `routing`, not `name`: ConsumerGroup yields "CX3".
     */
    internal enum class IntuitAppGroupForRouting(val routing: String) {
        ConsumerGroup("CX3"),
        SmallBusinessGroup("SBSEG"),
        Others("Other")
    }
}
