/*
 * Value type holding only an automation's string id, with a factory that builds its Gson
 * TypeAdapter from a given Gson.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class Automation_AbandonedCart {

  public abstract String id();

  public static TypeAdapter<Automation_AbandonedCart> typeAdapter(Gson gson) {
    return new AutoValue_Automation_AbandonedCart.GsonTypeAdapter(gson);
  }
}
