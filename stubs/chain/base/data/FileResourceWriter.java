/* Stand-in for the chain framework's file resource store (chain.base.data), written from the display module's calls. */
package chain.base.data;

import chain.base.core.data.ChainFileInfo;
import chain.base.core.para.ChainFileFilter;

import inc.chaos.io.file.FileEx;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * resource store in a directory of this machine: a filter's path is a directory below it;
 * a preview is a file whose name ends with {@link #PREVIEW}, confirming it drops that ending
 */
public class FileResourceWriter implements ChainResourceWriter
{
  public static final String PREVIEW = ".preview";

  private final Path root;

  public FileResourceWriter(String root)
  {
    this.root = Path.of(root);
  }

  @Override
  public List<ChainFileInfo> findResources(ChainFileFilter filter) { return find(filter, false); }

  @Override
  public List<ChainFileInfo> findPreviews(ChainFileFilter filter) { return find(filter, true); }

  @Override
  public int confirmPreview(ChainFileFilter filter) throws FileEx
  {
    try {
      List<Path> previews = list(filter, true);
      for (Path file : previews) {
        String name = file.getFileName().toString();
        Files.move(file, file.resolveSibling(name.substring(0, name.length() - PREVIEW.length())), StandardCopyOption.REPLACE_EXISTING);
      }
      return previews.size();
    } catch (IOException err) {
      throw new FileEx("Confirming previews in " + dir(filter) + " failed", err);
    }
  }

  @Override
  public int delete(ChainFileFilter filter) throws FileEx
  {
    int count = 0;
    try {
      for (String name : filter.getFileNames())
        if (Files.deleteIfExists(dir(filter).resolve(name))) count++;
      return count;
    } catch (IOException err) {
      throw new FileEx("Deleting files in " + dir(filter) + " failed", err);
    }
  }

  private Path dir(ChainFileFilter filter)
  {
    return filter.getPath() == null ? root : root.resolve(filter.getPath());
  }

  private List<Path> list(ChainFileFilter filter, boolean previews) throws IOException
  {
    Path dir = dir(filter);
    if (!Files.isDirectory(dir)) return new ArrayList<>(0);
    List<String> names = filter.getFileNames();
    try (Stream<Path> files = Files.list(dir)) {
      return files.filter(Files::isRegularFile)
        .filter(file -> file.getFileName().toString().endsWith(PREVIEW) == previews)
        .filter(file -> names.isEmpty() || names.contains(file.getFileName().toString()))
        .sorted().collect(Collectors.toList());
    }
  }

  private List<ChainFileInfo> find(ChainFileFilter filter, boolean previews)
  {
    try {
      List<ChainFileInfo> infos = new ArrayList<>();
      for (Path file : list(filter, previews)) infos.add(new ChainFileInfo(file.getFileName().toString(), Files.size(file)));
      return infos;
    } catch (IOException err) {
      throw new UncheckedIOException(err);
    }
  }
}
