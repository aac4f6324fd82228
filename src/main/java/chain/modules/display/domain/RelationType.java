package chain.modules.display.domain;

/**
 * the kind of relation an index relation makes to its target show case; stored as its code
 */
public enum RelationType
{
  LINK, NEXT, PREVIOUS;

  public int getCode() { return ordinal(); }

  public static RelationType fromCode(int code) { return values()[code]; }
}
