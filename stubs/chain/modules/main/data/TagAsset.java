/* Stand-in for the chain main module (chain.modules.main.data), written from the display module's calls. */
package chain.modules.main.data;

/**
 * a tag given to an entity of a module, the entity named by module, type and id
 */
public class TagAsset extends TagBase
{
  private long assetId;
  private Long id;
  private String module;
  private String type;

  public TagAsset(long assetId, Long id, String module, String type)
  {
    this.assetId = assetId;
    this.id = id;
    this.module = module;
    this.type = type;
  }

  public long getAssetId() { return assetId; }
  public Long getId() { return id; }
  public String getModule() { return module; }
  public String getType() { return type; }

  /** the tag itself */
  public TagBase getTag() { return new TagRow(getTagId()); }
}
