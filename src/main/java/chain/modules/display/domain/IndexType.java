package chain.modules.display.domain;

/**
 * the type of an index, which decides the class of its marks; stored as its code
 */
public enum IndexType
{
  STAMP, RELATION, POSITION;

  public int getCode() { return ordinal(); }

  public static IndexType fromCode(int code) { return values()[code]; }
}
