package chain.modules.display.domain;

/**
 * the entities of the display module
 */
public enum DisplayEntity
{
  EXIBIT, SHOWCASE, INDEX, MARK;

  /** the entity's type in chain keys */
  public String getSysName() { return name().toLowerCase(); }
}
