/*
 * Passes get, set and delete straight through to the wrapped rx Preference, adding no caching or
 * defaults of its own.
 */
package com.meltetec.android.mcm.util;

import com.f2prateek.rx.preferences.Preference;

/**
 * A wrapper class for {@link Preference}.
 */
public class MCPreference<T> {

  public final Preference<T> preference;

  public MCPreference(Preference<T> preference) {
    this.preference = preference;
  }

  public T get() {
    return preference.get();
  }

  public void set(T value) {
    preference.set(value);
  }

  public void delete() {
    preference.delete();
  }
}
