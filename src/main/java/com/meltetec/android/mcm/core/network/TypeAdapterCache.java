package com.meltetec.android.mcm.core.network;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class TypeAdapterCache {
  public static final TypeAdapterCache INSTANCE = new TypeAdapterCache();
  /**
   * Keyed by class; LinkedHashMap iterates entries in insertion order. Synchronized, as callers
   * outside this class read and write it too.
   */
  public static Map<Class<?>, EnumTypeAdapterFactory.EnumTypeAdapter<?>> typeAdapters = Collections.synchronizedMap(new LinkedHashMap<>());

  private TypeAdapterCache() {}

  /**
   * The cached adapter for an enum class, created on first use.
   */
  @SuppressWarnings("unchecked")
  public static <T> EnumTypeAdapterFactory.EnumTypeAdapter<T> enumTypeAdapter(Class<T> classOfT) {
    EnumTypeAdapterFactory.EnumTypeAdapter<?> adapter = typeAdapters.get(classOfT);
    if (adapter == null) {
      adapter = new EnumTypeAdapterFactory.EnumTypeAdapter<>(classOfT);
      typeAdapters.put(classOfT, adapter);
    }
    return (EnumTypeAdapterFactory.EnumTypeAdapter<T>) adapter;
  }
}
