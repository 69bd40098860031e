/*
 * Holds one neapolitan toolbar preview option and gives PreviewTypeResponse value semantics over
 * that single field. equals accepts any PreviewTypeResponse and compares through its
 * previewState() accessor, and hashCode hashes the same field, so equal objects hash alike.
 */
package com.meltetec.android.mcm.ui.neapolitan;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.meltetec.android.uicomponents.toolbars.NeapolitanToolbar;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

abstract class $AutoValue_PreviewTypeResponse extends PreviewTypeResponse {

  private final NeapolitanToolbar.PreviewOption previewState;

  $AutoValue_PreviewTypeResponse(NeapolitanToolbar.PreviewOption previewState) {
    this.previewState = previewState;
  }

  @Override
  public NeapolitanToolbar.PreviewOption previewState() {
    return previewState;
  }

  @Override
  public String toString() {
    return "PreviewTypeResponse{"
        + "previewState=" + previewState
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PreviewTypeResponse) {
      PreviewTypeResponse that = (PreviewTypeResponse) o;
      // Objects.equals counts two null options as equal, so a null previewState compares cleanly.
      return Objects.equals(this.previewState, that.previewState());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Objects.hash of one value gives 31 plus that value's hash, or 31 when the option is null.
    return Objects.hash(previewState);
  }
}
