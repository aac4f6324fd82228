package chain.modules.display.domain;

/**
 * a mark of a relation index: the show case relates to a target show case
 */
public class IndexRelation extends IndexMark
{
  private Long targetShowCaseId;
  private RelationType relationType;

  public Long getTargetShowCaseId() { return targetShowCaseId; }
  public void setTargetShowCaseId(Long targetShowCaseId) { this.targetShowCaseId = targetShowCaseId; }
  public RelationType getRelationType() { return relationType; }
  public void setRelationType(RelationType relationType) { this.relationType = relationType; }
}
