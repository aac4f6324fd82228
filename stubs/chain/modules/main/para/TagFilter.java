/* Stand-in for the chain main module (chain.modules.main.para), written from the display module's calls. */
package chain.modules.main.para;

import chain.base.core.data.ChainKeyFilter;

/**
 * selects tags by the entity they are given to
 */
public class TagFilter
{
  private ChainKeyFilter chainKey;
  private String sort;

  public TagFilter() {}

  public TagFilter(ChainKeyFilter chainKey)
  {
    this.chainKey = chainKey;
  }

  public ChainKeyFilter getChainKey() { return chainKey; }
  public void setChainKey(ChainKeyFilter chainKey) { this.chainKey = chainKey; }
  public String getSort() { return sort; }
  public void setSort(String sort) { this.sort = sort; }

  @Override
  public String toString() { return "TagFilter " + chainKey + " sort " + sort; }
}
