/*
 * Abstract value types for a list and its stats. Each has a static factory that wraps the
 * generated Gson adapter with nullSafe, so a null value is written and read as JSON null.
 */
package com.meltetec.android.mcm.widgets.addsubscribers;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public abstract class WidgetList {

  public abstract String name();
  public abstract String id();
  public abstract Stats stats();

  public static TypeAdapter<WidgetList> typeAdapter(Gson gson) {
    return new AutoValue_WidgetList.GsonTypeAdapter(gson).nullSafe();
  }

  public abstract static class Stats implements Serializable {

    /**
     * These names match the fixed keys that the Stats adapter writes and reads.
     */
    @SerializedName("member_count")
    public abstract int memberCount();
    @SerializedName("total_contacts")
    public abstract int totalContacts();

    public static TypeAdapter<Stats> typeAdapter(Gson gson) {
      return new AutoValue_WidgetList_Stats.GsonTypeAdapter(gson).nullSafe();
    }

  }

}
