package com.meltetec.android.mcm.core.network;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TypeAdapterCache {
  public static final TypeAdapterCache INSTANCE = new TypeAdapterCache();
  /**
   * Keyed by class; LinkedHashMap iterates entries in insertion order.
   */
  public static Map<Class<?>, EnumTypeAdapterFactory.EnumTypeAdapter<?>> typeAdapters = new LinkedHashMap<>();

  private TypeAdapterCache() {}
}
