/*
 * Defines a protobuf response message on the pbandk runtime that declares no fields and keeps only
 * unknownFields. The companion lazily builds an empty descriptor that every instance returns. Its
 * decodeWith passes decoding on to decodeWithImpl.
 */
package quaravo.v1

@pbandk.Export
public data class DeleteImageResponse(
    override val unknownFields: Map<Int, pbandk.UnknownField> = emptyMap()
) : pbandk.Message {
    override val descriptor: pbandk.MessageDescriptor<quaravo.v1.DeleteImageResponse>
        get() = quaravo.v1.DeleteImageResponse.Companion.descriptor
    /**
     * Computed on first access and then reused for this instance.
     */
    override val protoSize: Int by lazy { super.protoSize }
    
    public companion object : pbandk.Message.Companion<quaravo.v1.DeleteImageResponse> {
        /**
         * All default instances compare equal, because the only property defaults to an empty map.
         */
        public val defaultInstance: quaravo.v1.DeleteImageResponse by lazy { quaravo.v1.DeleteImageResponse() }
        override fun decodeWith(u: pbandk.MessageDecoder): quaravo.v1.DeleteImageResponse = decodeWithImpl(u)
        override val descriptor: pbandk.MessageDescriptor<quaravo.v1.DeleteImageResponse> by lazy {
            // Capacity 0: the descriptor lists no fields.
            val fieldsList = ArrayList<pbandk.FieldDescriptor<quaravo.v1.DeleteImageResponse, *>>(0)
            pbandk.MessageDescriptor(
                fullName = "quaravo.v1.DeleteImageResponse",
                messageClass = quaravo.v1.DeleteImageResponse::class,
                messageCompanion = this,
                fields = fieldsList
            )
        }
    }
}
