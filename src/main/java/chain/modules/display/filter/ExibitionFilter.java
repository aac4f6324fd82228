/*
 * A filter bean holding only an exibition id. Unlike ExibitFilter, it has no paging.
 */
package chain.modules.display.filter;

/**
 * selects exibitions by id
 */
public class ExibitionFilter
{
  private Long exibitionId;

  public Long getExibitionId() { return exibitionId; }
  public void setExibitionId(Long exibitionId) { this.exibitionId = exibitionId; }
}
