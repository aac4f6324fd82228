/*
 * A filter bean shared by index lookups and index mark lookups. It holds index, exibition, mark
 * and show case ids plus a language code, with paging from PageFilter.
 */
package chain.modules.display.filter;

/**
 * selects indexes by id and exibition, and index marks by id, index and show case
 */
public class IndexFilter extends PageFilter
{
  private Long indexId;
  private Long exibitionId;
  private Long markId;
  private Long showCaseId;
  private String languageCode;

  public IndexFilter() {}

  /**
   * Takes a primitive long, which is boxed into the id, so null cannot be passed here. The other
   * selectors stay null.
   */
  public IndexFilter(long indexId)
  {
    this.indexId = indexId;
  }

  public Long getIndexId() { return indexId; }
  public void setIndexId(Long indexId) { this.indexId = indexId; }
  public Long getExibitionId() { return exibitionId; }
  public void setExibitionId(Long exibitionId) { this.exibitionId = exibitionId; }
  public Long getMarkId() { return markId; }
  public void setMarkId(Long markId) { this.markId = markId; }
  public Long getShowCaseId() { return showCaseId; }
  public void setShowCaseId(Long showCaseId) { this.showCaseId = showCaseId; }
  public String getLanguageCode() { return languageCode; }
  public void setLanguageCode(String languageCode) { this.languageCode = languageCode; }

  /**
   * Leaves out the language code and the paging, so two filters that differ only in these print
   * alike.
   */
  @Override
  public String toString() { return "IndexFilter index " + indexId + " exibition " + exibitionId + " mark " + markId + " showCase " + showCaseId; }
}
