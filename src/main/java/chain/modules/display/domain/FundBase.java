/*
 * A plain bean for a fund: its id and name on the display base. Exibits point at it through their
 * fundId.
 */
package chain.modules.display.domain;

/**
 * a fund, which holds exibits
 */
public class FundBase extends DisplayBase
{
  private Long fundId;
  private String name;

  public Long getFundId() { return fundId; }
  public void setFundId(Long fundId) { this.fundId = fundId; }
  public String getName() { return name; }
  public void setName(String name) { this.name = name; }
}
