package chain.modules.display.dao.sqlmap;

import chain.modules.display.domain.ShowCase;
import chain.modules.display.domain.ShowCaseBase;
import chain.modules.display.domain.ShowCaseRow;
import chain.modules.display.domain.ShownExibitRow;
import chain.modules.display.filter.ShowCaseFilter;

import java.util.List;

/**
 * Interface of read access to show cases and their shown exibits.
 */
public interface ShowCaseReader extends DisplayDaoManagerDao {
	
	/**
	 * Statement ids in the ShowCase namespace. They must match the statement names in the sql map,
	 * or the call fails at run time.
	 */
	public static final String FIND_SHOW_CASES = "ShowCase.findShowCases";
	public static final String COUNT_SHOW_CASES = "ShowCase.countShowCases";
	public static final String LOAD_SHOW_CASE = "ShowCase.loadShowCase";
	public static final String LOAD_SHOW_CASE_BASE = "ShowCase.loadShowCaseBase";
	public static final String FIND_SHOWN_EXIBITS = "ShowCase.findShownExibits";

	/**
	 * Flush ShowCase cache.
	 */
	public void flushShowCase();
	
	/**
	 * Find ShowCases by filter. 
	 * 
	 * @param parameter		filter as parameter 
	 * @return				a list of ShowCaseRows
	 */
	List<ShowCaseRow> findShowCases(ShowCaseFilter parameter) throws ShowCaseException;

	/**
	 * Paged form: skips the first firstResult rows and returns at most maxResults rows.
	 */
	List<ShowCaseRow> findShowCases(ShowCaseFilter parameter, int firstResult, int maxResults) throws ShowCaseException;

	/**
	 * Returns the single value loaded by COUNT_SHOW_CASES for the given filter.
	 */
	public Integer countShowCases(ShowCaseFilter parameter) throws ShowCaseException;
		
	/**
	 * Load a single ShowCase.
	 * 
	 * @param parameter		filter as parameter
	 * @return		ShowCase
	 * @throws ShowCaseException 
	 */
	ShowCase loadShowCase(ShowCaseFilter parameter) throws ShowCaseException;

	/**
	 * Load a single ShowCaseBase.
	 * 
	 * @param parameter		filter as parameter
	 * @return		ShowCaseBase
	 * @throws ShowCaseException 
	 */
	ShowCaseBase loadShowCaseBase(ShowCaseFilter parameter) throws ShowCaseException;

	/**
	 * Lists the exibits shown in the show cases selected by the filter.
	 */
	public List<ShownExibitRow> findShownExibits(ShowCaseFilter parameter) throws ShowCaseException;

	/**
	 * Paged form with the same skip and limit rules as the paged findShowCases.
	 */
	public List<ShownExibitRow> findShownExibits(ShowCaseFilter parameter, int firstResult, int maxResults) throws ShowCaseException;

	
	
}
