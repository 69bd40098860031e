/*
 * Holds four lists of toolbar options (for adding blocks, editing blocks, backgrounds and
 * previews) as an immutable value with accessors, equals and hashCode over the four lists, and a
 * toString that prints them. The lists are kept and returned as the same references the
 * constructor received. Any change made to them through those references therefore shows up in
 * this object, in its equality and in its hash code.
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
import com.meltetec.android.mcm.ui.neapolitan.AddBlockOption;
import com.meltetec.android.mcm.ui.neapolitan.BackgroundOption;
import com.meltetec.android.mcm.ui.neapolitan.EditBlockOption;
import com.meltetec.android.uicomponents.toolbars.NeapolitanToolbar;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

abstract class $AutoValue_ToolbarConfig extends ToolbarConfig {

  private final List<AddBlockOption> addBlockOptions;
  private final List<EditBlockOption> editBlockOptions;
  private final List<BackgroundOption> backgroundOptions;
  private final List<NeapolitanToolbar.PreviewOption> previewOptions;

  /**
   * Nothing is copied and nothing is checked for null; a null list stays null and is returned as
   * null.
   */
  $AutoValue_ToolbarConfig(List<AddBlockOption> addBlockOptions, List<EditBlockOption> editBlockOptions, List<BackgroundOption> backgroundOptions, List<NeapolitanToolbar.PreviewOption> previewOptions) {
    this.addBlockOptions = addBlockOptions;
    this.editBlockOptions = editBlockOptions;
    this.backgroundOptions = backgroundOptions;
    this.previewOptions = previewOptions;
  }

  @Override
  public List<AddBlockOption> addBlockOptions() {
    return addBlockOptions;
  }

  @Override
  public List<EditBlockOption> editBlockOptions() {
    return editBlockOptions;
  }

  @Override
  public List<BackgroundOption> backgroundOptions() {
    return backgroundOptions;
  }

  @Override
  public List<NeapolitanToolbar.PreviewOption> previewOptions() {
    return previewOptions;
  }

  @Override
  public String toString() {
    return "ToolbarConfig{"
        + "addBlockOptions=" + addBlockOptions + ", "
        + "editBlockOptions=" + editBlockOptions + ", "
        + "backgroundOptions=" + backgroundOptions + ", "
        + "previewOptions=" + previewOptions
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ToolbarConfig) {
      ToolbarConfig that = (ToolbarConfig) o;
      // List equality compares elements in order, so two configs with the same options in a
      // different order are not equal.
      return Objects.equals(this.addBlockOptions, that.addBlockOptions())
          && Objects.equals(this.editBlockOptions, that.editBlockOptions())
          && Objects.equals(this.backgroundOptions, that.backgroundOptions())
          && Objects.equals(this.previewOptions, that.previewOptions());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses each list's own hashCode, which is computed from the list's current elements.
    return Objects.hash(addBlockOptions, editBlockOptions, backgroundOptions, previewOptions);
  }
}
