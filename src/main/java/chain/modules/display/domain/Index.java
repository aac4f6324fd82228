/*
 * A plain bean for an index: its id, the id of the exibition it belongs to, a name and a type.
 */
package chain.modules.display.domain;

/**
 * an index of an exibition; its type decides the class of its marks
 */
public class Index extends DisplayBase
{
  private Long indexId;
  private Long exibitionId;
  private String name;
  /**
   * One of STAMP, RELATION or POSITION, which matches the IndexStamp, IndexRelation and
   * IndexPosition mark classes. It stays null until it is set.
   */
  private IndexType indexType;

  public Long getIndexId() { return indexId; }
  public void setIndexId(Long indexId) { this.indexId = indexId; }
  public Long getExibitionId() { return exibitionId; }
  public void setExibitionId(Long exibitionId) { this.exibitionId = exibitionId; }
  public String getName() { return name; }
  public void setName(String name) { this.name = name; }
  public IndexType getIndexType() { return indexType; }
  public void setIndexType(IndexType indexType) { this.indexType = indexType; }
}
