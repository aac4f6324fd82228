/*
 * Extends the exibit row with the exibit's tags, held as the list reference the setter is given.
 */
package chain.modules.display.domain;

import chain.modules.main.data.TagBase;

import java.util.List;

/**
 * an exibit with its tags
 */
public class Exibit extends ExibitRow
{
  private List<TagBase> tags;

  public List<TagBase> getTags() { return tags; }
  public void setTags(List<TagBase> tags) { this.tags = tags; }
}
