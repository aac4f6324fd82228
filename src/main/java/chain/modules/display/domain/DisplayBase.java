package chain.modules.display.domain;

import chain.base.core.data.ChainChange;
import chain.base.core.data.ChainOwner;

/**
 * the owner and the last change of a display entity
 */
public abstract class DisplayBase
{
  /**
   * both fields start null and change only through the setters below.
   */
  private ChainOwner owner;
  private ChainChange change;

  public ChainOwner getOwner() { return owner; }
  public void setOwner(ChainOwner owner) { this.owner = owner; }
  public ChainChange getChange() { return change; }
  public void setChange(ChainChange change) { this.change = change; }
}
