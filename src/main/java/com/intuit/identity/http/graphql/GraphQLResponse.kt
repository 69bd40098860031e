package com.intuit.identity.http.graphql

import kotlinx.serialization.Serializable

@Serializable
class GraphQLResponse<DataType>(
    val data: DataType?,
    val errors: List<GraphQLError>?,
    var headers: Map<String, List<String>> = mapOf()
) {
    /**
     * This returns the data associated with the query. If errors from the
     * backend are encountered, this will throw a GraphQLException, so the
     * data property here is guaranteed to not be null. The reason for not
     * making the data property not-nullable is that, you can have a GraphQL
     * query with a backend that returns no data if there are errors
     */
    val dataAssertNoErrors: DataType by lazy {
        // Errors take precedence even when data is also present, and an empty error list counts as
        // no errors.
        if (!errors.isNullOrEmpty()) {
            throw GraphQLException(errors)
        } else {
            data ?: throw IllegalStateException("The server did not return any data")
        }
    }

    /**
     * Headers are left out, so two responses with equal data and errors are equal whatever headers
     * came back.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GraphQLResponse<*>) return false

        if (data != other.data) return false
        if (errors != other.errors) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals, with a null field counting as 0.
        var result = data?.hashCode() ?: 0
        result = 31 * result + (errors?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GraphQLResponse(data=$data, errors=$errors)"
    }
}
