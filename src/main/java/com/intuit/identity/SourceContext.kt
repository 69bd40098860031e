/*
 * Declares SourceContext as a public class with no members.
 */
package com.intuit.identity

public class SourceContext
