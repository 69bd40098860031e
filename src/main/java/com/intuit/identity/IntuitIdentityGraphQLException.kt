package com.intuit.identity

import com.intuit.spc.authorization.handshake.internal.exception.IdentityServerException

/**
 * A GraphQL call that the identity service answered with an error of [errorType].
 */
class IntuitIdentityGraphQLException(
    val errorType: IdentityServerException.IdentityServerErrorType?
) : IntuitIdentityException(identityErrorType = errorType, message = errorType?.name)
