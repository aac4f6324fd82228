/*
 * A filter bean holding an exibit id and a fund id, with the page start, the page size and the
 * total row count from PageFilter.
 */
package chain.modules.display.filter;

/**
 * selects exibits by id and fund
 */
public class ExibitFilter extends PageFilter
{
  private Long exibitId;
  private Long fundId;

  public Long getExibitId() { return exibitId; }
  public void setExibitId(Long exibitId) { this.exibitId = exibitId; }
  public Long getFundId() { return fundId; }
  public void setFundId(Long fundId) { this.fundId = fundId; }

  /**
   * Prints both ids, with null when unset, for example "ExibitFilter exibit 3 fund null". The
   * paging fields are left out.
   */
  @Override
  public String toString() { return "ExibitFilter exibit " + exibitId + " fund " + fundId; }
}
