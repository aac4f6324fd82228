/*
 * A concrete display service that builds its collaborators in createService. It resolves the
 * SqlMap DAO configuration from the module's daoConfig setting, obtains the DAO manager for that
 * configuration, and opens a file writer on the upload directory. The overridden getters hand
 * these out to the base class. createService must therefore run before any call reaches the DAO
 * manager or the resource writer, because both are null until then.
 */
package chain.modules.display.service;

import chain.base.data.ChainResourceWriter;
import chain.base.data.FileResourceWriter;
import chain.modules.display.dao.sqlmap.DisplayDaoManager;
import chain.modules.display.dao.sqlmap.DisplayDaoManagerConfigType;
import chain.modules.display.dao.sqlmap.DisplayDaoManagerFactory;
import chain.modules.main.service.MainService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * default DisplayService: the SqlMap DAOs of the configuration that the setting display.daoConfig names,
 * the main service and the files of the upload directory
 */
public class DisplayServiceImpl extends DisplayServiceBase
{
  private static final Logger log = LoggerFactory.getLogger(DisplayServiceImpl.class);

  /**
   * Built at construction, unlike the other two fields, because createService already reads
   * settings through it.
   */
  private final MainService mainService = new MainService();
  private DisplayDaoManager daoManager;
  private ChainResourceWriter resourceWriter;

  @Override
  public void createService()
  {
    super.createService();
    // The key is passed together with getModuleReg, so the setting is looked up under this
    // module's registration.
    String configName = getMainService().getConfigValue(getModuleReg(), "daoConfig");
    DisplayDaoManagerConfigType config = DisplayDaoManagerConfigType.getDefault();
    // Compares each configuration name with the setting. With no match, or no setting, the default
    // stays. If two names match, the last one wins.
    for (DisplayDaoManagerConfigType type : DisplayDaoManagerConfigType.values())
      if (type.getConfigName().equals(configName)) config = type;
    log.info("Using DAO configuration " + config.getConfigName() + " and upload directory " + getUploadDir());
    this.daoManager = DisplayDaoManagerFactory.getInstance(config);
    this.resourceWriter = new FileResourceWriter(getUploadDir());
  }

  @Override
  protected MainService getMainService() { return mainService; }

  @Override
  protected DisplayDaoManager getDaoManager() { return daoManager; }

  @Override
  protected ChainResourceWriter getResourceWriter() { return resourceWriter; }
}
