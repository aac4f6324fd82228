/* Stand-in for the chain framework (chain.base.core.data), written from the display module's calls. */
package chain.base.core.data;

/**
 * the user who owns an entity; user id 0 means unset
 */
public class ChainOwner
{
  private long userId;

  public ChainOwner() {}

  public ChainOwner(long userId)
  {
    this.userId = userId;
  }

  public long getUserId() { return userId; }
  public void setUserId(long userId) { this.userId = userId; }
}
