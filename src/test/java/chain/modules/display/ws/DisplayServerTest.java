/*
 * Publishes the display service once for the whole class and drives it with raw SOAP posts over
 * the JDK HTTP client, checking replies by text match. All tests share that one server, which is
 * stopped after the last test.
 */
package chain.modules.display.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import chain.modules.display.service.DisplayTestBase;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.cxf.endpoint.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * the service as the start publishes it, called over SOAP
 */
public class DisplayServerTest extends DisplayTestBase
{
  private static final String ADDRESS = "http://localhost:8091/display-test";
  private static Server server;

  @BeforeClass
  public static void startServer() throws Exception
  {
    // Set before start(), and every request goes to the same ADDRESS.
    System.setProperty("display.address", ADDRESS);
    server = DisplayServer.start();
  }

  @AfterClass
  public static void stopServer()
  {
    server.destroy();
  }

  /**
   * Wraps one operation element in a SOAP 1.1 envelope that binds the prefix d to the service
   * namespace, with field elements left unprefixed. A 500 reply comes back as an ordinary response
   * rather than an exception.
   */
  private static HttpResponse<String> call(String body) throws Exception
  {
    HttpRequest request = HttpRequest.newBuilder(URI.create(ADDRESS)).header("Content-Type", "text/xml")
      .POST(HttpRequest.BodyPublishers.ofString("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
        + " xmlns:d=\"http://ws.display.modules.chain/\"><soap:Body>" + body + "</soap:Body></soap:Envelope>")).build();
    return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
  }

  /**
   * Returns the digits of the first element of that name, e.g. <exibitionId>7</exibitionId> gives
   * "7". With no match, the test fails and shows the whole reply.
   */
  private static String id(HttpResponse<String> response, String name)
  {
    Matcher matcher = Pattern.compile("<" + name + ">(\\d+)</" + name + ">").matcher(response.body());
    assertTrue(response.body(), matcher.find());
    return matcher.group(1);
  }

  @Test
  public void wsdlListsTheOperations() throws Exception
  {
    // The WSDL must list findIndexMarkTable and indexPosition, and must not expose
    // getDisplayService.
    HttpResponse<String> wsdl = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(ADDRESS + "?wsdl")).build(),
      HttpResponse.BodyHandlers.ofString());
    assertTrue(wsdl.body().contains("<wsdl:operation name=\"findIndexMarkTable\">"));
    assertTrue(wsdl.body().contains("name=\"indexPosition\""));
    assertFalse(wsdl.body().contains("getDisplayService"));
    // Ping echoes its ms value back.
    assertTrue(call("<d:ping><d:ms>42</d:ms></d:ping>").body().contains(">42</"));
  }

  @Test
  public void saveFindAndRefusedDelete() throws Exception
  {
    // The generated id is reused by every later call.
    String exibitionId = id(call("<d:editExibition><d:bean><name>Soap expo</name></d:bean></d:editExibition>"), "exibitionId");
    String found = call("<d:findExibitions><d:filter><exibitionId>" + exibitionId + "</exibitionId></d:filter></d:findExibitions>").body();
    assertTrue(found, found.contains("<name>Soap expo</name>"));

    // An index that points at the exhibition blocks its deletion.
    String indexId = id(call("<d:editIndex><d:index><exibitionId>" + exibitionId + "</exibitionId><indexType>POSITION</indexType></d:index></d:editIndex>"), "indexId");
    HttpResponse<String> refused = call("<d:deleteExibition><d:para><exibitionId>" + exibitionId + "</exibitionId></d:para></d:deleteExibition>");
    // The refusal arrives as a SOAP fault with HTTP 500.
    assertEquals(500, refused.statusCode());
    assertTrue(refused.body(), refused.body().contains("<faultstring>Exibition is used by an index</faultstring>"));

    // The index is deleted first, so the repeated delete succeeds and reports 1.
    call("<d:deleteIndex><d:index><indexId>" + indexId + "</indexId></d:index></d:deleteIndex>");
    assertTrue(call("<d:deleteExibition><d:para><exibitionId>" + exibitionId + "</exibitionId></d:para></d:deleteExibition>").body().contains(">1</"));
  }
}
