/*
 * Builds a kotlinx.serialization enum serializer for Grade that reads and writes the wire names
 * "passed" and "pending". The file-level suppression lets it call the library's internal factory.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.intuit.identity.feature.idproofing.http.okhttp

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

// Enum serializer for Grade using its serial names.
object GradeSerializerProvider : () -> KSerializer<OkHttpIDProofingService.Grade> {
    /**
     * Names pair with values() by position, so their order must match the enum's declaration
     * order.
     */
    override fun invoke(): KSerializer<OkHttpIDProofingService.Grade> =
        createAnnotatedEnumSerializer(
            "com.intuit.identity.feature.idproofing.http.okhttp.OkHttpIDProofingService.Grade",
            OkHttpIDProofingService.Grade.values(),
            arrayOf("passed", "pending"),
            arrayOf(null, null),
            null
        )
}
