/*
 * Wraps one list of abandoned-cart emails in an immutable holder whose equals, hashCode and
 * toString all delegate to that list.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

abstract class $AutoValue_AutomationEmailsResponse_AbandonedCart extends AutomationEmailsResponse_AbandonedCart {

  private final List<AutomationEmailsResponse_AbandonedCart.Email> emails;

  $AutoValue_AutomationEmailsResponse_AbandonedCart(List<AutomationEmailsResponse_AbandonedCart.Email> emails) {
    this.emails = emails;
  }

  /**
   * Returns the stored list instance itself, not a copy. A change made through this reference, or
   * through the list passed to the constructor, therefore shows up in every later equals, hashCode
   * and toString.
   */
  @Override
  public List<AutomationEmailsResponse_AbandonedCart.Email> emails() {
    return emails;
  }

  @Override
  public String toString() {
    return "AutomationEmailsResponse_AbandonedCart{"
        + "emails=" + emails
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // List equality runs element by element in order, so the same emails in a different order do
    // not match.
    if (o instanceof AutomationEmailsResponse_AbandonedCart) {
      AutomationEmailsResponse_AbandonedCart that = (AutomationEmailsResponse_AbandonedCart) o;
      return Objects.equals(this.emails, that.emails());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Gives 31 plus the list's own hash, or 31 when the list is null.
    return Objects.hash(emails);
  }
}
