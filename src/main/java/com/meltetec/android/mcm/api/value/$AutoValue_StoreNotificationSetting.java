/*
 * Holds a store's notification settings (an instant-order flag, a daily-summary flag and the
 * related Store) as an immutable value with equals, hashCode and toString over all three
 * properties. The nested Builder can start empty or copy an existing setting, so a caller can
 * change one property and build a new value. build() hands the builder's fields straight to the
 * AutoValue_StoreNotificationSetting constructor, with no check for missing values.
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

abstract class $AutoValue_StoreNotificationSetting extends StoreNotificationSetting {

  private final boolean instantOrderOn;
  private final boolean dailyOrderSummaryOn;
  private final StoreNotificationSetting.Store store;

  $AutoValue_StoreNotificationSetting(boolean instantOrderOn, boolean dailyOrderSummaryOn, StoreNotificationSetting.Store store) {
    this.instantOrderOn = instantOrderOn;
    this.dailyOrderSummaryOn = dailyOrderSummaryOn;
    this.store = store;
  }

  @Override
  public boolean instantOrderOn() {
    return instantOrderOn;
  }

  @Override
  public boolean dailyOrderSummaryOn() {
    return dailyOrderSummaryOn;
  }

  @Override
  public StoreNotificationSetting.Store store() {
    return store;
  }

  @Override
  public String toString() {
    return "StoreNotificationSetting{"
        + "instantOrderOn=" + instantOrderOn + ", "
        + "dailyOrderSummaryOn=" + dailyOrderSummaryOn + ", "
        + "store=" + store
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StoreNotificationSetting) {
      StoreNotificationSetting that = (StoreNotificationSetting) o;
      // Objects.equals boxes the primitive flags; for booleans this gives the same result as
      // comparing them with ==.
      return Objects.equals(this.instantOrderOn, that.instantOrderOn())
          && Objects.equals(this.dailyOrderSummaryOn, that.dailyOrderSummaryOn())
          && Objects.equals(this.store, that.store());
    }
    return false;
  }

  @Override
  public int hashCode() {
    return Objects.hash(instantOrderOn, dailyOrderSummaryOn, store);
  }

  /**
   * The flags are held as Boolean so that an unset flag is null. build() unboxes them, so both
   * flags must be set, either by their setters or by the copy constructor, or build() throws
   * NullPointerException. The store may stay null.
   */
  static class Builder extends StoreNotificationSetting.Builder {
    private Boolean instantOrderOn;
    private Boolean dailyOrderSummaryOn;
    private StoreNotificationSetting.Store store;

    Builder() {
    }

    /**
     * Copies all three properties from source, so that, for example, a variant with only
     * instantOrderOn flipped can be built while the other two values carry over.
     */
    Builder(StoreNotificationSetting source) {
      this.instantOrderOn = source.instantOrderOn();
      this.dailyOrderSummaryOn = source.dailyOrderSummaryOn();
      this.store = source.store();
    }

    @Override
    public StoreNotificationSetting.Builder store(Store store) {
      this.store = store;
      return this;
    }

    @Override
    public StoreNotificationSetting.Builder instantOrderOn(boolean instantOrderOn) {
      this.instantOrderOn = instantOrderOn;
      return this;
    }

    @Override
    public StoreNotificationSetting.Builder dailyOrderSummaryOn(boolean dailyOrderSummaryOn) {
      this.dailyOrderSummaryOn = dailyOrderSummaryOn;
      return this;
    }

    @Override
    public StoreNotificationSetting build() {
      return new AutoValue_StoreNotificationSetting(this.instantOrderOn, this.dailyOrderSummaryOn, this.store);
    }
  }
}
