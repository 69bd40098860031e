package quaravo.v1

/**
 * Product filter to narrow product queries.
 */
public sealed class ProductFilter(
    override val value: Int,
    override val name: kotlin.String? = null
) : pbandk.Message.Enum {
    /**
     * Equality and hash use only the number, so UNRECOGNIZED(1) equals VISIBLE and two
     * UNRECOGNIZED(7) instances are equal.
     */
    override fun equals(other: kotlin.Any?): kotlin.Boolean = other is ProductFilter && other.value == value
    override fun hashCode(): kotlin.Int = value
    /**
     * UNRECOGNIZED has no name, so 7 prints as ProductFilter.UNRECOGNIZED(value=7).
     */
    override fun toString(): kotlin.String = "ProductFilter.${name ?: "UNRECOGNIZED"}(value=$value)"

    /**
     * No filtering should be applied to the query.
     */
    public object NONE : ProductFilter(0, "NONE")
    /**
     * Filter to only return visible products.
     */
    public object VISIBLE : ProductFilter(1, "VISIBLE")
    /**
     * Filter to only return products that are in stock.
     */
    public object IN_STOCK : ProductFilter(2, "IN_STOCK")
    /**
     * Filter to only return products that are out of stock.
     */
    public object OUT_OF_STOCK : ProductFilter(3, "OUT_OF_STOCK")
    public class UNRECOGNIZED(value: Int) : ProductFilter(value)

    public companion object : pbandk.Message.Enum.Companion<ProductFilter> {
        public val values: List<ProductFilter> by lazy { listOf(NONE, VISIBLE, IN_STOCK, OUT_OF_STOCK) }
        /**
         * Unknown numbers never throw: 9 gives a new UNRECOGNIZED(9).
         */
        override fun fromValue(value: Int): ProductFilter = values.firstOrNull { it.value == value } ?: UNRECOGNIZED(value)
        /**
         * Unlike fromValue this throws, and "UNRECOGNIZED" is not in values, so it throws too.
         */
        override fun fromName(name: kotlin.String): ProductFilter = values.firstOrNull { it.name == name } ?: throw IllegalArgumentException("No ProductFilter with name: $name")
    }
}
