package chain.modules.display.domain;

import chain.base.core.data.ChainChange;
import chain.base.core.data.ChainOwner;

/**
 * an index of an exibition; its type decides the class of its marks
 */
public class Index
{
  private Long indexId;
  private Long exibitionId;
  private String name;
  private IndexType indexType;
  private ChainOwner owner;
  private ChainChange change;

  public Long getIndexId() { return indexId; }
  public void setIndexId(Long indexId) { this.indexId = indexId; }
  public Long getExibitionId() { return exibitionId; }
  public void setExibitionId(Long exibitionId) { this.exibitionId = exibitionId; }
  public String getName() { return name; }
  public void setName(String name) { this.name = name; }
  public IndexType getIndexType() { return indexType; }
  public void setIndexType(IndexType indexType) { this.indexType = indexType; }
  public ChainOwner getOwner() { return owner; }
  public void setOwner(ChainOwner owner) { this.owner = owner; }
  public ChainChange getChange() { return change; }
  public void setChange(ChainChange change) { this.change = change; }
}
