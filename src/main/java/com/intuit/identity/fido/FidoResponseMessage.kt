package com.intuit.identity.fido

/**
 * A message of a FIDO transaction step, passed between the FIDO engine and the FIDO service.
 */
interface FidoResponseMessage
