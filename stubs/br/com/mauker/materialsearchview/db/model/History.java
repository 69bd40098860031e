// Stand-in for the MaterialSearchView library (no registry here serves it): one past query that the
// search view offers again.
package br.com.mauker.materialsearchview.db.model;

public class History {
  private final String query;

  public History(String query) {
    this.query = query;
  }

  public String getQuery() {
    return query;
  }
}
