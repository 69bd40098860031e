/*
 * Empty marker event; its instances carry no data and are never equal.
 */
package com.meltetec.android.mcm.data.events

class DomainVerified
