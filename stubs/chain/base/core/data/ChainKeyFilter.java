/* Stand-in for the chain framework (chain.base.core.data), written from the display module's calls. */
package chain.base.core.data;

/**
 * selects an entity of any module by module, type and id
 */
public class ChainKeyFilter
{
  private Long id;
  private String module;
  private String type;
  private String code;

  public Long getId() { return id; }
  public void setId(Long id) { this.id = id; }
  public String getModule() { return module; }
  public void setModule(String module) { this.module = module; }
  public String getType() { return type; }
  public void setType(String type) { this.type = type; }
  public String getCode() { return code; }
  public void setCode(String code) { this.code = code; }

  @Override
  public String toString() { return module + "." + type + "(" + id + ")"; }
}
