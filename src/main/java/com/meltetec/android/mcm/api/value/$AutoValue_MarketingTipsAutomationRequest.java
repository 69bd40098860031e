/*
 * Immutable request body combining recipients, trigger settings and an entry point string.
 * Accessors return the stored values, and equality, hashing and toString are built from all three.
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

abstract class $AutoValue_MarketingTipsAutomationRequest extends MarketingTipsAutomationRequest {

  private final MarketingTipsAutomationRequest.Recipients recipients;
  private final MarketingTipsAutomationRequest.TriggerSettings triggerSettings;
  private final String entryPoint;

  /**
   * The nested Recipients and TriggerSettings objects are stored by reference without checks; any
   * of the three arguments may be null.
   */
  $AutoValue_MarketingTipsAutomationRequest(MarketingTipsAutomationRequest.Recipients recipients, MarketingTipsAutomationRequest.TriggerSettings triggerSettings, String entryPoint) {
    this.recipients = recipients;
    this.triggerSettings = triggerSettings;
    this.entryPoint = entryPoint;
  }

  @Override
  public MarketingTipsAutomationRequest.Recipients recipients() {
    return recipients;
  }

  @Override
  public MarketingTipsAutomationRequest.TriggerSettings triggerSettings() {
    return triggerSettings;
  }

  @Override
  public String entryPoint() {
    return entryPoint;
  }

  @Override
  public String toString() {
    // The nested objects print through their own toString methods, so the output is only as
    // detailed as theirs.
    return "MarketingTipsAutomationRequest{"
        + "recipients=" + recipients + ", "
        + "triggerSettings=" + triggerSettings + ", "
        + "entryPoint=" + entryPoint
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MarketingTipsAutomationRequest) {
      MarketingTipsAutomationRequest that = (MarketingTipsAutomationRequest) o;
      // Comparison delegates to the equals methods of Recipients and TriggerSettings, so their
      // definitions decide whether two requests match.
      return Objects.equals(this.recipients, that.recipients())
          && Objects.equals(this.triggerSettings, that.triggerSettings())
          && Objects.equals(this.entryPoint, that.entryPoint());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Worked example: with all three values null, the result is 31*(31*(31*1+0)+0)+0 = 29791.
    return Objects.hash(recipients, triggerSettings, entryPoint);
  }
}
