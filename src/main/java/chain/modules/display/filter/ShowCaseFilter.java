/*
 * A filter bean for show cases and their shown exibits. It holds a show case id, a shown exibit id
 * and a language code, with paging from PageFilter.
 */
package chain.modules.display.filter;

/**
 * selects show cases, and their shown exibits, by id; infos in the filter's language
 */
public class ShowCaseFilter extends PageFilter
{
  private Long showCaseId;
  private Long shownExibitId;
  private String languageCode;

  public ShowCaseFilter() {}

  /**
   * Unlike IndexFilter's constructor, this one takes a boxed Long, so null is accepted and leaves
   * the id unset.
   */
  public ShowCaseFilter(Long showCaseId)
  {
    this.showCaseId = showCaseId;
  }

  public Long getShowCaseId() { return showCaseId; }
  public void setShowCaseId(Long showCaseId) { this.showCaseId = showCaseId; }
  public Long getShownExibitId() { return shownExibitId; }
  public void setShownExibitId(Long shownExibitId) { this.shownExibitId = shownExibitId; }
  public String getLanguageCode() { return languageCode; }
  public void setLanguageCode(String languageCode) { this.languageCode = languageCode; }

  /**
   * Prints all three selectors, for example "ShowCaseFilter showCase 5 shownExibit null language
   * en". The paging is left out.
   */
  @Override
  public String toString() { return "ShowCaseFilter showCase " + showCaseId + " shownExibit " + shownExibitId + " language " + languageCode; }
}
