package com.intuit.spc.authorization.handshake.internal.transactions.dataobjects

import com.intuit.identity.network.AuthChallenge

/** The kind of challenge a [ChallengeToken] answers: the auth challenge types. */
typealias MfaOption = AuthChallenge
