/*
 * Value types for a JSON list of abandoned-cart emails: the response holds a list of Email
 * entries, each with a string id and a long read from the web_id key, and each type offers a
 * factory building its Gson TypeAdapter from a given Gson.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@AutoValue
public abstract class AutomationEmailsResponse_AbandonedCart {

  public abstract List<Email> emails();

  @AutoValue
  public static abstract class Email implements Serializable {
    public static TypeAdapter<Email> typeAdapter(Gson gson) {
      return new AutoValue_AutomationEmailsResponse_AbandonedCart_Email.GsonTypeAdapter(gson);
    }

    public abstract String id();

    @SerializedName("web_id")
    public abstract long webId();
  }

  public static TypeAdapter<AutomationEmailsResponse_AbandonedCart> typeAdapter(Gson gson) {
    return new AutoValue_AutomationEmailsResponse_AbandonedCart.GsonTypeAdapter(gson);
  }
}
