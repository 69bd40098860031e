/*
 * Immutable holder for a list's name, id and Stats, each of which must be non-null at
 * construction. Equality and hashing combine all three fields. An instance equals any WidgetList
 * whose accessors return equal values, not only instances of this class.
 */
package com.meltetec.android.mcm.widgets.addsubscribers;

public abstract class $AutoValue_WidgetList extends WidgetList {

  public final String name;

  public final String id;

  public final Stats stats;

  public $AutoValue_WidgetList(
      String name,
      String id,
      Stats stats) {
    // The null checks run before each assignment, so no partly built instance escapes. A null
    // component throws NullPointerException naming that component.
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (stats == null) {
      throw new NullPointerException("Null stats");
    }
    this.stats = stats;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public Stats stats() {
    return stats;
  }

  @Override
  public String toString() {
    return "WidgetList{"
        + "name=" + name + ", "
        + "id=" + id + ", "
        + "stats=" + stats
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Comparison goes through the other object's accessors, so a different WidgetList subclass
    // with the same values still counts as equal.
    if (o instanceof WidgetList) {
      WidgetList that = (WidgetList) o;
      return (this.name.equals(that.name()))
           && (this.id.equals(that.id()))
           && (this.stats.equals(that.stats()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The fold multiplies the running value by 1000003 and then XORs in each field's hash, in
    // order. Swapping two fields' values therefore usually changes the result. Int overflow wraps
    // silently, which does no harm for a hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= name.hashCode();
    h$ *= 1000003;
    h$ ^= id.hashCode();
    h$ *= 1000003;
    h$ ^= stats.hashCode();
    return h$;
  }

}
