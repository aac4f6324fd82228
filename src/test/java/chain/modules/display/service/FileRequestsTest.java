/*
 * checks how the service splits the files of an upload subdirectory into resources and previews,
 * and how confirming moves each preview over its resource. It runs without a database and removes
 * its files at the end.
 */
package chain.modules.display.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import chain.base.core.data.ChainFileInfo;
import chain.base.core.para.ChainFileFilter;
import chain.error.ParameterError;
import chain.modules.display.ws.DisplayServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

/**
 * the file requests on the upload directory
 */
public class FileRequestsTest
{
  private static List<String> names(List<ChainFileInfo> files)
  {
    return files.stream().map(ChainFileInfo::getName).collect(Collectors.toList());
  }

  @Test
  public void findAndConfirmPreviews() throws Exception
  {
    DisplayServiceImpl service = (DisplayServiceImpl) DisplayServer.createAccess().getDisplayService();
    // a nanoTime name gives each run its own subdirectory under the display.uploadDir property.
    String path = "files-" + System.nanoTime();
    Path dir = Files.createDirectories(Path.of(System.getProperty("display.uploadDir"), path));
    Files.writeString(dir.resolve("exibit-1.thumb"), "old");
    Files.writeString(dir.resolve("exibit-1.thumb.preview"), "new");
    Files.writeString(dir.resolve("exibit-1.icon.preview"), "icon");
    ChainFileFilter filter = new ChainFileFilter();
    filter.setPath(path);

    // names ending in .preview count only as previews, and both lists come back sorted by name.
    assertEquals(List.of("exibit-1.thumb"), names(service.findResources(filter)));
    assertEquals(List.of("exibit-1.icon.preview", "exibit-1.thumb.preview"), names(service.findPreviews(filter)));

    // both previews are confirmed: each loses its .preview suffix, the thumb overwrites the old
    // file with "new", and the icon becomes a resource.
    assertEquals(2, service.confirmPreview(filter));
    assertEquals(List.of("exibit-1.icon", "exibit-1.thumb"), names(service.findResources(filter)));
    assertEquals(List.of(), service.findPreviews(filter));
    assertEquals("new", Files.readString(dir.resolve("exibit-1.thumb")));

    try {
      service.confirmPreview(new ChainFileFilter());
      fail("preview confirmed without path");
    } catch (ParameterError err) {
      assertEquals("confirmPreview", err.getRequest());
    }
    // the files go through the resource writer first, since Files.delete removes only an empty
    // directory.
    filter.addFileName("exibit-1.icon");
    filter.addFileName("exibit-1.thumb");
    service.getResourceWriter().delete(filter);
    Files.delete(dir);
  }
}
