/*
 * A filter bean holding only a fund id, with no paging.
 */
package chain.modules.display.filter;

/**
 * selects funds by id
 */
public class FundFilter
{
  private Long fundId;

  public Long getFundId() { return fundId; }
  public void setFundId(Long fundId) { this.fundId = fundId; }
}
