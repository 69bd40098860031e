/*
 * Field-less event class that carries no data; only its type tells receivers anything.
 */
package com.meltetec.android.mcm.data.events

class AudienceCreated
