package chain.modules.display.domain;

import chain.base.core.data.ChainChange;
import chain.base.core.data.ChainOwner;

/**
 * an exibit of a fund
 */
public class ExibitBase
{
  private Long exibitId;
  private Long fundId;
  private String name;
  private ChainOwner owner;
  private ChainChange change;

  public Long getExibitId() { return exibitId; }
  public void setExibitId(Long exibitId) { this.exibitId = exibitId; }
  public Long getFundId() { return fundId; }
  public void setFundId(Long fundId) { this.fundId = fundId; }
  public String getName() { return name; }
  public void setName(String name) { this.name = name; }
  public ChainOwner getOwner() { return owner; }
  public void setOwner(ChainOwner owner) { this.owner = owner; }
  public ChainChange getChange() { return change; }
  public void setChange(ChainChange change) { this.change = change; }
}
