/*
 * Holds background editing options in an immutable set: a color string, a flag for whether an
 * image exists, and a toolbar fill type for that image. equals, hashCode and toString use all
 * three in declaration order, and none of the fields is checked.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.meltetec.android.uicomponents.toolbars.NeapolitanToolbar;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

abstract class $AutoValue_BackgroundEditOptions extends BackgroundEditOptions {

  private final String color;
  private final boolean doesImageExist;
  private final NeapolitanToolbar.FillType imageFill;

  /**
   * Stores the arguments as given. doesImageExist and imageFill are kept independently, so nothing
   * ties a fill type to the flag being true.
   */
  $AutoValue_BackgroundEditOptions(String color, boolean doesImageExist, NeapolitanToolbar.FillType imageFill) {
    this.color = color;
    this.doesImageExist = doesImageExist;
    this.imageFill = imageFill;
  }

  @Override
  public String color() {
    return color;
  }

  @Override
  public boolean doesImageExist() {
    return doesImageExist;
  }

  @Override
  public NeapolitanToolbar.FillType imageFill() {
    return imageFill;
  }

  @Override
  public String toString() {
    return "BackgroundEditOptions{"
        + "color=" + color + ", "
        + "doesImageExist=" + doesImageExist + ", "
        + "imageFill=" + imageFill
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BackgroundEditOptions) {
      BackgroundEditOptions that = (BackgroundEditOptions) o;
      // doesImageExist is boxed to Boolean for comparison, and imageFill is compared with its own
      // equals, null matching null.
      return Objects.equals(this.color, that.color())
          && Objects.equals(this.doesImageExist, that.doesImageExist())
          && Objects.equals(this.imageFill, that.imageFill());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Example: a null color, doesImageExist true and a null imageFill give ((31 + 0) * 31 + 1231)
    // * 31 + 0 = 67952. A true Boolean hashes to 1231 and a false one to 1237.
    return Objects.hash(color, doesImageExist, imageFill);
  }
}
