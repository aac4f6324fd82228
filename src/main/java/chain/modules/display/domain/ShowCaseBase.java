/*
 * A plain bean for a show case in one language: its id and name, plus the language code and the
 * info text written in that language.
 */
package chain.modules.display.domain;

/**
 * a show case with its info in one language
 */
public class ShowCaseBase extends DisplayBase
{
  private Long showCaseId;
  private String name;
  /**
   * Names the language of info. ShowCaseFilter carries a language code for choosing which infos
   * are returned.
   */
  private String languageCode;
  private String info;

  public Long getShowCaseId() { return showCaseId; }
  public void setShowCaseId(Long showCaseId) { this.showCaseId = showCaseId; }
  public String getName() { return name; }
  public void setName(String name) { this.name = name; }
  public String getLanguageCode() { return languageCode; }
  public void setLanguageCode(String languageCode) { this.languageCode = languageCode; }
  public String getInfo() { return info; }
  public void setInfo(String info) { this.info = info; }

  /**
   * Prints only the id and the name. For example, id 7 named Hall gives "ShowCase(7) Hall", and an
   * unset id prints as null.
   */
  @Override
  public String toString() { return "ShowCase(" + showCaseId + ") " + name; }
}
