/*
 * A plain bean for an exibition: its id and name on the display base. Indexes refer to it through
 * their exibitionId.
 */
package chain.modules.display.domain;

/**
 * an exibition, to which indexes belong
 */
public class ExibitionBase extends DisplayBase
{
  private Long exibitionId;
  private String name;

  public Long getExibitionId() { return exibitionId; }
  public void setExibitionId(Long exibitionId) { this.exibitionId = exibitionId; }
  public String getName() { return name; }
  public void setName(String name) { this.name = name; }
}
