package chain.modules.display.domain;

/**
 * how an index mark is shown; stored as its code
 */
public enum MarkMode
{
  NORMAL, HIGHLIGHT;

  public int getCode() { return ordinal(); }

  public static MarkMode fromCode(int code) { return values()[code]; }
}
