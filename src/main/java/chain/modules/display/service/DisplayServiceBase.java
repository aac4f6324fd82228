/*
 * Implements the display module's request handlers for exibits, exibitions, funds, show cases,
 * indexes and index marks, along with upload file naming and preview resources, on top of DAO
 * readers and writers from an abstract DisplayDaoManager. Each handler gets its DAO from the
 * manager. Most handlers catch DaoExceptionBase, call the inherited rollback and throw the
 * DataBaseAccessError that handleDaoError builds. Tags are not stored here: loads, edits and
 * deletes of exibits, show cases and marks call MainService with a ChainKeyFilter made of module
 * "display", an entity type and the entity id. Subclasses supply the MainService, DAO manager and
 * resource writer, and createService must run first so the cached upload directory is set.
 */
package chain.modules.display.service;

import chain.anno.ChainRequest;
import chain.base.core.data.ChainChange;
import chain.base.core.data.ChainFileInfo;
import chain.base.core.data.ChainKeyFilter;
import chain.base.core.data.ChainOwner;
import chain.base.core.para.ChainFileFilter;
import chain.base.data.ChainResourceReader;
import chain.base.data.ChainResourceWriter;
import chain.base.mod.service.ChainServiceBase;
import chain.data.DataTable;
import chain.error.ChainError;
import chain.error.DataAccessError;
import chain.error.DataBaseAccessError;
import chain.error.ParameterError;
import chain.modules.display.dao.sqlmap.DaoExceptionBase;
import chain.modules.display.dao.sqlmap.DisplayDaoManager;
import chain.modules.display.dao.sqlmap.ExibitReader;
import chain.modules.display.dao.sqlmap.ExibitWriter;
import chain.modules.display.dao.sqlmap.ExibitionWriter;
import chain.modules.display.dao.sqlmap.FundReader;
import chain.modules.display.dao.sqlmap.FundWriter;
import chain.modules.display.dao.sqlmap.IndexException;
import chain.modules.display.dao.sqlmap.IndexReader;
import chain.modules.display.dao.sqlmap.IndexWriter;
import chain.modules.display.dao.sqlmap.ShowCaseException;
import chain.modules.display.dao.sqlmap.ShowCaseReader;
import chain.modules.display.dao.sqlmap.ShowCaseWriter;
import chain.modules.display.domain.DisplayEntity;
import chain.modules.display.domain.Exibit;
import chain.modules.display.domain.ExibitBase;
import chain.modules.display.domain.ExibitRow;
import chain.modules.display.domain.ExibitionBase;
import chain.modules.display.domain.ExibitionRow;
import chain.modules.display.domain.FundBase;
import chain.modules.display.domain.FundRow;
import chain.modules.display.domain.ImageType;
import chain.modules.display.domain.Index;
import chain.modules.display.domain.IndexMark;
import chain.modules.display.domain.IndexPosition;
import chain.modules.display.domain.IndexRelation;
import chain.modules.display.domain.IndexStamp;
import chain.modules.display.domain.ShowCase;
import chain.modules.display.domain.ShowCaseBase;
import chain.modules.display.domain.ShowCaseRow;
import chain.modules.display.domain.ShownExibitBase;
import chain.modules.display.domain.ShownExibitRow;
import chain.modules.display.error.ExibitionUsedError;
import chain.modules.display.error.FundUsedError;
import chain.modules.display.error.IndexUsedError;
import chain.modules.display.filter.ExibitFilter;
import chain.modules.display.filter.ExibitionFilter;
import chain.modules.display.filter.FundFilter;
import chain.modules.display.filter.IndexFilter;
import chain.modules.display.filter.ShowCaseFilter;
import chain.modules.display.util.IndexMarkFactory;
import chain.modules.main.data.TagAsset;
import chain.modules.main.data.TagBase;
import chain.modules.main.data.TagRow;
import chain.modules.main.para.TagFilter;
import chain.modules.main.service.MainService;

import inc.chaos.data.table.FilteredList;
import inc.chaos.io.file.FileEx;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * abstract base class for DisplayService default implementation
 */
public abstract class DisplayServiceBase extends ChainServiceBase implements DisplayService
{

  private static final Logger log = LoggerFactory.getLogger(DisplayServiceBase.class);

  /**
   * Fetched anew at each use, and already read during createService to resolve the upload
   * directory, so it must be available by then.
   */
  protected abstract MainService getMainService();

  /**
   * Source of every DAO reader and writer below; each handler asks it again rather than keeping a
   * DAO in a field.
   */
  protected abstract DisplayDaoManager getDaoManager();

  /**
   * Used for file deletion and preview confirmation, and, through getResourceReader, for resource
   * lookups as well.
   */
  protected abstract ChainResourceWriter getResourceWriter();
  /**
   * Defaults to the writer, which this assignment shows is also a ChainResourceReader; override
   * only to read from a different source.
   */
  protected ChainResourceReader getResourceReader() { return getResourceWriter(); }


  /**
   * Resolved once by createService and never refreshed; it stays null until createService has run.
   */
  private String uploadDir;

  /**
   * Runs the inherited setup first, then resolves and caches the upload directory. A ChainError
   * from the config lookup is rethrown unchecked, so service creation fails instead of leaving the
   * directory unset.
   */
  public void createService() {
    super.createService();
    try {
      this.uploadDir = findUploadDir();
      if (log.isDebugEnabled()) log.debug("Cached uploadDir = " + this.uploadDir);
    } catch (ChainError err) {
      throw new RuntimeException("Error initialising uploadDir", err);
    }
  }

  /**
   * Module key used as the config section for uploadDir and as the module name in the data access
   * error built by deleteShowCase.
   */
  @Override public String getModuleReg() { return "display"; }

  /**
   * Echoes its argument without touching any DAO or resource.
   */
  @Override
  public long ping(long value) { return value; }

  /**
   * Builds the full path of an upload. With a null id it returns the cached directory alone;
   * otherwise it appends findUploadName's file name directly, adding no separator. For example, a
   * directory ending in a separator plus SHOWCASE, ICON, 7 gives that directory followed by
   * showcase-7.icon. The entity must not be null, and any entity other than EXIBIT or SHOWCASE
   * with a non-null id raises ParameterError.
   */
  @ChainRequest(value="findUploadPath")
  public String findUploadFile(DisplayEntity module, ImageType typ, Long id) throws ChainError
  {
    checkNotNull("findUploadPath", module, "entity");
    String dir = getUploadDir();
    if (id == null) return dir;
    return dir + findUploadName(module, typ, id);
  }

  /**
   * Reads uploadDir from this module's config section and falls back to a fixed default directory
   * when no value is set. In this class only createService calls it, so a config change takes
   * effect only for a newly created service.
   */
  protected String findUploadDir() throws ChainError
  {
    String dir = getMainService().getConfigValue(getModuleReg(), "uploadDir");
    if (dir == null) dir = "D:\\projects\\_temp\\streams\\display\\";
    return dir;
  }

  /**
   * Returns the cached value, not a fresh config lookup.
   */
  protected String getUploadDir() { return this.uploadDir; }

  /**
   * Names an upload file as entity prefix, id and image type suffix. The {0,number,#} pattern
   * prints the id without grouping separators, so id 12345 gives exibit-12345.thumb. EXIBIT maps
   * THUMBNAIL to .thumb, ICON to .icon and any other type, null included, to .data. SHOWCASE maps
   * ICON to .icon and every other type to .thumb. Any other entity raises ParameterError.
   */
  @ChainRequest(value="findUploadPath")
  public String findUploadName(DisplayEntity module, ImageType typ, Long id) throws ParameterError
  {
    switch (module) {
      case EXIBIT:
        if (typ == ImageType.THUMBNAIL)  return MessageFormat.format("exibit-{0,number,#}.thumb", id);
        if (typ == ImageType.ICON)  return  MessageFormat.format("exibit-{0,number,#}.icon", id);
        return MessageFormat.format("exibit-{0,number,#}.data", id);
      case SHOWCASE:
        if (typ == ImageType.ICON)  return  MessageFormat.format("showcase-{0,number,#}.icon", id);
          return MessageFormat.format("showcase-{0,number,#}.thumb", id);
      default:
        throw new ParameterError(getModuleReg(), "findUploadPath");
    }
  }

//////////////////////////////////////////////////////////////////////////
//  file resources
//////////////////////////////////////////////////////////////////////////

  @ChainRequest(value="findResources")
  public List<ChainFileInfo> findResources(ChainFileFilter filter) throws ChainError
  {
    // Rejects a null filter before delegating, and leaves the actual lookup to the reader.
    checkNotNullFilter("findResources", filter);
    ChainResourceReader reader = getResourceReader();
    return reader.findResources(filter);
  }

  @ChainRequest(value="findPreviews")
  public List<ChainFileInfo> findPreviews(ChainFileFilter filter) throws ChainError
  {
    // Passes the filter to the reader without a null check of its own.
    ChainResourceReader reader = getResourceReader();
    return reader.findPreviews(filter);
  }

  @ChainRequest(value="deletePreview")
  public int deletePreview(ChainFileFilter filter) throws ChainError
  {
    throw new UnsupportedOperationException();
  }

  @ChainRequest(value="confirmPreview")
  public int confirmPreview(ChainFileFilter filter) throws ChainError
  {
    // Both the filter and its path must be set before the writer is asked to confirm the preview.
    checkNotNullFilter("confirmPreview", filter);
    checkNotNull("confirmPreview", filter.getPath(), "path");

    try {
      ChainResourceWriter writer = getResourceWriter();
      return writer.confirmPreview(filter);
    } catch (FileEx err) {
      // A FileEx from the writer is logged at warn level and rethrown wrapped in a DataAccessError
      // under module "display".
      log.warn(err.getClass().getSimpleName() + " : " + err.getMessage());
      throw new DataAccessError(err, "display", "confirmPreview");
      //-- TODO: improve FileEx error handling --
    }
  }

//////////////////////////////////////////////////////////////////////////
//  Exibit requests
//////////////////////////////////////////////////////////////////////////

  @Override
  @ChainRequest(value="findExibits")
  public List<ExibitRow> findExibits(ExibitFilter filter) throws ChainError
  {
    try {
      DisplayDaoManager dm = getDaoManager();
      ExibitReader reader = dm.getExibitReader();
      // The filter reaches the reader unchecked, so how a null filter is treated is up to
      // ExibitReader.
      return reader.findExibits(filter);
    }
    catch (DaoExceptionBase de) {
      rollback();
      throw handleDaoError(de);
    }
  }

  @Override
  @ChainRequest(value="findExibitTable")
  public FilteredList<ExibitRow, ExibitFilter> findExibitTable(ExibitFilter filter) throws ChainError
  {
    checkNotNullFilter("findExibitTable", filter);

    ExibitReader dao = getDaoManager().getExibitReader();
    try {
      // Counts first and stores the total in the filter as its max size, so the returned table can
      // report the full result size while holding only one page. The page query runs only when the
      // count is positive, and then it needs the filter's first result and page size set. With a
      // count of 0 an empty list is used and neither value is read.
      int count = dao.countExibits(filter);
      filter.setMaxSize(count);
      List<ExibitRow> exibits = count > 0
        ? dao.findExibits(filter, filter.getFirstResult().intValue(), filter.getPageSize().intValue())
        : new ArrayList<ExibitRow>(0);

      // DataTable is built raw and cast to FilteredList, so its element and filter types are not
      // checked at compile time.
      return (FilteredList) new DataTable(exibits, filter);
    }
    catch (DaoExceptionBase de) {
      rollback();
      throw handleDaoError(de);
    }
  }

  @Override
  @ChainRequest(value="loadExibit")
  public Exibit loadExibit(ExibitFilter filter) throws ChainError
  {
    checkNotNullFilter("loadExibit", filter);

    try {
      ExibitReader dao = getDaoManager().getExibitReader();
      Exibit exibit = dao.loadExibit(filter);
      // Tags are attached only when checkReadNullSave returns true; otherwise the DAO result is
      // returned as it is. Tags come from MainService tag assets keyed by module "display", the
      // exibit's sys name and its id, sorted by name. Only each asset's tag is kept.
      if (checkReadNullSave("loadExibit", DisplayEntity.EXIBIT, filter, exibit, filter.getExibitId())) {
        TagFilter tagFilter = new TagFilter();
        ChainKeyFilter keyFilter = new ChainKeyFilter();
        keyFilter.setId(exibit.getExibitId());
        keyFilter.setModule("display");
        keyFilter.setType(DisplayEntity.EXIBIT.getSysName());
        tagFilter.setChainKey(keyFilter);
        tagFilter.setSort("name");

        MainService mainSvc = getMainService();
        List<TagAsset> assets = mainSvc.findTagAssets(tagFilter);
        if (log.isDebugEnabled()) log.debug("Found " + assets.size() + " tags for exibit(" + exibit.getExibitId() + ")\n\t filter : " + tagFilter);
        // Sized to the asset count because exactly one tag is added per asset.
        List<TagBase> tags = new ArrayList<>(assets.size());
        for (TagAsset asset : assets) tags.add(asset.getTag());

        exibit.setTags(tags);
      }
      return exibit;
    }
    catch (DaoExceptionBase de) {
      rollback();
      throw handleDaoError(de);
    }
  }

  @Override
  @ChainRequest(value="loadExibitBase")
  public ExibitBase loadExibitBase(ExibitFilter filter) throws ChainError
  {
    checkNotNullFilter("loadExibitBase", filter);

    try {
      ExibitReader dao = getDaoManager().getExibitReader();
      ExibitBase exibit = dao.loadExibitBase(filter);
      // Unlike loadExibit, the result of the null check is ignored and no tags are loaded.
      checkReadNullSave("loadExibitBase", DisplayEntity.EXIBIT, filter, exibit, filter.getExibitId());
      return exibit;
    }
    catch (DaoExceptionBase de) {
      rollback();
      throw handleDaoError(de);
    }
  }

  @Override
  @ChainRequest(value="editExibit")
  public <C extends ExibitBase> C editExibit(C exibit) throws ChainError
  {
    try {
      DisplayDaoManager dm = getDaoManager();
      ExibitWriter dao = dm.getExibitWriter();

      // Every save stamps the change with the calling user. Only a new exibit, recognised by a
      // null id, also gets the caller as owner.
      exibit.setChange(new ChainChange(getCallersUserId()));
      boolean isNew;
      if (exibit.getExibitId() == null) {
        isNew = true;
        exibit.setOwner(new ChainOwner(getCallersUserId()));
        // The tag code below reads getExibitId after this insert, so the insert must fill in the
        // generated id for a new exibit's tags to be keyed to it.
        dao.insertExibit(exibit);
      } else {
        isNew = false;
        int count = dao.updateExibit(exibit);
        // An update that touched no row means no exibit with this id was found. raiseWriteNullSave
        // reports this, and if it returns, the method returns null without touching tags.
        if (count == 0) {
          raiseWriteNullSave("editExibit", DisplayEntity.EXIBIT, exibit.getExibitId(), exibit.getName());
          return null;
        }
      }

      // Only the full Exibit carries tags. A null tag list leaves the stored tags alone. A
      // non-null list replaces them, so an empty list removes every tag of an existing exibit. New
      // exibits skip the delete step.
      if (exibit instanceof Exibit) {
        List<TagBase> tags = ((Exibit) exibit).getTags();
        if (tags != null) {
          MainService mainSvc = getMainService();
          if (!isNew) {
            ChainKeyFilter keyFilter = new ChainKeyFilter();
            keyFilter.setId(exibit.getExibitId());
            keyFilter.setModule("display");
            keyFilter.setType(DisplayEntity.EXIBIT.getSysName());
            TagFilter filter = new TagFilter(keyFilter);
            int count = mainSvc.deleteTagAssets(filter);
            if (log.isDebugEnabled()) log.debug("Deleted " + count + " old tags before adding " + tags.size() + " new tags");
          }
          if (!tags.isEmpty()) {
            // One TagAsset is reused for every tag, with only its tag id changing between
            // createTagAsset calls; tags with ids 3 and 8 create two assets for the same exibit
            // key.
            TagAsset asset = new TagAsset(0L, exibit.getExibitId(), "display", DisplayEntity.EXIBIT.getSysName());
            for (TagBase tag : tags) {
              asset.setTagId(tag.getTagId());
              mainSvc.createTagAsset(asset);
            }
          }
        }
      }
      return exibit;
    }
    catch (DaoExceptionBase de) {
      rollback();
      throw handleDaoError(de);
    }
  }

  /**
   * dangerous to use when not used with great care..
   * @param filter
   * @return
   * @throws ChainError
   */
  @ChainRequest(value="deleteExibits")
  public int deleteExibits(ExibitFilter filter) throws ChainError
  {
    checkNotNullFilter("deleteExibits", filter);

    ExibitWriter dao = getDaoManager().getExibitWriter();
    MainService mainSvc = getMainService();

    try {
      // Any filter matching many rows deletes them all. The matches are listed first so each
      // exibit's tag assets can be removed by id before its row is deleted.
      List<ExibitRow> exibits = dao.findExibits(filter);
      ChainKeyFilter keyFilter = new ChainKeyFilter();
      keyFilter.setModule("display");
      // The tag key is built once, with module "display", the enum name in lower case as type and
      // an empty code; its id is then overwritten for each exibit in the loop.
      keyFilter.setType(DisplayEntity.EXIBIT.name().toLowerCase());
      keyFilter.setCode("");
      TagFilter tagFilter = new TagFilter(keyFilter);

      for (ExibitRow exibit : exibits) {
        if (log.isDebugEnabled()) log.debug("Deleting exibit(" + exibit.getExibitId() + ")");
        tagFilter.getChainKey().setId(exibit.getExibitId());
        //-- TODO: remove child data --
        int count = mainSvc.deleteTagAssets(tagFilter);
        if (log.isDebugEnabled()) log.debug("Deleted " + count + " tag assets for exibit(" + exibit.getExibitId() + ")");
        dao.deleteExibit(exibit);
      }
      // Returns how many exibits were found, not a count reported by deleteExibit.
      return exibits.size();
    }
    catch (DaoExceptionBase de) {
      rollback();
      throw handleDaoError(de);
    }
  }
  
  
//////////////////////////////////////////////////////////////////////////
//  Exibition requests
//////////////////////////////////////////////////////////////////////////

  
  @Override
  @ChainRequest(value="findExibitions")
  public List<ExibitionRow> findExibitions(ExibitionFilter filter) throws ChainError
  {
    checkNotNullFilter("findExibitions", filter);
    try {
      return getDaoManager().getExibitionReader().findExibitions(filter);
    }
    catch (DaoExceptionBase de) {
      rollback();
      throw handleDaoError(de);
    }
  }

  @Override
  @ChainRequest(value="loadExibition")
  public ExibitionRow loadExibition(ExibitionFilter filter) throws ChainError
  {
    checkNotNullFilter("loadExibition", filter);
    try {
      // Loads by running the list query and taking its first row. A filter matching several
      // exibitions returns only the first in the reader's order, and no match gives null.
      List<ExibitionRow> result = getDaoManager().getExibitionReader().findExibitions(filter);
      if (result.isEmpty()) return null;

      return result.get(0);
    }
    catch (DaoExceptionBase de) {
      rollback();
      throw handleDaoError(de);
    }
  }

  @Override
  @ChainRequest(value="editExibition")
  public ExibitionBase editExibition(ExibitionBase exibition) throws ChainError
  {
    checkNotNull("editExibition", exibition, "exibition");
    // The change stamp is set before the try, so it stays on the object even if the write fails. A
    // null id means an insert with the caller as owner; otherwise the row is updated, and the
    // update's row count is not checked here.
    exibition.setChange(new ChainChange(getCallersUserId()));

    try {
      ExibitionWriter writer = getDaoManager().getExibitionWriter();
      if (exibition.getExibitionId() == null) {
        exibition.setOwner(new ChainOwner(getCallersUserId()));
        writer.insertExibition(exibition);
      } else {
        writer.updateExibition(exibition);
      }
      return exibition;
    }
    catch (DaoExceptionBase de) {
      rollback();
      throw handleDaoError(de);
    }
  }

  
  @Override
  @ChainRequest(value="deleteExibition")
  public int deleteExibition(ExibitionBase exibition) throws ChainError
  {
    checkNotNull("deleteExibition", exibition, "exibition");
    checkNotNull("deleteExibition", exibition.getExibitionId(), "exibition.exibitionId");

    try {
      DisplayDaoManager dm = getDaoManager();
      IndexReader idxDao = dm.getIndexReader();
      ExibitionWriter dao = dm.getExibitionWriter();

      // check usage
      IndexFilter idxFilter = new IndexFilter();
      // Any index whose exibition id equals this one blocks the delete with ExibitionUsedError;
      // the index list is fetched only to test whether it is empty.
      idxFilter.setExibitionId(exibition.getExibitionId());
      if (!idxDao.findIndexList(idxFilter).isEmpty())
        throw new ExibitionUsedError("deleteExibition");

      // delete
      return dao.deleteExibition(exibition);
    }
    catch (DaoExceptionBase de) {
      rollback();
      throw handleDaoError(de);
    }
  }
  
  
//////////////////////////////////////////////////////////////////////////
//  Fund requests
//////////////////////////////////////////////////////////////////////////

  
  @Override
  @ChainRequest(value="findFunds")
  public List<FundRow> findFunds(FundFilter filter) throws ChainError
  {
    try {
      // No null check here either; the filter goes straight to FundReader.
      FundReader dao = getDaoManager().getFundReader();
      return dao.findFunds(filter);
    }
    catch (DaoExceptionBase de) {
      rollback();
      throw handleDaoError(de);
    }
  }

  @Override
  @ChainRequest(value="loadFund")
  public FundRow loadFund(FundFilter filter) throws ChainError
  {
    try {
      FundReader dao = getDaoManager().getFundReader();
      // Same first-row rule as loadExibition: several matches return the first, none returns null.
      List<FundRow> funds = dao.findFunds(filter);
      if (funds.isEmpty()) return null;
      return funds.get(0);
    }
    catch (DaoExceptionBase de) {
      rollback();
      throw handleDaoError(de);
    }
  }

  @Override
  @ChainRequest(value="editFund")
  public FundBase editFund(FundBase fund) throws ChainError 
  {
    try {
      FundWriter dao = getDaoManager().getFundWriter();
      // There is no null check, so a null fund fails with NullPointerException at the change
      // stamp, which the DaoExceptionBase handler does not catch. A null id inserts with the
      // caller as owner; otherwise the fund is updated.
      fund.setChange(new ChainChange(getCallersUserId()));

      if (fund.getFundId() == null) {
        fund.setOwner(new ChainOwner(getCallersUserId()));
        dao.insertFund(fund);
      } 
      else dao.updateFund(fund);
      return fund;
    }
    catch (DaoExceptionBase de) {
      rollback();
      throw handleDaoError(de);
    }
  }

  @Override
  @ChainRequest(value="deleteFund")
  public int deleteFund(FundBase fund) throws ChainError 
  {
    try {
      DisplayDaoManager dm = getDaoManager();
      ExibitReader exReader = dm.getExibitReader();
      ExibitFilter filter = new ExibitFilter();
      // Refuses the delete while any exibit refers to this fund, passing the number of such
      // exibits to FundUsedError. For example, a fund used by 3 exibits raises the error with 3
      // and deletes nothing.
      filter.setFundId(fund.getFundId());
      List<ExibitRow> exibits = exReader.findExibits(filter);
      if (!exibits.isEmpty()) throw new FundUsedError("deleteFund", exibits.size());

      FundWriter dao = dm.getFundWriter();
      return dao.deleteFund(fund);
    }
    catch (DaoExceptionBase de) {
      rollback();
      throw handleDaoError(de);
    }
  }
  
////////////////////////////////////////////////////////////////////////// 
//  ShowCase requests  
//////////////////////////////////////////////////////////////////////////
  
  
  @Override
  @ChainRequest(value="findShowCases")
  public List<ShowCaseRow> findShowCases(ShowCaseFilter filter) throws ChainError
  {    
    try {
      ShowCaseReader dao = getDaoManager().getShowCaseReader();
      return dao.findShowCases(filter);
    } catch (DaoExceptionBase de) {
      rollback();
      throw handleDaoError(de);
    }
  }
  
  @ChainRequest(value="findShowCaseTable")
  public FilteredList<ShowCaseRow, ShowCaseFilter> findShowCaseTable(ShowCaseFilter filter) throws ChainError
  {
    ShowCaseReader dao = getDaoManager().getShowCaseReader();
    try {
      // Follows the same count, max size and page steps as findExibitTable. The catch names
      // ShowCaseException, which handleDaoError accepts, so ShowCaseException is a
      // DaoExceptionBase.
      int count = dao.countShowCases(filter);
      filter.setMaxSize(count);
      List<ShowCaseRow> list = count > 0
        ? dao.findShowCases(filter, filter.getFirstResult().intValue(), filter.getPageSize().intValue())
        : new ArrayList<ShowCaseRow>(0);

      return (FilteredList) new DataTable(list, filter);
    }
    catch (ShowCaseException de) {
      rollback();
      throw handleDaoError(de);
    }
  }

  @ChainRequest(value="loadShowCaseBase")
  public ShowCaseBase loadShowCaseBase(ShowCaseFilter filter) throws ChainError
  {
    checkNotNullFilter("loadShowCaseBase", filter);
    try {
      DisplayDaoManager dm = getDaoManager();
      ShowCaseReader dao = dm.getShowCaseReader();
      ShowCaseBase showCase = dao.loadShowCaseBase(filter);
      // The null check's result is not used; the base row is returned as loaded.
      checkReadNullSave("loadShowCaseBase", DisplayEntity.SHOWCASE, filter, showCase, filter.getShowCaseId());

      return showCase;
    } catch (DaoExceptionBase de) {
      rollback();
      throw handleDaoError(de);
    }
  }

  @Override
  @ChainRequest(value="loadShowCase")
  public ShowCase loadShowCase(ShowCaseFilter filter) throws ChainError
  {
    checkNotNullFilter("loadShowCase", filter);
    try {
      DisplayDaoManager dm = getDaoManager();
      ShowCaseReader dao = dm.getShowCaseReader();
      ShowCase showCase = dao.loadShowCase(filter);
      // When the show case is found, two more lookups fill it: its shown exibits and its tags. The
      // tags come from MainService, keyed by module "display", the lower-case enum name and the
      // show case id, and sorted by name.
      if (checkReadNullSave("loadShowCase", DisplayEntity.SHOWCASE, filter, showCase, filter.getShowCaseId())) {
        // A fresh filter holding only the show case id and the caller's language code keeps other
        // criteria of the original filter from narrowing the shown exibit list.
        ShowCaseFilter exiFilter = new ShowCaseFilter(showCase.getShowCaseId());
        exiFilter.setLanguageCode(filter.getLanguageCode());   // original filter used for language code
        List<ShownExibitRow> exibits = dao.findShownExibits(exiFilter);
        showCase.setShownExibits(exibits);

        TagFilter tagFilter = new TagFilter();
        ChainKeyFilter keyFilter = new ChainKeyFilter();
        keyFilter.setId(showCase.getShowCaseId());
        keyFilter.setModule("display");
        keyFilter.setType(DisplayEntity.SHOWCASE.name().toLowerCase());
        tagFilter.setChainKey(keyFilter);
        tagFilter.setSort("name");

        MainService mainSvc = getMainService();
        // Unlike loadExibit, which reads tag assets and unwraps them, this uses findTags and
        // stores the TagRow values directly.
        List<TagRow> tags = mainSvc.findTags(tagFilter);
        log.debug("Found " + tags.size() + " tags for ShowCase(" + showCase.getShowCaseId() +")");
        showCase.setTags(tags);
      }
      
      return showCase;
    } catch (DaoExceptionBase de) {
      rollback();
      throw handleDaoError(de);
    }
  }

  @Override
  @ChainRequest(value="findShownExibits")
  public List<ShownExibitRow> findShownExibits(ShowCaseFilter filter) throws ChainError
  {
    checkNotNullFilter("findShownExibits", filter);
    try {
      ShowCaseWriter dao = getDaoManager().getShowCaseWriter();
      // Reads through the show case writer rather than the reader that loadShownExibit uses.
      return dao.findShownExibits(filter);
    }
    catch (DaoExceptionBase de) {
      rollback();
      throw handleDaoError(de);
    }        
  }

  @Override
  @ChainRequest(value="loadShownExibit")
  public ShownExibitRow loadShownExibit(ShowCaseFilter filter) throws ChainError
  {
    checkNotNullFilter("loadShownExibit", filter);
    try {
      ShowCaseReader dao = getDaoManager().getShowCaseReader();
      List<ShownExibitRow> exibits = dao.findShownExibits(filter);
      // Takes the first match or null. checkReadNullSave is then called without an id argument,
      // and its result is not used.
      ShownExibitRow shown = exibits.isEmpty() ? null : exibits.get(0);
      checkReadNullSave("loadShownExibit", DisplayEntity.SHOWCASE, filter, shown);
      return shown;
    }
    catch (DaoExceptionBase de) {
      rollback();
      throw handleDaoError(de);
    }        
  }

  @ChainRequest(value="deleteShowCase")
  public int deleteShowCase(ShowCaseFilter filter) throws ChainError
  {
    checkNotNullFilter("deleteShowCase", filter);
    // Both the filter and its show case id are required; the whole filter still goes to
    // loadShowCaseBase.
    checkNotNull("deleteShowCase", filter.getShowCaseId(), "filter.showCaseId");
    
    DisplayDaoManager dm = getDaoManager();
    ShowCaseWriter showDao = dm.getShowCaseWriter();
    
    try {
      // -- get info --
      ShowCaseBase showCase = showDao.loadShowCaseBase(filter);
      // A missing show case is reported through raiseWriteNullSave; if that returns, nothing is
      // deleted and 0 is returned. Loading first also supplies the id used for file names and the
      // tag key.
      if (showCase == null) {
        raiseWriteNullSave("deleteShowCase", DisplayEntity.SHOWCASE, filter.getShowCaseId(), null);
        return 0;
      }
        
      // -- first remove attached images --
      ChainFileFilter fileFilter = new ChainFileFilter();
      // Both possible upload names go into one filter; for id 7 these are showcase-7.thumb and
      // showcase-7.icon. The count is whatever the resource writer reports as deleted.
      fileFilter.addFileName(findUploadName(DisplayEntity.SHOWCASE, ImageType.THUMBNAIL, showCase.getShowCaseId()));
      fileFilter.addFileName(findUploadName(DisplayEntity.SHOWCASE, ImageType.ICON, showCase.getShowCaseId()));
      ChainResourceWriter resDao = getResourceWriter();
      int count = resDao.delete(fileFilter);
      if (log.isDebugEnabled()) log.debug("Deleted " + count + " files for ShowCase(" + showCase.getShowCaseId() + ")");
      
      // -- then delete lang-depend info --
      count = showDao.deleteShowCaseInfo(showCase);
      if (log.isDebugEnabled()) log.debug("Deleted " + count + " infos for ShowCase(" + showCase.getShowCaseId() + ")");

      // Tag assets are removed with the same key shape that loadShowCase and editShowCase use, so
      // the base row is deleted last, after the info rows and tags keyed to its id.
      MainService mainSvc = getMainService();
      ChainKeyFilter keyFilter = new ChainKeyFilter();
      keyFilter.setId(showCase.getShowCaseId());
      keyFilter.setModule("display");
      keyFilter.setType(DisplayEntity.SHOWCASE.name().toLowerCase());
      TagFilter tagFilter = new TagFilter(keyFilter);
      count = mainSvc.deleteTagAssets(tagFilter);
      if (log.isDebugEnabled()) log.debug("Deleted " + count + " tags for ShowCase(" + showCase.getShowCaseId() + ")");

      // -- then remove base object --
      count = showDao.deleteShowCase(showCase);

      // Only the base row count is returned; the file, info and tag counts are just logged.
      return count;
    } catch (DaoExceptionBase de) {
      rollback();
      throw handleDaoError(de);
    } catch (FileEx err) {
      // File errors are logged, rolled back like DAO errors and rethrown as a DataAccessError
      // under this module's key.
      log.warn(err.getClass().getSimpleName() + " : " + err.getMessage());
      rollback();
      throw new DataAccessError(err, getModuleReg(), "deleteShowCase");
      //-- TODO: improve FileEx error handling or throws FileEx directly --
    }
  }  
  
  @Override
  @ChainRequest(value="editShowCase")
  public <C extends ShowCaseBase> C editShowCase(C showCase) throws ChainError
  {
    checkNotNull("editShowCase", showCase, "showCase");     
    DisplayDaoManager dm = getDaoManager();
    ShowCaseWriter showDao = dm.getShowCaseWriter();
    // The change stamp is set before the try and before any write, so it stays on the object even
    // if the save fails.
    showCase.setChange(new ChainChange(getCallersUserId()));
    
    try {
      if (log.isDebugEnabled()) log.debug("Editing " + showCase);
      // A missing owner, or one whose user id is 0, is filled with the caller. This runs for
      // updates too, so an existing show case sent without an owner gets the caller as owner.
      if (showCase.getOwner() == null) showCase.setOwner(new ChainOwner());
      if (showCase.getOwner().getUserId() == 0)
        showCase.getOwner().setUserId(getCallersUserId());

      boolean isNew;
      // infoCount stays 0 for a new show case, so the info insert below runs for it. For an
      // existing one it holds the number of info rows the update changed.
      int infoCount=0;
      if (showCase.getShowCaseId() == null) {
        isNew = true;
        showDao.insertShowCase(showCase);
      } else {
        isNew = false;
        int count = showDao.updateShowCase(showCase);
        // When checkWriteNullSave rejects the base update count, the method returns null before
        // info, shown exibits or tags are touched.
        if (!checkWriteNullSave("editShowCase", DisplayEntity.SHOWCASE, showCase.getShowCaseId(), showCase.getName(), count))
          return null;
        infoCount = showDao.updateShowCaseInfo(showCase);
        if (log.isDebugEnabled()) log.debug("Updating " + infoCount + " infos of ShowCase(" + showCase.getShowCaseId() + ")");
      }

      // An existing show case whose info update hit no row, such as one with no info yet in this
      // language, gets a new info row. For example, a base update count of 1 with an info count of
      // 0 leads to an insert.
      if (infoCount == 0) {
        if (log.isDebugEnabled()) log.debug("Creating info for ShowCase(" + showCase.getShowCaseId() + ") " + showCase.getInfo());
        showDao.insertShowCaseInfo(showCase);      }

      if (showCase instanceof ShowCase) {
        ShowCase show = (ShowCase) showCase;
        List<? extends ShownExibitBase> shownList = show.getShownExibits();
        // Shown exibits are saved with this show case's id, so new entries get it even if they
        // were sent without one.
        if (shownList != null) editShownExibits(shownList, showDao, showCase.getShowCaseId());

        List<TagRow> tags = show.getTags();
        // Same replace rule as editExibit: a null list leaves tags alone, a non-null list replaces
        // them, and new show cases skip the delete. Here the type is the lower-case enum name.
        if (tags != null) {
          MainService mainSvc = getMainService();
          if (!isNew) {
            ChainKeyFilter keyFilter = new ChainKeyFilter();
            keyFilter.setId(showCase.getShowCaseId());
            keyFilter.setModule("display");
            keyFilter.setType(DisplayEntity.SHOWCASE.name().toLowerCase());
            TagFilter filter = new TagFilter(keyFilter);
            int count = mainSvc.deleteTagAssets(filter);
            if (log.isDebugEnabled()) log.debug("Removed " + count + " tags from ShowCase(" + showCase.getShowCaseId() + ")");
          }
          if (!tags.isEmpty()) {
            if (log.isDebugEnabled()) log.debug("Assigning " + tags.size() + " tags to ShowCase(" + showCase.getShowCaseId() + ")");
            TagAsset asset = new TagAsset(0L, showCase.getShowCaseId(), "display", DisplayEntity.SHOWCASE.name().toLowerCase());
            for (TagBase tag : tags) {
              asset.setTagId(tag.getTagId());
              mainSvc.createTagAsset(asset);
            }
          }
        }
      }
      return showCase;
    } catch (DaoExceptionBase de) {
      rollback();
      throw handleDaoError(de);
    }
  }
  
  @ChainRequest(value="editShownExibits")
  public int editShownExibits(List<ShownExibitBase> shownList) throws ChainError
  {
    // Saves a list on its own and passes no show case id, so new entries must already carry
    // theirs. A null list fails with NullPointerException in the loop.
    DisplayDaoManager dm = getDaoManager();
    ShowCaseWriter showDao = dm.getShowCaseWriter();
    try {
      return editShownExibits(shownList, showDao, null);
    } catch (DaoExceptionBase de) {
      rollback();
      throw handleDaoError(de);
    }
  }

  /**
   * inserts new shown exibits, deletes those without show case and updates the rest
   */
  private int editShownExibits(List<? extends ShownExibitBase> shownList, ShowCaseWriter showDao, Long showCaseId) throws ShowCaseException
  {
    // Each entry is routed by its ids. No shown exibit id means an insert, with a given showCaseId
    // taking precedence. An id with a null show case id means a delete; otherwise the entry is
    // updated. For a new entry, then {id 4, no show case}, then {id 5, show case 2}, that is one
    // insert, one delete and one update, and 3 is returned.
    for (ShownExibitBase shown : shownList) {
      if (shown.getShownExibitId() == null) {
        if (showCaseId != null) shown.setShowCaseId(showCaseId);
        showDao.insertShownExibit(shown);
      } else {
        if (shown.getShowCaseId() == null) showDao.deleteShownExibit(shown);
        else showDao.updateShownExibit(shown);
      }
    }
    // The size counts the entries processed, not the rows the DAO changed.
    return shownList.size();
  }

  

  
///////////////////////////////////////////////////////////////////////////////////////
//                                  Index, Mark
///////////////////////////////////////////////////////////////////////////////////////

  @Override
  @ChainRequest(value="findIndex")
  public List<Index> findIndex(IndexFilter filter) throws ChainError
  {
    checkNotNullFilter("findIndex", filter);
    try {
      IndexReader reader = getDaoManager().getIndexReader();
      return reader.findIndexList(filter);
    }
    catch (DaoExceptionBase de) {
      rollback();
      throw handleDaoError(de);
    }
  }

  @Override
  @ChainRequest(value="loadIndexBase")
  public Index loadIndexBase(IndexFilter filter) throws ChainError
  {
    // Logs every call at info level, including the filter, and does so before the null check.
    log.info("Loading IndexBase " + filter);
    checkNotNullFilter("loadIndexBase", filter);
    try {
      IndexReader reader = getDaoManager().getIndexReader();
      Index index = reader.loadIndexBase(filter);
      checkReadNullSave("loadIndexBase", DisplayEntity.INDEX, filter, index, filter.getIndexId());
      return index;
    } catch (DaoExceptionBase de) {
      rollback();
      throw handleDaoError(de);
    }
  }

  @Override
  @ChainRequest(value="loadIndex")
  public Index loadIndex(IndexFilter filter) throws ChainError
  {
    checkNotNullFilter("loadIndex", filter);
    try {
      IndexReader reader = getDaoManager().getIndexReader();
      // Makes the same DAO call as loadIndexBase, so it returns the same base index; only the null
      // check differs, since it gets no id argument.
      Index index = reader.loadIndexBase(filter);
      checkReadNullSave("loadIndex", DisplayEntity.INDEX, filter, index);
      return index;
    } catch (DaoExceptionBase de) {
      rollback();
      throw handleDaoError(de);
    }
  }
  
  @Override
  @ChainRequest(value="editIndex")
  public Index editIndex(Index index) throws ChainError
  {
    checkNotNull("editIndex", index, "index");    
    try {
      IndexWriter dao = getDaoManager().getIndexWriter();
      // The change is stamped with the caller, and a null id inserts with the caller as owner. An
      // update that affects no row is reported by raiseWriteNullSave and, if that returns, yields
      // null.
      index.setChange(new ChainChange(getCallersUserId()));
      if (index.getIndexId() == null) {
        index.setOwner(new ChainOwner(getCallersUserId()));
        dao.insertIndex(index);
      } else {
        int count = dao.updateIndex(index);
        if (count == 0) {
          raiseWriteNullSave("editIndex", DisplayEntity.INDEX, index.getIndexId(), index.getName());
          return null;
        }
      }
      return index;
    } catch (DaoExceptionBase de) {
      rollback();
      throw handleDaoError(de);
    }
  }

  @Override
  @ChainRequest(value="deleteIndex")
  public int deleteIndex(Index index) throws ChainError
  {
    checkNotNull("deleteIndex", index, "index");
    checkNotNull("deleteIndex", index.getIndexId(), "index.indexId");
    try {
      IndexWriter dao = getDaoManager().getIndexWriter();
      // check usage
      IndexFilter usedFilter = new IndexFilter(index.getIndexId().longValue());
      int count = dao.countIndexMarks(usedFilter);
      if (count > 0) throw new IndexUsedError("deleteIndex", count);
      
      // delete
      count = dao.deleteIndex(index);
      // A zero delete count is handed to checkWriteNullSave; the count is returned either way.
      checkWriteNullSave("deleteIndex", DisplayEntity.INDEX, index.getIndexId(), index.getName(), count);
      return count;
    } catch (DaoExceptionBase de) {
      rollback();
      throw handleDaoError(de);
    }
  }


 ///////////////////////////////////////////////////////////////////////////////////////
//                                  IndexMark, IndexStamp, IndexRelation
///////////////////////////////////////////////////////////////////////////////////////

  @Override
  @ChainRequest(value="findIndexMarks")
  public List<IndexMark> findIndexMarks(IndexFilter filter) throws ChainError
  {
    checkNotNullFilter("loadIndex", filter);
    try {
      IndexReader reader = getDaoManager().getIndexReader();
      return reader.findIndexMarks(filter);
    } catch (DaoExceptionBase de) {
      rollback();
      throw handleDaoError(de);
    }
  }

  @ChainRequest(value="findIndexMarkTable")
  public FilteredList<IndexMark, IndexFilter> findIndexMarkTable(IndexFilter filter) throws ChainError
  {
    checkNotNullFilter("findIndexMarkTable", filter);

    IndexReader dao = getDaoManager().getIndexReader();
    try {
      // Same count then page pattern as findExibitTable, with the mark count stored as the
      // filter's max size.
      int count = dao.countIndexMarks(filter);
      filter.setMaxSize(count);
      List<IndexMark> list = count > 0
        ? dao.findIndexMarks(filter, filter.getFirstResult().intValue(), filter.getPageSize().intValue())
        : new ArrayList<IndexMark>(0);

      return (FilteredList) new DataTable(list, filter);
    }
    catch (DaoExceptionBase de) {
      rollback();
      throw handleDaoError(de);
    }
  }

  @Override
  @ChainRequest(value="loadIndexMark")
  public IndexMark loadIndexMark(IndexFilter filter) throws ChainError
  {
    checkNotNullFilter("loadIndexMark", filter);
    try {
      IndexReader reader = getDaoManager().getIndexReader();
      List<IndexMark> found = reader.findIndexMarks(filter);
      // Takes the first matching mark or null. Tags are attached only when checkReadNullSave
      // returns true, keyed by module "display", the MARK enum name unchanged and the mark id.
      IndexMark mark = found.isEmpty() ? null : found.get(0);
      if (checkReadNullSave("loadIndexMark", DisplayEntity.MARK, filter, mark, filter.getMarkId())) {
        TagFilter tagFilter = new TagFilter();
        ChainKeyFilter keyFilter = new ChainKeyFilter();
        keyFilter.setId(mark.getMarkId());
        keyFilter.setModule("display");
        keyFilter.setType(DisplayEntity.MARK.name());
        tagFilter.setChainKey(keyFilter);
        tagFilter.setSort("name");

        MainService mainSvc = getMainService();
        List<TagRow> tags = mainSvc.findTags(tagFilter);
        log.debug("Found " + tags.size() + " tags for Mark(" + mark.getMarkId() +")");
        mark.setTags(tags);
      }
      return mark;
      
    } catch (DaoExceptionBase de) {
      rollback();
      throw handleDaoError(de);
    }
  }

  @Override
  @ChainRequest(value="editIndexMark")
  public IndexMark editIndexMark(IndexMark mark) throws ChainError
  {
    // Dispatches on runtime type in the order stamp, relation, position, and the first match wins.
    // Any other type raises UnsupportedOperationException, and a null mark passes all three tests
    // and fails with NullPointerException at getClass.
    if (mark instanceof IndexStamp) return editIndexStamp((IndexStamp) mark);
    if (mark instanceof IndexRelation) return editIndexRelation((IndexRelation) mark);
    if (mark instanceof IndexPosition) return editIndexPosition((IndexPosition) mark);
    throw new UnsupportedOperationException("DisplayServiceBase.editIndexMark: unsupported mark type " + mark.getClass().getName());
  }

  @Override
  @ChainRequest(value="newIndexMark")
  public IndexMark newIndexMark(IndexFilter filter) throws ChainError
  {
    checkNotNullFilter("newIndexMark", filter);
    // Both the index id and the show case id are required. The mark is built in memory and
    // returned; nothing is written in this method.
    checkNotNull("newIndexMark", filter.getIndexId(), "indexId");
    checkNotNull("newIndexMark", filter.getShowCaseId(), "showCaseId");

    try {
      DisplayDaoManager dm = getDaoManager();
      IndexReader dao = dm.getIndexReader();
      ShowCaseReader showDao = dm.getShowCaseReader();

      // Loads the index by its id alone, ignoring the filter's other fields, and throws the
      // errorDataNotFound error when no index matches.
      Index index = dao.loadIndexBase(new IndexFilter(filter.getIndexId().longValue()));
      if (index == null) throw errorDataNotFound("newIndexMark", DisplayEntity.INDEX, filter.getIndexId(), null);

      // The concrete mark comes from IndexMarkFactory, given the loaded index.
      IndexMark mark = IndexMarkFactory.createIndexMark(index);
      if (filter.getShowCaseId() != null) {
        ShowCaseFilter showFilter = new ShowCaseFilter(filter.getShowCaseId());
        // The show case is loaded with the caller's language code, and both it and its id are set
        // on the mark.
        showFilter.setLanguageCode(filter.getLanguageCode());
        ShowCase showCase = showDao.loadShowCase(showFilter);
        if (showCase == null) throw errorDataNotFound("newIndexMark", DisplayEntity.SHOWCASE, filter.getShowCaseId(), null);
        mark.setShowCaseId(showCase.getShowCaseId());
        mark.setShowCase(showCase);
      }
      return mark;
      
    } catch (DaoExceptionBase de) {
      rollback();
      throw handleDaoError(de);
    }
  }
  
  @ChainRequest(value="editIndexPosition")
  public IndexPosition editIndexPosition(IndexPosition mark) throws ChainError
  {
    DisplayDaoManager dm = getDaoManager();
    IndexWriter dao = dm.getIndexWriter();
    // There is no null check on the mark, and its change is stamped before the try.
    mark.setChange(new ChainChange(getCallersUserId()));
    try {
      if (mark.getMarkId() == null) {
        mark.setOwner(new ChainOwner(getCallersUserId()));
        // A new mark without a show case id must carry a show case object. That show case is
        // inserted first with the mark's owner and change, so its generated id can be copied onto
        // the mark.
        if (mark.getShowCaseId() == null) {
          ShowCaseBase sc = mark.getShowCase();
          checkNotNull("editIndexPosition", sc, "showCase");
          sc.setOwner(mark.getOwner());
          sc.setChange(mark.getChange());
          dm.getShowCaseWriter().insertShowCase(sc);
          mark.setShowCaseId(sc.getShowCaseId());
        }
        // The base mark row is inserted before the position row, and both inserts use the same
        // mark object.
        dao.insertIndexMark(mark);
        dao.insertIndexPosition(mark);
      } else {
        int count = dao.updateIndexMark(mark);
        // The position row is updated only when checkWriteNullSave accepts the base update count.
        // The mark is returned in both cases, unlike editIndex, which returns null.
        if (checkWriteNullSave("editIndexPosition", DisplayEntity.MARK, mark.getMarkId(), mark.getName(), count))
          dao.updateIndexPosition(mark);
      }
    } catch (DaoExceptionBase de) {
      rollback();
      throw handleDaoError(de);
    }
    
    return mark;
  }

    
  @Override
  @ChainRequest(value="editIndexStamp")
  public IndexStamp editIndexStamp(IndexStamp mark) throws ChainError
  {
    checkNotNull("editIndexStamp", mark, "indexStamp");
    

    DisplayDaoManager dm = getDaoManager();
    IndexWriter dao = dm.getIndexWriter();
    ShowCaseWriter showDao = dm.getShowCaseWriter();
    
    // A stamp without an end takes its start as its end, so from 12 with no to becomes from 12, to
    // 12.
    if (mark.getIndexTo() == null) mark.setIndexTo(mark.getIndexFrom());
    
    mark.setChange(new ChainChange(getCallersUserId()));
    try {
      // New stamps go through the same steps as editIndexPosition: owner, optional show case
      // insert, mark row, then stamp row.
      if (mark.getMarkId() == null) {
        mark.setOwner(new ChainOwner(getCallersUserId()));
        if (mark.getShowCaseId() == null) {
          ShowCaseBase sc = mark.getShowCase();
          checkNotNull("editIndexStamp", sc, "showCase");
          sc.setOwner(mark.getOwner());
          sc.setChange(mark.getChange());
          log.debug("Creating new showCase for IndexStamp " + mark.getFrom());
          showDao.insertShowCase(mark.getShowCase());
          mark.setShowCaseId(mark.getShowCase().getShowCaseId());
        }
        dao.insertIndexMark(mark);
        dao.insertIndexStamp(mark);
      } else {
        int count = dao.updateIndexMark(mark);
        if (checkWriteNullSave("editIndexStamp", DisplayEntity.MARK, mark.getMarkId(), mark.getName(), count))
          dao.updateIndexStamp(mark);
      }
      return mark;
      
    } catch (DaoExceptionBase de) {
      rollback();
      throw handleDaoError(de);
    }
  }
  
  @ChainRequest(value="editIndexRelation")
  public IndexRelation editIndexRelation(IndexRelation mark) throws ChainError
  {
    checkNotNull("editIndexStamp", mark, "indexRelation");
    DisplayDaoManager dm = getDaoManager();
    IndexWriter indexDao = dm.getIndexWriter();
    ShowCaseWriter showDao = dm.getShowCaseWriter();
    
    mark.setChange(new ChainChange(getCallersUserId()));
    try {
      // Same insert and update sequence as editIndexStamp, with relation rows in place of stamp
      // rows.
      if (mark.getMarkId() == null) {
        mark.setOwner(new ChainOwner(getCallersUserId()));
        if (mark.getShowCaseId() == null) {
          ShowCaseBase sc = mark.getShowCase();
          checkNotNull("editIndexRelation", sc, "showCase");
          sc.setOwner(mark.getOwner());
          sc.setChange(mark.getChange());
          log.debug("Creating new showCase for IndexRelation from " + mark.getShowCaseId() + " to " + mark.getTargetShowCaseId());
          showDao.insertShowCase(mark.getShowCase());
          mark.setShowCaseId(mark.getShowCase().getShowCaseId());
        }
        indexDao.insertIndexMark(mark);
        indexDao.insertIndexRelation(mark);
      } else {
        int count = indexDao.updateIndexMark(mark);
        if (checkWriteNullSave("editIndexRelation", DisplayEntity.MARK, mark.getMarkId(), mark.getName(), count))
          indexDao.updateIndexRelation(mark);
      }
      return mark;
    } catch (DaoExceptionBase de) {
      rollback();
      throw handleDaoError(de);
    }
  }

  @Override
  @ChainRequest(value="deleteIndexMarks")
  public int deleteIndexMarks(IndexFilter filter) throws ChainError
  {
    checkNotNullFilter("deleteIndexMarks", filter);
    DisplayDaoManager dm = getDaoManager();
    IndexWriter dao = dm.getIndexWriter();
    
    try {
      // Matches are read before the delete because their ids are needed afterwards for tag
      // cleanup. With no match nothing is deleted and 0 is returned.
      List<IndexMark> marks = dao.findIndexMarks(filter);
      if (marks.isEmpty()) return 0;

      // All matched marks are deleted in one filter-based call, and this call's count, not the
      // list size, is returned.
      int count = dao.deleteIndexMark(filter);

      ChainKeyFilter keyFilter = new ChainKeyFilter();
      keyFilter.setModule("display");
      // The tag key uses the MARK enum name unchanged and is reused, with its id replaced for each
      // mark.
      keyFilter.setType(DisplayEntity.MARK.name());
      TagFilter tagFilter = new TagFilter(keyFilter);
      MainService mainSvc = getMainService();

      for (IndexMark mark : marks) {
        tagFilter.getChainKey().setId(mark.getMarkId());
        int tagCount = mainSvc.deleteTagAssets(tagFilter);
        if (log.isDebugEnabled()) log.debug("Deleted " + tagCount + " tag assets for mark(" + mark.getMarkId() + ")");
      }

      return count;
    } catch (DaoExceptionBase de) {
      rollback();
      throw handleDaoError(de);
    }
  }


    

//////////////////////////////////////////////////////////////////////////
//    Utilities
//////////////////////////////////////////////////////////////////////////

  protected DataAccessError handleDaoError(DaoExceptionBase de)
  {
    // Builds, but does not throw, a DataBaseAccessError carrying the SQL query error code, module
    // "display", the failing query id and the message. The DaoExceptionBase itself is not
    // attached. Callers throw the returned error after rollback.
    return new DataBaseAccessError(null, DataBaseAccessError.ERR_SQL_QUERY, "display", de.getQueryId(), de.getMessage());
  }
  
}
