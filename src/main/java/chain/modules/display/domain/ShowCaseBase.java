package chain.modules.display.domain;

import chain.base.core.data.ChainChange;
import chain.base.core.data.ChainOwner;

/**
 * a show case with its info in one language
 */
public class ShowCaseBase
{
  private Long showCaseId;
  private String name;
  private String languageCode;
  private String info;
  private ChainOwner owner;
  private ChainChange change;

  public Long getShowCaseId() { return showCaseId; }
  public void setShowCaseId(Long showCaseId) { this.showCaseId = showCaseId; }
  public String getName() { return name; }
  public void setName(String name) { this.name = name; }
  public String getLanguageCode() { return languageCode; }
  public void setLanguageCode(String languageCode) { this.languageCode = languageCode; }
  public String getInfo() { return info; }
  public void setInfo(String info) { this.info = info; }
  public ChainOwner getOwner() { return owner; }
  public void setOwner(ChainOwner owner) { this.owner = owner; }
  public ChainChange getChange() { return change; }
  public void setChange(ChainChange change) { this.change = change; }

  @Override
  public String toString() { return "ShowCase(" + showCaseId + ") " + name; }
}
