/*
 * Models a protobuf message carrying a single experiment id string, hooked into pbandk through a
 * companion that supplies a lazily built descriptor and the decodeWith entry point. unknownFields
 * holds, keyed by field number, any fields the descriptor does not list.
 */
package mailchimp.sms.v1

import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

data class ExperimentDetails(
    val experimentId: String = "",
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    /**
     * Returns the companion's descriptor, so all instances share one.
     */
    override val descriptor: MessageDescriptor<ExperimentDetails> get() = Companion.descriptor
    override val protoSize: Int by lazy { super.protoSize }

    companion object : Message.Companion<ExperimentDetails> {
        val defaultInstance: ExperimentDetails by lazy { ExperimentDetails() }
        override fun decodeWith(u: MessageDecoder): ExperimentDetails = ExperimentDetails.decodeWithImpl(u)

        /**
         * The single FieldDescriptor refers back to this property by reference, since its value is
         * still being built here.
         */
        override val descriptor: MessageDescriptor<ExperimentDetails> by lazy {
            MessageDescriptor(
                fullName = "mailchimp.sms.v1.ExperimentDetails",
                messageCompanion = this,
                messageClass = ExperimentDetails::class,
                fields = ArrayList<FieldDescriptor<ExperimentDetails, *>>(1).apply {
                    // The default experimentId is the empty string; with no presence tracking, an
                    // empty id cannot be told apart from an absent field.
                    add(
                        FieldDescriptor(
                            messageDescriptor = this@Companion::descriptor,
                            name = "experiment_id",
                            number = 1,
                            type = FieldDescriptor.Type.Primitive.String(hasPresence = false),
                            jsonName = "experimentId",
                            value = ExperimentDetails::experimentId
                        )
                    )
                }
            )
        }
    }
}
