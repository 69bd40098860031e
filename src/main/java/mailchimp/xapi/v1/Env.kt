/*
 * Models a protobuf enum of environments as a sealed class with three known constants, each with a
 * fixed number. UNRECOGNIZED wraps any other number, so unknown wire values survive decoding.
 */
package mailchimp.xapi.v1

sealed class Env(override val value: Int, override val name: String? = null) :
    pbandk.Message.Enum {
  /**
   * Equality and hashing use only the number, so UNRECOGNIZED(1) equals E2E.
   */
  override fun equals(other: kotlin.Any?): kotlin.Boolean = other is Env && other.value == value
  override fun hashCode(): kotlin.Int = value.hashCode()
  override fun toString(): kotlin.String =
      "Env.${name ?: "UNRECOGNIZED"}(value=${value})"

  object UNSPECIFIED : Env(0, "ENV_UNSPECIFIED")
  object E2E : Env(1, "ENV_E2E")
  object PROD : Env(2, "ENV_PROD")
  class UNRECOGNIZED(value: kotlin.Int) : Env(value)

  companion object : pbandk.Message.Enum.Companion<Env> {
    val values: List<Env> by lazy { listOf(UNSPECIFIED, E2E, PROD) }
    override fun fromValue(value: kotlin.Int): Env = values.firstOrNull { it.value == value } ?: UNRECOGNIZED(value)
    /**
     * Unlike fromValue, an unknown name throws instead of yielding UNRECOGNIZED.
     */
    override fun fromName(name: kotlin.String): Env = values.firstOrNull { it.name == name }
        ?: throw IllegalArgumentException("No Env with name: $name")
  }
}
