/*
 * Declares IdentityLogListener, an interface with no members to implement.
 */
package com.intuit.identity

interface IdentityLogListener
