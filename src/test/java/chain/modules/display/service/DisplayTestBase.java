/*
 * sets up, once per test class, the display schema on a local MariaDB together with the facade and
 * its service. It then gives subclasses helpers that create funds and exibits and read the tag
 * assets kept for an entity. The schema script runs only before each class, so the tests in a
 * class share rows; each test therefore makes its own data and filters by its ids.
 */
package chain.modules.display.service;

import chain.base.core.data.ChainKeyFilter;
import chain.modules.display.domain.ExibitBase;
import chain.modules.display.domain.FundBase;
import chain.modules.display.ws.DisplayServer;
import chain.modules.display.ws.DisplayServiceAccess;
import chain.modules.main.data.TagAsset;
import chain.modules.main.para.TagFilter;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;

import org.junit.BeforeClass;

/**
 * the default DisplayService and its facade, joined as the start joins them, on the shipped schema in MariaDB
 */
public abstract class DisplayTestBase
{
  protected static DisplayServiceAccess access;
  protected static DisplayServiceImpl service;

  @BeforeClass
  public static void setUpService() throws Exception
  {
    // the whole script goes to the server in one execute call, which allowMultiQueries permits;
    // the URL names no database.
    try (InputStream in = DisplayTestBase.class.getResourceAsStream("/chain/modules/display/dao/sqlmap/display-schema.sql");
         Connection con = DriverManager.getConnection("jdbc:mariadb://localhost:3306/?allowMultiQueries=true", "root", "");
         Statement st = con.createStatement()) {
      st.execute(new String(in.readAllBytes(), StandardCharsets.UTF_8));
    }
    access = DisplayServer.createAccess();
    // the cast to the implementation is there because tests call methods of DisplayServiceImpl
    // directly, such as editExibit and getMainService.
    service = (DisplayServiceImpl) access.getDisplayService();
  }

  protected static FundBase newFund(String name) throws Exception
  {
    FundBase fund = new FundBase();
    fund.setName(name);
    return access.editFund(fund);
  }

  /**
   * returns the type passed in, so an Exibit with tags comes back as an Exibit.
   */
  protected static <C extends ExibitBase> C newExibit(C exibit, String name, Long fundId) throws Exception
  {
    exibit.setName(name);
    exibit.setFundId(fundId);
    return service.editExibit(exibit);
  }

  /** the tag assets the main service holds for a display entity of the given chain key type */
  protected static List<TagAsset> tagAssets(Long id, String type)
  {
    ChainKeyFilter key = new ChainKeyFilter();
    key.setId(id);
    key.setModule("display");
    key.setType(type);
    return service.getMainService().findTagAssets(new TagFilter(key));
  }
}
