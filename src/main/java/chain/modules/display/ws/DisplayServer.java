/*
 * Starts the display module as a CXF SOAP endpoint. It copies display.properties into the system
 * properties, creates a DisplayServiceImpl, wraps it in a DisplayServiceAccess, and publishes that
 * facade through a ServerFactoryBean at the display.address property. The JAXB binding is given
 * the mark subclasses, and the facade's own getter and setter for its service are kept out of the
 * published operations.
 */
package chain.modules.display.ws;

import chain.modules.display.domain.IndexPosition;
import chain.modules.display.domain.IndexRelation;
import chain.modules.display.service.DisplayService;
import chain.modules.display.service.DisplayServiceImpl;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;

import org.apache.cxf.endpoint.Server;
import org.apache.cxf.frontend.ServerFactoryBean;
import org.apache.cxf.jaxb.JAXBDataBinding;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * the start: publishes DisplayServiceAccess on the default DisplayService as a SOAP service
 * at the address that the setting display.address names
 */
public class DisplayServer
{
  private static final Logger log = LoggerFactory.getLogger(DisplayServer.class);

  public static void main(String[] args) throws Exception
  {
    start();
    // The current thread never ends on its own, so main blocks forever and the endpoint stays
    // published.
    Thread.currentThread().join();
  }

  public static Server start() throws Exception
  {
    ServerFactoryBean factory = new ServerFactoryBean();
    factory.setServiceClass(DisplayServiceAccess.class);
    factory.setServiceBean(createAccess());
    // Read after createAccess on the line above has loaded the settings, so an address from
    // display.properties is already visible here.
    factory.setAddress(System.getProperty("display.address"));
    JAXBDataBinding binding = new JAXBDataBinding();
    // IndexRelation and IndexPosition appear in no DisplayService signature. Without these extra
    // classes, JAXB would not know them when an IndexMark holds one.
    binding.setExtraClass(new Class<?>[] {IndexRelation.class, IndexPosition.class});
    factory.setDataBinding(binding);
    // Without this, the facade's bean accessors for its service would be exposed as SOAP
    // operations.
    factory.getServiceFactory().setIgnoredMethods(List.of(
      DisplayServiceAccess.class.getMethod("getDisplayService"),
      DisplayServiceAccess.class.getMethod("setDisplayService", DisplayService.class)));
    Server server = factory.create();
    log.info("DisplayService published at " + factory.getAddress());
    return server;
  }

  /** the facade on the default DisplayService, with the settings loaded */
  public static DisplayServiceAccess createAccess() throws IOException
  {
    // Loaded first, so the file's settings are system properties before createService runs.
    loadSettings();
    DisplayServiceImpl service = new DisplayServiceImpl();
    service.createService();
    DisplayServiceAccess access = new DisplayServiceAccess();
    access.setDisplayService(service);
    return access;
  }

  /** the settings of display.properties become system properties, unless set already */
  private static void loadSettings() throws IOException
  {
    Properties settings = new Properties();
    // display.properties must be at the classpath root. A missing file yields a null stream, and
    // load then fails.
    try (InputStream in = DisplayServer.class.getResourceAsStream("/display.properties")) {
      settings.load(in);
    }
    // putIfAbsent keeps any value given already, for example -Ddisplay.address on the command
    // line. The file then only supplies defaults.
    settings.forEach(System.getProperties()::putIfAbsent);
  }
}
