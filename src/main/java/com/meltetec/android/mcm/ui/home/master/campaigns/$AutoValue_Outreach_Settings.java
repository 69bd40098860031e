/*
 * Immutable settings holding a single template id, with equality and hashing based only on that
 * id.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns;

import com.google.gson.annotations.SerializedName;

public abstract class $AutoValue_Outreach_Settings extends Outreach.Settings {
  private final long templateId;

  public $AutoValue_Outreach_Settings(
      long templateId) {
    this.templateId = templateId;
  }

  @Override
  @SerializedName("template_id")
  public long templateId() {
    return templateId;
  }

  @Override
  public String toString() {
    return "Settings{"
        + "templateId=" + templateId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Outreach.Settings) {
      Outreach.Settings that = (Outreach.Settings) o;
      return (this.templateId == that.templateId());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Folds the long into an int by XOR-ing its high half with the value, and ^= narrows the
    // result. For templateId 5 the high half is 0, so h becomes 1000003 ^ 5 = 1000006.
    h ^= (templateId >>> 32) ^ templateId;
    return h;
  }
}
