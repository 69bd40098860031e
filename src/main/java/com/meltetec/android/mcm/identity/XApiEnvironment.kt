/*
 * Maps the identity environment onto the X-API client's Env value.
 */
package com.meltetec.android.mcm.identity

import mailchimp.xapi.v1.Env

fun IntuitEnvironment.toXApiEnvironment(): Env = when (this) {
    IntuitEnvironment.Production -> Env.PROD
}
