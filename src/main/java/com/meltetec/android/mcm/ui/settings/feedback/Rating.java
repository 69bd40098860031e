/*
 * A feedback rating with a NONE value meaning not chosen, which maps onto the three ZendeskRating
 * values. Only NOT_GOOD, GOOD and EXCELLENT convert. Callers must rule out NONE before asking for
 * a Zendesk rating.
 */
package com.meltetec.android.mcm.ui.settings.feedback;

import com.meltetec.android.mcm.api.value.ZendeskTicket;

import java.io.Serializable;

public enum Rating implements Serializable {
  NONE, NOT_GOOD, GOOD, EXCELLENT;

  /**
   * NOT_GOOD maps to BAD, while GOOD and EXCELLENT keep their names.
   */
  public ZendeskTicket.ZendeskRating zendeskRating() {
    switch (this) {
      case NOT_GOOD:
        return ZendeskTicket.ZendeskRating.BAD;
      case GOOD:
        return ZendeskTicket.ZendeskRating.GOOD;
      case EXCELLENT:
        return ZendeskTicket.ZendeskRating.EXCELLENT;
      // Only NONE reaches this branch, so calling zendeskRating on NONE throws
      // IllegalStateException.
      default:
        throw new IllegalStateException("SmileyRating NONE cannot be mapped to a ZendeskRating");
    }
  }
}
