/*
 * Immutable set of notification preferences for one device: a device id, three on/off flags and a
 * nested Subresources value. The accessors return the stored values, and equals, hashCode and
 * toString each use all five fields in the same order. The flags are primitives, so only deviceId
 * and subresources can be null.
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

abstract class $AutoValue_NotificationPreferencesResponse extends NotificationPreferencesResponse {

  private final String deviceId;
  /**
   * The three flags are primitive booleans, so each is false unless the caller passed true.
   */
  private final boolean campaignSentOn;
  private final boolean recommendationsOn;
  private final boolean landingPagePerformance;
  private final NotificationPreferencesResponse.Subresources subresources;

  /**
   * Each argument is assigned directly, with no validation and no copy of the nested Subresources.
   */
  $AutoValue_NotificationPreferencesResponse(String deviceId, boolean campaignSentOn, boolean recommendationsOn, boolean landingPagePerformance, NotificationPreferencesResponse.Subresources subresources) {
    this.deviceId = deviceId;
    this.campaignSentOn = campaignSentOn;
    this.recommendationsOn = recommendationsOn;
    this.landingPagePerformance = landingPagePerformance;
    this.subresources = subresources;
  }

  @Override
  public String deviceId() {
    return deviceId;
  }

  @Override
  public boolean campaignSentOn() {
    return campaignSentOn;
  }

  @Override
  public boolean recommendationsOn() {
    return recommendationsOn;
  }

  @Override
  public boolean landingPagePerformance() {
    return landingPagePerformance;
  }

  @Override
  public NotificationPreferencesResponse.Subresources subresources() {
    return subresources;
  }

  @Override
  public String toString() {
    return "NotificationPreferencesResponse{"
        + "deviceId=" + deviceId + ", "
        + "campaignSentOn=" + campaignSentOn + ", "
        + "recommendationsOn=" + recommendationsOn + ", "
        + "landingPagePerformance=" + landingPagePerformance + ", "
        + "subresources=" + subresources
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof NotificationPreferencesResponse) {
      NotificationPreferencesResponse that = (NotificationPreferencesResponse) o;
      // Each boolean is boxed and compared by value; deviceId and subresources may be null on both
      // sides and still match.
      return Objects.equals(this.deviceId, that.deviceId())
          && Objects.equals(this.campaignSentOn, that.campaignSentOn())
          && Objects.equals(this.recommendationsOn, that.recommendationsOn())
          && Objects.equals(this.landingPagePerformance, that.landingPagePerformance())
          && Objects.equals(this.subresources, that.subresources());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Boolean hashes are 1231 for true and 1237 for false. Worked example: null deviceId, all
    // flags false and null subresources give 31, 2198, 69375, 2151862, then 66707722.
    return Objects.hash(deviceId, campaignSentOn, recommendationsOn, landingPagePerformance, subresources);
  }
}
