/* Stand-in for the chain framework (chain.base.core.para), written from the display module's calls. */
package chain.base.core.para;

import java.util.ArrayList;
import java.util.List;

/**
 * selects files of the resource store: a directory below its root and, optionally, file names
 */
public class ChainFileFilter
{
  private String path;
  private List<String> fileNames = new ArrayList<>();

  public String getPath() { return path; }
  public void setPath(String path) { this.path = path; }
  public List<String> getFileNames() { return fileNames; }
  public void setFileNames(List<String> fileNames) { this.fileNames = fileNames; }

  public void addFileName(String fileName) { fileNames.add(fileName); }
}
