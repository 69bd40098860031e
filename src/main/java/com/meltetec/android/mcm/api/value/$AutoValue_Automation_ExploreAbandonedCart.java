/*
 * Pairs a nested Recipients value with a nested TriggerSettings value in an immutable holder.
 * Equality and hashing delegate to the nested objects' own equals and hashCode, so two instances
 * match only when both parts match. Neither part is checked for null.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

abstract class $AutoValue_Automation_ExploreAbandonedCart extends Automation_ExploreAbandonedCart {

  private final Automation_ExploreAbandonedCart.Recipients recipients;
  private final Automation_ExploreAbandonedCart.TriggerSettings triggerSettings;

  /**
   * Keeps the two references passed in without copying the nested objects.
   */
  $AutoValue_Automation_ExploreAbandonedCart(Automation_ExploreAbandonedCart.Recipients recipients, Automation_ExploreAbandonedCart.TriggerSettings triggerSettings) {
    this.recipients = recipients;
    this.triggerSettings = triggerSettings;
  }

  @Override
  public Automation_ExploreAbandonedCart.Recipients recipients() {
    return recipients;
  }

  @Override
  public Automation_ExploreAbandonedCart.TriggerSettings triggerSettings() {
    return triggerSettings;
  }

  @Override
  public String toString() {
    return "Automation_ExploreAbandonedCart{"
        + "recipients=" + recipients + ", "
        + "triggerSettings=" + triggerSettings
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Automation_ExploreAbandonedCart) {
      Automation_ExploreAbandonedCart that = (Automation_ExploreAbandonedCart) o;
      // Compares recipients first and stops at the first mismatch, so triggerSettings is only
      // compared when the recipients are equal.
      return Objects.equals(this.recipients, that.recipients())
          && Objects.equals(this.triggerSettings, that.triggerSettings());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // When both parts are null the result is 31 * 31 = 961. Otherwise it is 961 + 31 *
    // hash(recipients) + hash(triggerSettings), wrapping on int overflow.
    return Objects.hash(recipients, triggerSettings);
  }
}
