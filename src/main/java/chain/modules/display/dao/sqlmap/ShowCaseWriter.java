/*
 * Declares the write side of show case access on top of ShowCaseReader, so any implementation
 * serves both reads and writes. Its statement ids share the ShowCase namespace used by
 * ShowCaseReaderSqlMap and fall into three groups: show cases, shown exhibits and show case infos.
 */
package chain.modules.display.dao.sqlmap;

import chain.modules.display.domain.ShowCaseBase;
import chain.modules.display.domain.ShownExibitBase;

import java.io.Serializable;

/**
 * Interface of write access to show cases, shown exibits and show case infos.
 */
public interface ShowCaseWriter extends ShowCaseReader {
	
	public static final String INSERT_SHOW_CASE = "ShowCase.insertShowCase";
	public static final String UPDATE_SHOW_CASE = "ShowCase.updateShowCase";
	public static final String DELETE_SHOW_CASE = "ShowCase.deleteShowCase";

	public static final String INSERT_SHOWN_EXIBIT = "ShowCase.insertShownExibit";
	public static final String UPDATE_SHOWN_EXIBIT = "ShowCase.updateShownExibit";
	public static final String DELETE_SHOWN_EXIBIT = "ShowCase.deleteShownExibit";

	/**
	 * Info statements take a ShowCaseBase, the same parameter type as the show case statements,
	 * rather than a type of their own.
	 */
	public static final String INSERT_SHOW_CASE_INFO = "ShowCase.insertShowCaseInfo";
	public static final String UPDATE_SHOW_CASE_INFO = "ShowCase.updateShowCaseInfo";
	public static final String DELETE_SHOW_CASE_INFO = "ShowCase.deleteShowCaseInfo";

	
	Serializable insertShowCase(ShowCaseBase para) throws ShowCaseException;

	Serializable insertShownExibit(ShownExibitBase para) throws ShowCaseException;

	Serializable insertShowCaseInfo(ShowCaseBase para) throws ShowCaseException;

	/**
	 * Deletes and updates return an int, while inserts return a Serializable. Every method
	 * declares ShowCaseException for failures.
	 */
	int deleteShowCase(ShowCaseBase para) throws ShowCaseException;
	
	int deleteShownExibit(ShownExibitBase para) throws ShowCaseException;

	int deleteShowCaseInfo(ShowCaseBase para) throws ShowCaseException;
	
	int updateShowCase(ShowCaseBase para) throws ShowCaseException;

	int updateShownExibit(ShownExibitBase para) throws ShowCaseException;

	int updateShowCaseInfo(ShowCaseBase para) throws ShowCaseException;

	
}
