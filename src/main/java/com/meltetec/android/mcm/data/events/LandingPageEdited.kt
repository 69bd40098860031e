/*
 * The class has no fields or body, so an instance carries only its type.
 */
package com.meltetec.android.mcm.data.events

class LandingPageEdited
