/*
 * Maps API status enums onto MCMessagingBadge badge types, so a screen can choose a badge from a
 * status alone. Each getter is an exhaustive when over its enum, so adding a constant fails
 * compilation until it is mapped here.
 */
package com.meltetec.android.mcm.ui

import com.meltetec.android.mcm.api.value.ImportStatus
import com.meltetec.android.mcm.api.value.OutreachStatus
import com.meltetec.android.mcm.api.value.Status
import com.meltetec.android.uicomponents.messaging.MCMessagingBadge.BadgeType

/**
 * Nullable, unlike the other two getters: UNKNOWN yields no badge, so callers must handle null.
 */
val Status.badgeType: BadgeType?
  get() {
    return when (this) {
      Status.SUBSCRIBED -> BadgeType.SUCCESS
      Status.UNSUBSCRIBED -> BadgeType.WARNING
      Status.CLEANED -> BadgeType.NEUTRAL
      Status.NONSUBSCRIBED -> BadgeType.ONGOING
      Status.ARCHIVED -> BadgeType.ERROR
      Status.UNKNOWN -> null
    }
  }

val ImportStatus.badgeType: BadgeType
  get() {
    return when (this) {
      ImportStatus.IMPORTED -> BadgeType.SUCCESS
      // An import in progress shares SUCCESS with a finished one, while both undo states map to
      // ONGOING.
      ImportStatus.IMPORTING -> BadgeType.SUCCESS
      ImportStatus.UNDONE -> BadgeType.ONGOING
      ImportStatus.UNDOING -> BadgeType.ONGOING
      ImportStatus.INCOMPLETE -> BadgeType.ERROR
      ImportStatus.UNKNOWN -> BadgeType.NEUTRAL
    }
  }

/**
 * Named badge rather than badgeType, unlike the Status and ImportStatus getters.
 */
val OutreachStatus.badge: BadgeType
  get() {
    return when (this) {
      OutreachStatus.SENT -> BadgeType.SUCCESS
      OutreachStatus.COMPLETE -> BadgeType.SUCCESS
      OutreachStatus.ACTIVE -> BadgeType.ONGOING
      OutreachStatus.CANCELED -> BadgeType.ERROR
      OutreachStatus.CANCELING -> BadgeType.ERROR
      OutreachStatus.DRAFT -> BadgeType.NEUTRAL
      OutreachStatus.PAUSED -> BadgeType.WARNING
      OutreachStatus.PENDING -> BadgeType.WARNING
      OutreachStatus.SCHEDULED -> BadgeType.ONGOING
      OutreachStatus.SENDING -> BadgeType.ONGOING
      OutreachStatus.SOME_PAUSED -> BadgeType.WARNING
      OutreachStatus.DISCONNECTED -> BadgeType.WARNING
      OutreachStatus.PARTIAL_REJECTED -> BadgeType.WARNING
      OutreachStatus.REJECTED -> BadgeType.ERROR
      OutreachStatus.DRAFT_AUTORESPONDER -> BadgeType.NEUTRAL
      OutreachStatus.PUBLISHED -> BadgeType.ONGOING
      OutreachStatus.UNPUBLISHED -> BadgeType.NEUTRAL
      OutreachStatus.PROCESSING -> BadgeType.ONGOING
      OutreachStatus.ARCHIVED -> BadgeType.WARNING
      // PREPARING is the only status here that maps to BETA.
      OutreachStatus.PREPARING -> BadgeType.BETA
      OutreachStatus.UNKNOWN -> BadgeType.NEUTRAL
    }
  }
