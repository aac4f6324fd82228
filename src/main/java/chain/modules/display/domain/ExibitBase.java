/*
 * A plain bean for an exibit: its own id, the id of the fund that holds it, and a name, on top of
 * the display base.
 */
package chain.modules.display.domain;

/**
 * an exibit of a fund
 */
public class ExibitBase extends DisplayBase
{
  private Long exibitId;
  /**
   * Refers to the fund by id only, not by a loaded FundBase.
   */
  private Long fundId;
  private String name;

  public Long getExibitId() { return exibitId; }
  public void setExibitId(Long exibitId) { this.exibitId = exibitId; }
  public Long getFundId() { return fundId; }
  public void setFundId(Long fundId) { this.fundId = fundId; }
  public String getName() { return name; }
  public void setName(String name) { this.name = name; }
}
