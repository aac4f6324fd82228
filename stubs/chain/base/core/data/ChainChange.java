/* Stand-in for the chain framework (chain.base.core.data), written from the display module's calls. */
package chain.base.core.data;

import java.util.Date;

/**
 * the last change of an entity: who and when
 */
public class ChainChange
{
  private long userId;
  private Date date;

  public ChainChange() {}

  public ChainChange(long userId)
  {
    this.userId = userId;
    this.date = new Date();
  }

  public long getUserId() { return userId; }
  public void setUserId(long userId) { this.userId = userId; }
  public Date getDate() { return date; }
  public void setDate(Date date) { this.date = date; }
}
