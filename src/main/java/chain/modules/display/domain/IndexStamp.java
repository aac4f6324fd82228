package chain.modules.display.domain;

/**
 * a mark of a stamp index: the show case stands from one index value to another
 */
public class IndexStamp extends IndexMark
{
  private Long indexFrom;
  private Long indexTo;

  public Long getIndexFrom() { return indexFrom; }
  public void setIndexFrom(Long indexFrom) { this.indexFrom = indexFrom; }
  public Long getIndexTo() { return indexTo; }
  public void setIndexTo(Long indexTo) { this.indexTo = indexTo; }

  /** the index value where the stamp starts */
  public Long getFrom() { return indexFrom; }
}
