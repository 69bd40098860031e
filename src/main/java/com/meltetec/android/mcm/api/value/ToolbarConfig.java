package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.meltetec.android.mcm.ui.neapolitan.AddBlockOption;
import com.meltetec.android.mcm.ui.neapolitan.BackgroundOption;
import com.meltetec.android.mcm.ui.neapolitan.EditBlockOption;
import com.meltetec.android.uicomponents.toolbars.NeapolitanToolbar;

import java.io.Serializable;
import java.util.List;

/**
 * The data holder for the responsive view's toolbar configuration. These options control the list
 * of items and actions that can be invoked on each toolbar
 */
@AutoValue
public abstract class ToolbarConfig implements Serializable {

  /**
   * @return The list of options to display when adding a block to the template
   */
  public abstract List<AddBlockOption> addBlockOptions();

  /**
   * @return The list of options to display when editing an existing block in the template
   */
  public abstract List<EditBlockOption> editBlockOptions();

  /**
   * @return The list of background options to display when choosing a background for the template
   */
  public abstract List<BackgroundOption> backgroundOptions();

  /**
   * @return The list of preview options to display when previewing the template
   */
  public abstract List<NeapolitanToolbar.PreviewOption> previewOptions();

  /**
   * Not wrapped in nullSafe(), but read and write already handle JSON null; read turns a missing
   * or null list into an empty list rather than null.
   */
  public static TypeAdapter<ToolbarConfig> typeAdapter(Gson gson) {
    return new AutoValue_ToolbarConfig.GsonTypeAdapter(gson);
  }
}
