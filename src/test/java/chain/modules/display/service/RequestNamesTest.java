/*
 * checks the upload names and paths and the introspection of the facade, all without a database.
 * The constructor builds a new facade for each test, since JUnit makes one instance per test
 * method.
 */
package chain.modules.display.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import chain.error.ParameterError;
import chain.modules.display.domain.DisplayEntity;
import chain.modules.display.domain.ImageType;
import chain.modules.display.ws.DisplayServer;
import chain.modules.display.ws.DisplayServiceAccess;

import java.util.List;

import org.junit.Test;

/**
 * the requests of the default DisplayService that need no database
 */
public class RequestNamesTest
{
  private final DisplayServiceAccess access;
  private final DisplayServiceImpl service;

  public RequestNamesTest() throws Exception
  {
    access = DisplayServer.createAccess();
    service = (DisplayServiceImpl) access.getDisplayService();
  }

  @Test
  public void uploadNamesAndPaths() throws Exception
  {
    // a name joins the entity's lower-case name, a dash, the id and a suffix: thumb for THUMBNAIL,
    // icon for ICON, and data when no image type is given.
    assertEquals("exibit-12.thumb", service.findUploadName(DisplayEntity.EXIBIT, ImageType.THUMBNAIL, 12L));
    assertEquals("exibit-1234567.icon", service.findUploadName(DisplayEntity.EXIBIT, ImageType.ICON, 1234567L));
    assertEquals("exibit-3.data", service.findUploadName(DisplayEntity.EXIBIT, null, 3L));
    assertEquals("showcase-4.icon", service.findUploadName(DisplayEntity.SHOWCASE, ImageType.ICON, 4L));
    assertEquals("showcase-5.thumb", service.findUploadName(DisplayEntity.SHOWCASE, ImageType.THUMBNAIL, 5L));

    String dir = System.getProperty("display.uploadDir");
    // a null id gives the upload directory alone, and a name is appended straight to it, so the
    // property must end in a separator for these asserts to hold.
    assertEquals(dir, service.findUploadFile(DisplayEntity.SHOWCASE, ImageType.ICON, null));
    assertEquals(dir + "showcase-6.icon", service.findUploadFile(DisplayEntity.SHOWCASE, ImageType.ICON, 6L));
  }

  @Test
  public void uploadNameRefusesOtherEntities() throws Exception
  {
    // only exibits and show cases get upload names; the other entities fail with the request named
    // findUploadPath.
    for (DisplayEntity entity : List.of(DisplayEntity.INDEX, DisplayEntity.MARK)) {
      try {
        service.findUploadFile(entity, ImageType.ICON, 1L);
        fail(entity + " has an upload name");
      } catch (ParameterError err) {
        assertEquals("findUploadPath", err.getRequest());
      }
    }
    try {
      service.findUploadFile(null, ImageType.ICON, 1L);
      fail("null entity accepted");
    } catch (ParameterError err) {
      assertTrue(err.getMessage(), err.getMessage().contains("entity"));
    }
  }

  @Test
  public void introspection() throws Exception
  {
    // the facade lists 42 request names, and ping returns its argument.
    List<String> names = access.findRequestNames();
    assertTrue(names.containsAll(List.of("findUploadPath", "findExibits", "editIndexPosition", "confirmPreview", "deleteIndexMarks")));
    assertEquals(42, names.size());
    assertEquals(List.of("DisplayService"), access.findAspectNames());
    assertEquals("display", access.getModuleReg());
    assertEquals(42L, access.ping(42L));
  }
}
