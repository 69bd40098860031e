/*
 * Captures a campaign's delivery state: whether delivery is enabled, whether it can be cancelled,
 * its Status, and the counts of emails sent and cancelled. These form a value compared by content.
 * All fields but status are primitives, so only status can be null.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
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

abstract class $AutoValue_DeliveryStatus extends DeliveryStatus {

  private final boolean enabled;
  private final boolean canCancel;
  private final Status status;
  private final int emailsSent;
  private final int emailsCanceled;

  /**
   * Takes the counts as plain ints with no range check, so negative values are stored as given.
   */
  $AutoValue_DeliveryStatus(boolean enabled, boolean canCancel, Status status, int emailsSent, int emailsCanceled) {
    this.enabled = enabled;
    this.canCancel = canCancel;
    this.status = status;
    this.emailsSent = emailsSent;
    this.emailsCanceled = emailsCanceled;
  }

  @Override
  public boolean enabled() {
    return enabled;
  }

  @Override
  public boolean canCancel() {
    return canCancel;
  }

  @Override
  public Status status() {
    return status;
  }

  @Override
  public int emailsSent() {
    return emailsSent;
  }

  @Override
  public int emailsCanceled() {
    return emailsCanceled;
  }

  @Override
  public String toString() {
    return "DeliveryStatus{"
        + "enabled=" + enabled + ", "
        + "canCancel=" + canCancel + ", "
        + "status=" + status + ", "
        + "emailsSent=" + emailsSent + ", "
        + "emailsCanceled=" + emailsCanceled
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DeliveryStatus) {
      DeliveryStatus that = (DeliveryStatus) o;
      // Boolean and int fields are boxed and compared by value. For example, emailsSent 10 matches
      // 10 regardless of the other object's concrete type, as long as the other four fields also
      // match.
      return Objects.equals(this.enabled, that.enabled())
          && Objects.equals(this.canCancel, that.canCancel())
          && Objects.equals(this.status, that.status())
          && Objects.equals(this.emailsSent, that.emailsSent())
          && Objects.equals(this.emailsCanceled, that.emailsCanceled());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Hashes all five fields in the order equals compares them.
    return Objects.hash(enabled, canCancel, status, emailsSent, emailsCanceled);
  }
}
