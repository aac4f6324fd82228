package chain.modules.display.domain;

/**
 * a mark of a position index: the show case stands at a position of the index
 */
public class IndexPosition extends IndexMark
{
  private Long position;

  public Long getPosition() { return position; }
  public void setPosition(Long position) { this.position = position; }
}
