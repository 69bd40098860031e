/*
 * Holds one mutable reference of type T, null until first assigned.
 */
package com.meltetec.android.mcm.data;

public final class InMemoryCachedItem<T> {
  public T item;

  public final T get() {
    return item;
  }

  public final void set(T item) {
    this.item = item;
  }
}
