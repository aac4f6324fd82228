/* Stand-in for the chain main module's service (chain.modules.main.service), written from the display module's calls. */
package chain.modules.main.service;

import chain.base.core.data.ChainKeyFilter;
import chain.modules.main.data.TagAsset;
import chain.modules.main.data.TagRow;
import chain.modules.main.para.TagFilter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * settings from system properties named module.key, and tag assets kept in memory
 */
public class MainService
{
  private final List<TagAsset> assets = new ArrayList<>();
  private long lastAssetId;

  public String getConfigValue(String module, String key)
  {
    return System.getProperty(module + "." + key);
  }

  public synchronized List<TagAsset> findTagAssets(TagFilter filter)
  {
    return assets.stream().filter(asset -> matches(filter.getChainKey(), asset))
      .sorted(Comparator.comparing(TagAsset::getTagId)).collect(Collectors.toList());
  }

  public synchronized List<TagRow> findTags(TagFilter filter)
  {
    return findTagAssets(filter).stream().map(asset -> new TagRow(asset.getTagId())).collect(Collectors.toList());
  }

  public synchronized void createTagAsset(TagAsset asset)
  {
    TagAsset created = new TagAsset(++lastAssetId, asset.getId(), asset.getModule(), asset.getType());
    created.setTagId(asset.getTagId());
    assets.add(created);
  }

  public synchronized int deleteTagAssets(TagFilter filter)
  {
    int count = assets.size();
    assets.removeIf(asset -> matches(filter.getChainKey(), asset));
    return count - assets.size();
  }

  private static boolean matches(ChainKeyFilter key, TagAsset asset)
  {
    return key.getModule().equals(asset.getModule()) && key.getType().equals(asset.getType())
      && key.getId().equals(asset.getId());
  }
}
