/*
 * Holds the reply to a token request as an immutable protobuf message: an access token, an
 * optional creation timestamp, an int64 expiry value and a token type. It also keeps unknown
 * fields from decoding. The companion's lazily built descriptor maps each property to its wire
 * number and JSON name, which pbandk uses to encode, size and decode the message. Decoding enters
 * through decodeWith.
 */
package mailchimp.xapi.v1

import pbandk.wkt.Timestamp

/**
 * Every field defaults to its protobuf zero value (empty string, 0, null), so GetTokenResponse()
 * holds nothing set. unknownFields keeps fields whose numbers the descriptor does not list.
 */
data class GetTokenResponse(
    val accessToken: String = "",
    val createdAt: Timestamp? = null,
    val expiresIn: Long = 0L,
    val tokenType: String = "",
    override val unknownFields: Map<Int, pbandk.UnknownField> = mapOf()
) : pbandk.Message {
    override val descriptor: pbandk.MessageDescriptor<GetTokenResponse> get() = GetTokenResponse.descriptor
    /**
     * The size is computed on first access and then reused, which holds only because every
     * property is a val.
     */
    override val protoSize: Int by lazy { super.protoSize }

    companion object : pbandk.Message.Companion<GetTokenResponse> {
        /**
         * This shared instance has all fields at their defaults and is built on first use.
         */
        val defaultInstance: GetTokenResponse by lazy { GetTokenResponse() }
        override fun decodeWith(u: pbandk.MessageDecoder): GetTokenResponse = GetTokenResponse.decodeWithImpl(u)

        /**
         * Each FieldDescriptor points back through this::descriptor, so the field list can refer
         * to the descriptor that contains it. Numbers 1–4 and JSON names such as accessToken set
         * wire and JSON compatibility, so they must stay as listed.
         */
        override val descriptor: pbandk.MessageDescriptor<GetTokenResponse> by lazy {
            pbandk.MessageDescriptor<GetTokenResponse>(
                fullName = "mailchimp.xapi.v1.GetTokenResponse",
                messageClass = GetTokenResponse::class,
                messageCompanion = this,
                fields = listOf(
                    pbandk.FieldDescriptor<GetTokenResponse, String>(
                        messageDescriptor = this::descriptor,
                        name = "access_token",
                        number = 1,
                        type = pbandk.FieldDescriptor.Type.Primitive.String(),
                        jsonName = "accessToken",
                        value = GetTokenResponse::accessToken
                    ),
                    pbandk.FieldDescriptor<GetTokenResponse, Timestamp?>(
                        messageDescriptor = this::descriptor,
                        name = "created_at",
                        number = 2,
                        type = pbandk.FieldDescriptor.Type.Message(Timestamp.Companion),
                        jsonName = "createdAt",
                        value = GetTokenResponse::createdAt
                    ),
                    pbandk.FieldDescriptor<GetTokenResponse, Long>(
                        messageDescriptor = this::descriptor,
                        name = "expires_in",
                        number = 3,
                        type = pbandk.FieldDescriptor.Type.Primitive.Int64(),
                        jsonName = "expiresIn",
                        value = GetTokenResponse::expiresIn
                    ),
                    pbandk.FieldDescriptor<GetTokenResponse, String>(
                        messageDescriptor = this::descriptor,
                        name = "token_type",
                        number = 4,
                        type = pbandk.FieldDescriptor.Type.Primitive.String(),
                        jsonName = "tokenType",
                        value = GetTokenResponse::tokenType
                    )
                )
            )
        }
    }
}
