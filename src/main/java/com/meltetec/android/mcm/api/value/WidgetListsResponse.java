/*
 * Reads a reply listing WidgetList values from the addsubscribers package under "lists". The
 * adapter is null-safe, so a JSON null becomes a null object.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.meltetec.android.mcm.widgets.addsubscribers.WidgetList;

import java.util.List;

@AutoValue
public abstract class WidgetListsResponse {

    public static TypeAdapter<WidgetListsResponse> typeAdapter(Gson gson) {
        return new AutoValue_WidgetListsResponse.GsonTypeAdapter(gson).nullSafe();
    }

    public abstract List<WidgetList> lists();

}
