/* Stand-in for the chain main module (chain.modules.main.data), written from the display module's calls. */
package chain.modules.main.data;

/**
 * a tag of the main module
 */
public class TagBase
{
  private Long tagId;

  public TagBase() {}

  public TagBase(Long tagId)
  {
    this.tagId = tagId;
  }

  public Long getTagId() { return tagId; }
  public void setTagId(Long tagId) { this.tagId = tagId; }
}
