/*
 * Describes a request to create an ad of a given type. create fills in a default name and a budget
 * of 500, which the constant's name gives in cents.
 */
package com.meltetec.android.mcm.api.value.ad;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class CreateAdRequest {

  private static final int DEFAULT_AD_BUDGET_CENTS = 500;

  private static final String DEFAULT_AD_NAME = "Untitled Ad";

  public abstract AdType type();
  public abstract String name();
  public abstract int budget();

  public static CreateAdRequest create(AdType type) {
    return new AutoValue_CreateAdRequest(type, DEFAULT_AD_NAME, DEFAULT_AD_BUDGET_CENTS);
  }

  public static TypeAdapter<CreateAdRequest> typeAdapter(Gson gson) {
    return new AutoValue_CreateAdRequest.GsonTypeAdapter(gson);
  }

}
