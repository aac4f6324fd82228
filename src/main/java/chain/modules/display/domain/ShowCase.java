/*
 * Extends the show case row with the exibits shown in it and its tags. Each is held as the list
 * reference the setter is given.
 */
package chain.modules.display.domain;

import chain.modules.main.data.TagRow;

import java.util.List;

/**
 * a show case with its shown exibits and tags
 */
public class ShowCase extends ShowCaseRow
{
  private List<ShownExibitRow> shownExibits;
  /**
   * Typed as TagRow, while Exibit holds TagBase.
   */
  private List<TagRow> tags;

  public List<ShownExibitRow> getShownExibits() { return shownExibits; }
  public void setShownExibits(List<ShownExibitRow> shownExibits) { this.shownExibits = shownExibits; }
  public List<TagRow> getTags() { return tags; }
  public void setTags(List<TagRow> tags) { this.tags = tags; }
}
