package chain.modules.display.domain;

import chain.base.core.data.ChainChange;
import chain.base.core.data.ChainOwner;

/**
 * an exibition, to which indexes belong
 */
public class ExibitionBase
{
  private Long exibitionId;
  private String name;
  private ChainOwner owner;
  private ChainChange change;

  public Long getExibitionId() { return exibitionId; }
  public void setExibitionId(Long exibitionId) { this.exibitionId = exibitionId; }
  public String getName() { return name; }
  public void setName(String name) { this.name = name; }
  public ChainOwner getOwner() { return owner; }
  public void setOwner(ChainOwner owner) { this.owner = owner; }
  public ChainChange getChange() { return change; }
  public void setChange(ChainChange change) { this.change = change; }
}
