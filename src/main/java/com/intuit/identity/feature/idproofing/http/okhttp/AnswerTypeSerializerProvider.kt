/*
 * Builds a kotlinx.serialization enum serializer for AnswerType that reads and writes the wire
 * names "single" and "multiple". The file-level suppression lets it call the library's internal
 * createAnnotatedEnumSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.intuit.identity.feature.idproofing.http.okhttp

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

// Enum serializer for AnswerType using its serial names.
object AnswerTypeSerializerProvider : () -> KSerializer<OkHttpIDProofingService.AnswerType> {
    /**
     * The names array pairs with values() by position, so it must follow the enum's declaration
     * order.
     */
    override fun invoke(): KSerializer<OkHttpIDProofingService.AnswerType> =
        createAnnotatedEnumSerializer(
            "com.intuit.identity.feature.idproofing.http.okhttp.OkHttpIDProofingService.AnswerType",
            OkHttpIDProofingService.AnswerType.values(),
            arrayOf("single", "multiple"),
            arrayOf(null, null),
            null
        )
}
