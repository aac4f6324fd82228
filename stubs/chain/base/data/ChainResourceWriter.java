/* Stand-in for the chain framework (chain.base.data), written from the display module's calls. */
package chain.base.data;

import chain.base.core.para.ChainFileFilter;

import inc.chaos.io.file.FileEx;

/**
 * reads and writes the files of a resource store
 */
public interface ChainResourceWriter extends ChainResourceReader
{
  /** turns the previews that the filter selects into resources; gives their number */
  int confirmPreview(ChainFileFilter filter) throws FileEx;

  /** deletes the files that the filter names; gives their number */
  int delete(ChainFileFilter filter) throws FileEx;
}
