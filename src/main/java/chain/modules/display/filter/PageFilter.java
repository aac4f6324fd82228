package chain.modules.display.filter;

/**
 * paging of a filter: the first row and size of a page, and the number of all rows found
 */
public abstract class PageFilter
{
  private Integer firstResult = 0;
  private Integer pageSize = 20;
  private int maxSize;

  public Integer getFirstResult() { return firstResult; }
  public void setFirstResult(Integer firstResult) { this.firstResult = firstResult; }
  public Integer getPageSize() { return pageSize; }
  public void setPageSize(Integer pageSize) { this.pageSize = pageSize; }
  public int getMaxSize() { return maxSize; }
  public void setMaxSize(int maxSize) { this.maxSize = maxSize; }
}
