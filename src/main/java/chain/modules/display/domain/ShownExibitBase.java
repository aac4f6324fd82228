/*
 * Links one exibit to one show case by their ids and gives the link an id of its own. Unlike the
 * other beans, it does not extend the display base.
 */
package chain.modules.display.domain;

/**
 * an exibit shown in a show case
 */
public class ShownExibitBase
{
  /**
   * ShowCaseFilter can select a single link by this id.
   */
  private Long shownExibitId;
  private Long showCaseId;
  private Long exibitId;

  public Long getShownExibitId() { return shownExibitId; }
  public void setShownExibitId(Long shownExibitId) { this.shownExibitId = shownExibitId; }
  public Long getShowCaseId() { return showCaseId; }
  public void setShowCaseId(Long showCaseId) { this.showCaseId = showCaseId; }
  public Long getExibitId() { return exibitId; }
  public void setExibitId(Long exibitId) { this.exibitId = exibitId; }
}
