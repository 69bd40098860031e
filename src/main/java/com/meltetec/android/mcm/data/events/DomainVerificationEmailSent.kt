/*
 * Field-less event whose type alone is the signal it carries to receivers.
 */
package com.meltetec.android.mcm.data.events

class DomainVerificationEmailSent
