package com.dorrotro.android.client.appsdk.adaptive;

import java.util.List;

/** Whether a method (by type, and by name when one is given) starts by itself when it is the one offered. */
public class MethodBehavior {

    public enum AutoTrigger {
        ALWAYS,
        NEVER
    }

    public final String type;
    public final String name;
    public final AutoTrigger autoTrigger;

    public MethodBehavior(String type, String name, AutoTrigger autoTrigger) {
        this.type = type;
        this.name = name;
        this.autoTrigger = autoTrigger;
    }

    /** The first behavior that names the method; null when none does. */
    public static AutoTrigger getAutoTrigger(List<MethodBehavior> behaviors, AdaptiveMethod method) {
        for (MethodBehavior behavior : behaviors) {
            if (behavior.type.equals(method.type) && (behavior.name == null || behavior.name.equals(method.name))) {
                return behavior.autoTrigger;
            }
        }
        return null;
    }
}
