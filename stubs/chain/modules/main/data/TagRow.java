/* Stand-in for the chain main module (chain.modules.main.data), written from the display module's calls. */
package chain.modules.main.data;

/**
 * a tag as listed
 */
public class TagRow extends TagBase
{
  public TagRow() {}

  public TagRow(Long tagId)
  {
    super(tagId);
  }
}
