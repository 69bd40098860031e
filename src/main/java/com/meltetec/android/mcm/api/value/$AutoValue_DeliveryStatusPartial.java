/*
 * Pairs an emails-sent count with an OldDeliveryStatus in a two-field value object compared by
 * content.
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
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

abstract class $AutoValue_DeliveryStatusPartial extends DeliveryStatusPartial {

  /**
   * Primitive int, so it defaults to whatever the constructor receives and is never null.
   */
  private final int emailsSent;
  private final OldDeliveryStatus deliveryStatus;

  $AutoValue_DeliveryStatusPartial(int emailsSent, OldDeliveryStatus deliveryStatus) {
    this.emailsSent = emailsSent;
    this.deliveryStatus = deliveryStatus;
  }

  @Override
  public int emailsSent() {
    return emailsSent;
  }

  @Override
  public OldDeliveryStatus deliveryStatus() {
    return deliveryStatus;
  }

  @Override
  public String toString() {
    return "DeliveryStatusPartial{"
        + "emailsSent=" + emailsSent + ", "
        + "deliveryStatus=" + deliveryStatus
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equal only when both the count and deliveryStatus match, with deliveryStatus compared by its
    // own equals and null matching null.
    if (o instanceof DeliveryStatusPartial) {
      DeliveryStatusPartial that = (DeliveryStatusPartial) o;
      return Objects.equals(this.emailsSent, that.emailsSent())
          && Objects.equals(this.deliveryStatus, that.deliveryStatus());
    }
    return false;
  }

  @Override
  public int hashCode() {
    return Objects.hash(emailsSent, deliveryStatus);
  }
}
