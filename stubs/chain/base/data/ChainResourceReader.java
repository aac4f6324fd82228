/* Stand-in for the chain framework (chain.base.data), written from the display module's calls. */
package chain.base.data;

import chain.base.core.data.ChainFileInfo;
import chain.base.core.para.ChainFileFilter;

import java.util.List;

/**
 * reads the files of a resource store
 */
public interface ChainResourceReader
{
  /** the confirmed files that the filter selects */
  List<ChainFileInfo> findResources(ChainFileFilter filter);

  /** the previews, files not yet confirmed, that the filter selects */
  List<ChainFileInfo> findPreviews(ChainFileFilter filter);
}
