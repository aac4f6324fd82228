/*
 * The abstract base of the marks that an index places on a show case. IndexStamp, IndexRelation
 * and IndexPosition add the fields of each index type. This base holds the mark, index and show
 * case ids, an optional loaded show case, a name, a display mode and tags.
 */
package chain.modules.display.domain;

import chain.modules.main.data.TagRow;

import java.util.List;

/**
 * a mark that an index sets on a show case
 */
public abstract class IndexMark extends DisplayBase
{
  private Long markId;
  private Long indexId;
  /**
   * The id and the loaded showCase below are separate fields. Setting one does not change the
   * other, so a caller must keep them in agreement.
   */
  private Long showCaseId;
  private ShowCaseBase showCase;
  private String name;
  /**
   * MarkMode is stored as its ordinal code, so reordering the enum's constants changes what stored
   * values mean.
   */
  private MarkMode markMode;
  private List<TagRow> tags;

  public Long getMarkId() { return markId; }
  public void setMarkId(Long markId) { this.markId = markId; }
  public Long getIndexId() { return indexId; }
  public void setIndexId(Long indexId) { this.indexId = indexId; }
  public Long getShowCaseId() { return showCaseId; }
  public void setShowCaseId(Long showCaseId) { this.showCaseId = showCaseId; }
  public ShowCaseBase getShowCase() { return showCase; }
  public void setShowCase(ShowCaseBase showCase) { this.showCase = showCase; }
  public String getName() { return name; }
  public void setName(String name) { this.name = name; }
  public MarkMode getMarkMode() { return markMode; }
  public void setMarkMode(MarkMode markMode) { this.markMode = markMode; }
  public List<TagRow> getTags() { return tags; }
  public void setTags(List<TagRow> tags) { this.tags = tags; }
}
