/*
 * Represents one unsubscribed address with its list id, email address, email id and a vip flag.
 * Implementing PagerItem lets it be used wherever that type is expected, and the JSON key email_id
 * feeds id().
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.meltetec.android.mcm.pager.external.PagerItem;

@AutoValue
public abstract class Unsubscriber implements PagerItem {

  public static TypeAdapter<Unsubscriber> typeAdapter(Gson gson) {
    return new AutoValue_Unsubscriber.GsonTypeAdapter(gson).nullSafe();
  }

  public abstract boolean vip();

  @SerializedName("list_id")
  public abstract String listId();

  @SerializedName("email_address")
  public abstract String email();

  @SerializedName("email_id")
  public abstract String id();
}
