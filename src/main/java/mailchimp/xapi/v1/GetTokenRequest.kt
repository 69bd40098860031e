/*
 * Holds a protobuf token request with a consumer id, an environment and two optional fields, and
 * ties it to pbandk through its companion. The descriptor lists each field's proto name, number,
 * type, JSON name and getter, which pbandk uses to encode the message. decodeWith hands decoding
 * to decodeWithImpl. Defaults match proto zero values, and absent optional fields stay null.
 */
package mailchimp.xapi.v1

data class GetTokenRequest(
  val consumerId: String = "",
  val env: Env = Env.fromValue(0),
  val intuitTid: String? = null,
  val purposeId: PurposeId? = null,
  override val unknownFields: Map<Int, pbandk.UnknownField> = emptyMap()
) : pbandk.Message {
  /**
   * Computed on first access and then cached for this instance.
   */
  override val protoSize: Int by lazy { super.protoSize }
  override val descriptor: pbandk.MessageDescriptor<GetTokenRequest> get() = Companion.descriptor
  override fun equals(other: kotlin.Any?): kotlin.Boolean {
    if (this === other) return true
    if (other !is GetTokenRequest) return false
    if (consumerId != other.consumerId) return false
    if (env != other.env) return false
    if (intuitTid != other.intuitTid) return false
    if (purposeId != other.purposeId) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }
  /**
   * Folds fields in the same order as equals, using 0 for null optionals, so equal messages hash
   * alike.
   */
  override fun hashCode(): kotlin.Int = 31 * (31 * (31 * (31 * (consumerId.hashCode()) + env.hashCode()) + (intuitTid?.hashCode() ?: 0)) + (purposeId?.hashCode() ?: 0)) + unknownFields.hashCode()
  override fun toString(): kotlin.String = "GetTokenRequest(consumerId=$consumerId, env=$env, intuitTid=$intuitTid, purposeId=$purposeId, unknownFields=$unknownFields)"

  companion object : pbandk.Message.Companion<GetTokenRequest> {
    val defaultInstance: GetTokenRequest by lazy { GetTokenRequest() }
    override fun decodeWith(u: pbandk.MessageDecoder): GetTokenRequest = GetTokenRequest.decodeWithImpl(u)
    
    /**
     * Lazy, so the field entries can point back to this descriptor through this::descriptor while
     * it is being built.
     */
    override val descriptor: pbandk.MessageDescriptor<GetTokenRequest> by lazy {
        // hasPresence on fields 3 and 4 lets pbandk tell null apart from an empty string or a zero
        // enum, matching their nullable Kotlin types.
        pbandk.MessageDescriptor(
            fullName = "mailchimp.xapi.v1.GetTokenRequest",
            messageClass = GetTokenRequest::class,
            messageCompanion = this,
            fields = listOf(
                pbandk.FieldDescriptor(
                    messageDescriptor = this::descriptor,
                    name = "consumer_id",
                    number = 1,
                    type = pbandk.FieldDescriptor.Type.Primitive.String(),
                    jsonName = "consumerId",
                    value = GetTokenRequest::consumerId
                ),
pbandk.FieldDescriptor(
                    messageDescriptor = this::descriptor,
                    name = "env",
                    number = 2,
                    type = pbandk.FieldDescriptor.Type.Enum(enumCompanion = Env),
                    jsonName = "env",
                    value = GetTokenRequest::env
                ),
pbandk.FieldDescriptor(
                    messageDescriptor = this::descriptor,
                    name = "intuit_tid",
                    number = 3,
                    type = pbandk.FieldDescriptor.Type.Primitive.String(hasPresence = true),
                    jsonName = "intuitTid",
                    value = GetTokenRequest::intuitTid
                ),
pbandk.FieldDescriptor(
                    messageDescriptor = this::descriptor,
                    name = "purpose_id",
                    number = 4,
                    type = pbandk.FieldDescriptor.Type.Enum(enumCompanion = PurposeId, hasPresence = true),
                    jsonName = "purposeId",
                    value = GetTokenRequest::purposeId
                )            )
        )    }
  }
}
