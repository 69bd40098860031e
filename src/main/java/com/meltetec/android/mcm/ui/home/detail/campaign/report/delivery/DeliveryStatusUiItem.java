/*
 * Turns a DeliveryStatus and an expected send count into display values: counts as strings, a
 * whole-number delivery percent and its formatted form. The formatter is created once per item
 * from the device locale.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.delivery;

import com.meltetec.android.mcm.api.value.DeliveryStatus;
import com.meltetec.android.mcm.core.NumberFormatter;

import java.util.Locale;

public class DeliveryStatusUiItem {
  public DeliveryStatus deliveryStatus;
  public int emailsSentExpected;
  /**
   * Built with Locale.getDefault() when the item is constructed, so a locale change later does not
   * affect items that already exist.
   */
  public NumberFormatter numberFormatter;

  public DeliveryStatusUiItem(DeliveryStatus deliveryStatus, int emailsSentExpected) {
    this.deliveryStatus = deliveryStatus;
    this.emailsSentExpected = emailsSentExpected;
    //TODO injectify?
    numberFormatter = new NumberFormatter(Locale.getDefault());
  }

  /**
   * Adds canceled emails to the stored expected count. For example, 100 expected plus 5 canceled
   * gives "105".
   */
  public String emailsSentExpected() {
    return String.valueOf(emailsSentExpected + deliveryStatus.emailsCanceled());
  }

  public String emailsSentActual() {
    return String.valueOf(deliveryStatus.emailsSent());
  }

  /**
   * Divides sent by the stored expected count, without adding canceled emails, then truncates. For
   * example, 37 sent of 40 gives 92.5, which becomes 92.
   */
  public int deliveryPercent() {
    return (int) (((double) deliveryStatus.emailsSent()) / emailsSentExpected * 100);
  }

  /**
   * Formats the already truncated whole-number percent, so the fraction dropped in deliveryPercent
   * is not recovered here.
   */
  public String deliveryPercentString() {
    return numberFormatter.percent(deliveryPercent(), true, 2);
  }

  public DeliveryStatus.Status deliveryStatus() {
    return deliveryStatus.status();
  }
}
