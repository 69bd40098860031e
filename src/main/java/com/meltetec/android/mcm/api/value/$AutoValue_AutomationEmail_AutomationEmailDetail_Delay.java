/*
 * Pairs an immutable delay value of three fields with a mutable Builder that fills them. Builder()
 * starts with all three unset as null, and Builder(source) copies an existing Delay so one field
 * can be changed before build. build hands whatever the builder holds, nulls included, to the
 * concrete subclass constructor. equals, hashCode and toString all use triggerDescription, amount
 * and type in that order.
 */
package com.meltetec.android.mcm.api.value;

import androidx.annotation.Nullable;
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

abstract class $AutoValue_AutomationEmail_AutomationEmailDetail_Delay extends AutomationEmail_AutomationEmailDetail.Delay {

  private final java.lang.String triggerDescription;
  /**
   * Boxed so that a missing amount can be held as null; the builder's amount setter is marked
   * nullable to match.
   */
  private final java.lang.Integer amount;
  private final java.lang.String type;

  $AutoValue_AutomationEmail_AutomationEmailDetail_Delay(java.lang.String triggerDescription, java.lang.Integer amount, java.lang.String type) {
    this.triggerDescription = triggerDescription;
    this.amount = amount;
    this.type = type;
  }

  @Override
  public java.lang.String triggerDescription() {
    return triggerDescription;
  }

  @Override
  public java.lang.Integer amount() {
    return amount;
  }

  @Override
  public java.lang.String type() {
    return type;
  }

  @Override
  public String toString() {
    return "Delay{"
        + "triggerDescription=" + triggerDescription + ", "
        + "amount=" + amount + ", "
        + "type=" + type
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any Delay implementation through its accessors. amount is compared with
    // Integer.equals, so two nulls match and 3 matches 3, while String comparison of type and
    // triggerDescription is case-sensitive.
    if (o instanceof AutomationEmail_AutomationEmailDetail.Delay) {
      AutomationEmail_AutomationEmailDetail.Delay that = (AutomationEmail_AutomationEmailDetail.Delay) o;
      return Objects.equals(this.triggerDescription, that.triggerDescription())
          && Objects.equals(this.amount, that.amount())
          && Objects.equals(this.type, that.type());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With all three values null the result is ((1 * 31) * 31) * 31 = 29791. Otherwise each step
    // is h = 31 * h + hash(value).
    return Objects.hash(triggerDescription, amount, type);
  }

  /**
   * Setters return this for chaining and may be called in any order or more than once, with the
   * last value winning. No field is required, so build succeeds even when nothing was set.
   */
  static class Builder extends AutomationEmail_AutomationEmailDetail.Delay.Builder {
    private java.lang.String triggerDescription;
    private java.lang.Integer amount;
    private java.lang.String type;

    Builder() {
    }

    /**
     * Copies the three references from source, so the new builder starts out equal to source, and
     * later setter calls change only the builder.
     */
    Builder(AutomationEmail_AutomationEmailDetail.Delay source) {
      this.triggerDescription = source.triggerDescription();
      this.amount = source.amount();
      this.type = source.type();
    }

    @Override
    public AutomationEmail_AutomationEmailDetail.Delay.Builder amount(@Nullable Integer amount) {
      this.amount = amount;
      return this;
    }

    @Override
    public AutomationEmail_AutomationEmailDetail.Delay.Builder type(String type) {
      this.type = type;
      return this;
    }

    @Override
    public AutomationEmail_AutomationEmailDetail.Delay.Builder triggerDescription(String triggerDescription) {
      this.triggerDescription = triggerDescription;
      return this;
    }

    @Override
    public AutomationEmail_AutomationEmailDetail.Delay build() {
      // Each call makes a new instance from the builder's current values, so the same builder can
      // produce several Delays.
      return new AutoValue_AutomationEmail_AutomationEmailDetail_Delay(this.triggerDescription, this.amount, this.type);
    }
  }
}
