/*
 * Immutable wrapper around a non-null list of templates, with equality and hashing delegated to
 * that list.
 */
package com.meltetec.android.mcm.api.value;

import java.util.List;

/**
 * AUTO-GENERATED FILE.
 * Modify {@link TemplateResponse} if necessary.
 */
abstract class $AutoValue_TemplateResponse extends TemplateResponse {

  private final List<Template> templates;

  public $AutoValue_TemplateResponse(
      List<Template> templates) {
    if (templates == null) {
      throw new NullPointerException("Null templates");
    }
    // The list is kept by reference, so later changes the caller makes to it show through
    // templates().
    this.templates = templates;
  }

  @Override
  public List<Template> templates() {
    return templates;
  }

  @Override
  public String toString() {
    return "TemplateResponse{"
        + "templates=" + templates
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TemplateResponse) {
      TemplateResponse that = (TemplateResponse) o;
      return (this.templates.equals(that.templates()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For an empty list, whose hash is 1, this gives 1000003 ^ 1 = 1000002.
    int h = 1;
    h *= 1000003;
    h ^= this.templates.hashCode();
    return h;
  }

}
