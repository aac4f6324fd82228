/*
 * Forwards each display-module operation to an injected DisplayService and returns the service's
 * result as is. The service is supplied through setDisplayService after construction, and every
 * method reaches it through getDisplayService. The setter must therefore run before any other
 * call, or a NullPointerException results. Only the two Exibit lookups add logic: they replace a
 * null filter with a fresh ExibitFilter, and findExibitTable repackages the filtered list into an
 * ExibitTableDto. ChainError from the service propagates to the caller untouched, because nothing
 * here catches it.
 */
package chain.modules.display.ws;

import chain.error.ChainError;
import chain.modules.display.domain.Exibit;
import chain.modules.display.domain.ExibitBase;
import chain.modules.display.domain.ExibitRow;
import chain.modules.display.domain.ExibitionBase;
import chain.modules.display.domain.ExibitionRow;
import chain.modules.display.domain.FundBase;
import chain.modules.display.domain.FundRow;
import chain.modules.display.domain.Index;
import chain.modules.display.domain.IndexMark;
import chain.modules.display.domain.IndexStamp;
import chain.modules.display.domain.ShowCase;
import chain.modules.display.domain.ShowCaseBase;
import chain.modules.display.domain.ShowCaseRow;
import chain.modules.display.domain.ShownExibitRow;
import chain.modules.display.filter.ExibitFilter;
import chain.modules.display.filter.ExibitionFilter;
import chain.modules.display.filter.FundFilter;
import chain.modules.display.filter.IndexFilter;
import chain.modules.display.filter.ShowCaseFilter;
import chain.modules.display.service.DisplayService;

import inc.chaos.data.table.FilteredList;

import java.util.List;

public class DisplayServiceAccess
{
  /**
   * Set only through setDisplayService; no constructor assigns it, so it stays null until then.
   */
  private DisplayService displayService;
  
  /**
   * Leaves the service unset, so the object becomes usable only after setDisplayService has been
   * called.
   */
  public DisplayServiceAccess()
  {
  }
  
  /**
   * GetModuleReg
   * 
   * Access to the module registration information.
   * 
   * @return String Module registration information.
   */
  
  public String getModuleReg()
  {
    return getDisplayService().getModuleReg();
  }

  /**
   * FindAspectNames
   * 
   * Retrives all aspect names registered with the DisplayService.
   * 
   * @return List<String> List of aspect name strings.
   * @throws ChainError 
   */
  public List<String> findAspectNames() throws ChainError
  {
    return getDisplayService().findAspectNames();
  }
  
  /**
   * FindRequestNames
   * 
   * Retrives all request names registered with the DisplayService.
   * 
   * @return List<String> List of request name strings.
   * @throws ChainError 
   */
  public List<String> findRequestNames() throws ChainError
  {
    return getDisplayService().findRequestNames();
  }
  
  /**
   * Ping
   * 
   * Use ping to check the connection to the service.
   *  
   * @return long the service's reply to the ping
   */
  public long ping(long ms)
  {
    // ms is passed through unchanged and the service's reply is returned as is; no round trip is
    // timed here.
    return getDisplayService().ping(ms);
  }
  
  // =========================================================================
  //   Exibit Management
  // =========================================================================
  
  /**
   * FindExibits
   * 
   * Lookup the list of Exibit rows
   * 
   * @param filter Filter used to limit the batch of Exibits returned.
   * 
   * @return List<ExibitRow> the Exibit rows matching the filter
   * 
   * @throws ChainError
   */
  public List<ExibitRow> findExibits(ExibitFilter filter) throws ChainError
  {
    // A null filter becomes a default ExibitFilter, so the service never receives null from this
    // method; the other methods here pass their filter through, null included.
    if(filter == null) filter = new ExibitFilter();
    
    return getDisplayService().findExibits(filter);
  }
  
  /**
   * FindExibitTable
   * 
   * Lookup the Exibit Table summary of Exibits
   * 
   * @param filter Filter used to limit the batch of Exibits returned.
   * 
   * @return ExibitTableDto data transfer object holding the Exibit Table
   * 
   * @throws ChainError
   */
  public ExibitTableDto findExibitTable(ExibitFilter filter) throws ChainError
  {
    if(filter == null) filter = new ExibitFilter();
    
    // The same filter object that produced the list is stored in the DTO, so the caller gets back
    // the filter that was used, including the default created above when none was given.
    FilteredList<ExibitRow,ExibitFilter> items = getDisplayService().findExibitTable(filter);
    
    return new ExibitTableDto(filter,items);
  }
  
  /**
   * LoadExibit
   * 
   * Loads an Exibit.
   * 
   * @param filter Filter used to select the Exibit.
   * 
   * @return Exibit the loaded Exibit.
   * 
   * @throws ChainError
   */
  public Exibit loadExibit(ExibitFilter filter) throws ChainError
  {
    // Unlike findExibits, a null filter reaches the service unchanged here.
    return getDisplayService().loadExibit(filter);
  }
  
  public ExibitBase loadExibitBase(ExibitFilter filter) throws ChainError
  {
    return getDisplayService().loadExibitBase(filter);
  }
  
  /**
   * Protected while the other edit methods are public, so only subclasses or classes in this
   * package can call it.
   */
  protected ExibitBase editExibit(ExibitBase exibit) throws ChainError
  {
    return getDisplayService().editExibit(exibit);
  }
  
  public int deleteExibits(ExibitFilter filter) throws ChainError
  {
    // Returns the service's count for the filter; no default filter is applied here.
    return getDisplayService().deleteExibits(filter);
  }
  
  // =========================================================================
  //   Exibition Management
  // =========================================================================

  public List<ExibitionRow> findExibitions(ExibitionFilter filter) throws ChainError
  {
    return getDisplayService().findExibitions(filter);
  }
  
  public ExibitionRow loadExibition(ExibitionFilter filter) throws ChainError 
  {
    return getDisplayService().loadExibition(filter);
  }  
  
  public ExibitionBase editExibition(ExibitionBase bean) throws ChainError 
  {
    // Returns whatever the service hands back; this class neither reads nor changes the bean.
    return getDisplayService().editExibition(bean);
  }
  
  public int deleteExibition(ExibitionBase para) throws ChainError
  {
    return getDisplayService().deleteExibition(para);
  }
  
  // =========================================================================
  //   Fund Management
  // =========================================================================
  
  public List<FundRow> findFunds(FundFilter filter) throws ChainError
  {
    return getDisplayService().findFunds(filter);
  }
  
  public FundBase editFund(FundBase exibit) throws ChainError
  {
    return getDisplayService().editFund(exibit);
  }
  
  public int deleteFund(FundBase fund) throws ChainError
  {
    return getDisplayService().deleteFund(fund);
  }
  
  public FundRow loadFund(FundFilter filter) throws ChainError
  {
    return getDisplayService().loadFund(filter);
  }

  // =========================================================================
  //   ShowCase Management
  // =========================================================================
  
  public ShowCase loadShowCase(ShowCaseFilter filter) throws ChainError
  {
    return getDisplayService().loadShowCase(filter);
  }
  
  public List<ShowCaseRow> findShowCases(ShowCaseFilter filter) throws ChainError
  {
    return getDisplayService().findShowCases(filter);
  }
  
  public List<ShownExibitRow> findShownExibits(ShowCaseFilter filter) throws ChainError
  {
    return getDisplayService().findShownExibits(filter);
  }
  
  public ShownExibitRow loadShownExibit(ShowCaseFilter filter) throws ChainError
  {
    return getDisplayService().loadShownExibit(filter);
  }
  
  public ShowCaseBase editShowCase(ShowCaseBase exibit) throws ChainError
  {
    return getDisplayService().editShowCase(exibit);
  }
  
  public int deleteShowCase(ShowCaseFilter filter) throws ChainError
  {
    // Deletes by filter, while deleteExibition and deleteFund take the record itself.
    return getDisplayService().deleteShowCase(filter);
  }

  // =========================================================================
  //   Index Management
  // =========================================================================
  
  public List<Index> findIndex(IndexFilter filter) throws ChainError
  {
    return getDisplayService().findIndex(filter);
  }
  
  public Index loadIndexBase(IndexFilter filter) throws ChainError
  {
    // loadIndexBase and loadIndex both return Index and differ only in which service method they
    // call.
    return getDisplayService().loadIndexBase(filter);
  }
  
  public int deleteIndex(Index index) throws ChainError
  {
    return getDisplayService().deleteIndex(index);
  }
  
  public Index editIndex(Index index) throws ChainError
  {
    return getDisplayService().editIndex(index); 
  }
  
  public Index loadIndex(IndexFilter indexFilter) throws ChainError
  {
    return getDisplayService().loadIndex(indexFilter);
  }
  
  public List<IndexMark> findIndexMarks(IndexFilter priorityMarkFilter) throws ChainError
  {
    return getDisplayService().findIndexMarks(priorityMarkFilter);
  }
  
  public IndexStamp editIndexStamp(IndexStamp indexStamp) throws ChainError
  {
    return getDisplayService().editIndexStamp(indexStamp);
  }
  
  public IndexMark editIndexMark(IndexMark mark) throws ChainError
  {
    return getDisplayService().editIndexMark(mark);
  }  
  
  /**
   * Returns the service's FilteredList directly, without the DTO wrapping that findExibitTable
   * applies.
   */
  public FilteredList<IndexMark,IndexFilter>  findIndexMarkTable(IndexFilter priorityMarkFilter) throws ChainError
  {
    return getDisplayService().findIndexMarkTable(priorityMarkFilter);
  }

  public IndexMark loadIndexMark(IndexFilter filter) throws ChainError
  {
    return getDisplayService().loadIndexMark(filter);
  }
  
  public IndexMark newIndexMark(IndexFilter filter) throws ChainError
  {
    // The service creates the mark; nothing is built or stored in this class.
    return getDisplayService().newIndexMark(filter);
  }
  
  public int deleteIndexMarks(IndexFilter filter) throws ChainError
  {
    return getDisplayService().deleteIndexMarks(filter);
  }
  
  // =========================================================================
  //   Accessors
  // =========================================================================
  
  public DisplayService getDisplayService()
  {
    // Returns null before setDisplayService. Every delegate calls this getter rather than reading
    // the field, so a subclass that overrides it redirects all of them.
    return displayService;
  }

  public void setDisplayService(DisplayService displayService)
  {
    // Replaces the target for all later calls. There is no null check, so passing null makes every
    // delegate fail again.
    this.displayService = displayService;
  }
}
