package chain.modules.display.domain;

import chain.base.core.data.ChainChange;
import chain.base.core.data.ChainOwner;
import chain.modules.main.data.TagRow;

import java.util.List;

/**
 * a mark that an index sets on a show case
 */
public abstract class IndexMark
{
  private Long markId;
  private Long indexId;
  private Long showCaseId;
  private ShowCaseBase showCase;
  private String name;
  private MarkMode markMode;
  private ChainOwner owner;
  private ChainChange change;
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
  public ChainOwner getOwner() { return owner; }
  public void setOwner(ChainOwner owner) { this.owner = owner; }
  public ChainChange getChange() { return change; }
  public void setChange(ChainChange change) { this.change = change; }
  public List<TagRow> getTags() { return tags; }
  public void setTags(List<TagRow> tags) { this.tags = tags; }
}
