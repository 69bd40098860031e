package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.meltetec.android.uicomponents.toolbars.NeapolitanToolbar;

/**
 * The JSON key "image" holds a boolean saying whether an image exists, not the image itself.
 */
@AutoValue
public abstract class BackgroundEditOptions {

  /* The color of the background */
  public abstract String color();

  // Whether or not an image exists
  @SerializedName("image")
  public abstract boolean doesImageExist();

  /* Image fill property. */
  public abstract NeapolitanToolbar.FillType imageFill();

  public static TypeAdapter<BackgroundEditOptions> typeAdapter(final Gson gson) {
    return new AutoValue_BackgroundEditOptions.GsonTypeAdapter(gson);
  }
}
