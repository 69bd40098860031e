package com.intuit.iip.installreferrer

/**
 * A structured identity command read from the Play install referrer.
 */
abstract class InstallReferrerPayload
