package com.intuit.identity.sso.web

/**
 * A delegate for handling Sign In From Web.
 */
interface SignInFromWebDelegate
