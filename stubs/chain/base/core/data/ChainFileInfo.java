/* Stand-in for the chain framework (chain.base.core.data), written from the display module's calls. */
package chain.base.core.data;

/**
 * a file of the resource store
 */
public class ChainFileInfo
{
  private String name;
  private long size;

  public ChainFileInfo() {}

  public ChainFileInfo(String name, long size)
  {
    this.name = name;
    this.size = size;
  }

  public String getName() { return name; }
  public void setName(String name) { this.name = name; }
  public long getSize() { return size; }
  public void setSize(long size) { this.size = size; }
}
