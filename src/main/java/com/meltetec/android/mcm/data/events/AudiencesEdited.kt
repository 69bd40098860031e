/*
 * Field-less event with no payload, so receivers can act only on its type.
 */
package com.meltetec.android.mcm.data.events

class AudiencesEdited
