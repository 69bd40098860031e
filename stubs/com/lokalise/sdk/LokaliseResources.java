// Stand-in for the Lokalise over-the-air translation SDK (no registry here serves it): strings come from the
// app's own bundled resources, looked up by id or by key (the string resource's name).
package com.lokalise.sdk;

import android.content.Context;

public class LokaliseResources {
    private final Context context;

    public LokaliseResources(Context context) {
        this.context = context;
    }

    /** The bundled string with the given id, or null when the id names no string. */
    public String getString(int id) {
        try {
            return context.getString(id);
        } catch (android.content.res.Resources.NotFoundException e) {
            return null;
        }
    }

    /** The bundled string whose resource name is the key, or null when there is none. */
    public String getString(String key) {
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
