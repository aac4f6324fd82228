/*
 * Reads show cases and their shown exhibits through iBATIS statements in the ShowCase namespace.
 * Every public read has a session-less form that opens a session, delegates to a twin taking a
 * SqlMapSession and closes it in finally; the twin runs one statement and casts its result. Any
 * SQLException goes to handleSqlError, which logs it and always throws a ShowCaseException
 * carrying the statement id and parameter. flushShowCase passes the cache id "ShowCase.ShowCase"
 * to the inherited flushDaoCache.
 */
package chain.modules.display.dao.sqlmap;

import chain.modules.display.domain.ShowCase;
import chain.modules.display.domain.ShowCaseBase;
import chain.modules.display.domain.ShowCaseRow;
import chain.modules.display.domain.ShownExibitRow;
import chain.modules.display.filter.ShowCaseFilter;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.ibatis.sqlmap.client.SqlMapSession;

import java.sql.SQLException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * DAO Reader to access {@link ShowCaseRow}.
 * <p>
 * Extends base DAO functionalities implementing {@link ShowCaseReader}
 * interface.
 */
public class ShowCaseReaderSqlMap extends DisplayDaoManagerDaoBase implements ShowCaseReader {

	public static final String NAME_SPACE = "ShowCase";
	/**
	 * The namespace followed by the cache name, giving "ShowCase.ShowCase".
	 */
	public static final String CACHE_SHOW_CASE = NAME_SPACE + ".ShowCase";
	
	protected static Logger log = LoggerFactory.getLogger(ShowCaseReaderSqlMap.class);

	public ShowCaseReaderSqlMap(SqlMapClient client) {
		super(client);
	}

	public void flushShowCase() {
		super.flushDaoCache(CACHE_SHOW_CASE);
	}

	public String getNamespace() {
		return NAME_SPACE;
	}

	/**
	 * Always ends by throwing, with a message such as "SQLException while executing
	 * ShowCase.loadShowCase". The statement id and parameter are kept on the exception.
	 */
	protected void handleSqlError(SQLException sqlEx, String statemenId, Object para) throws ShowCaseException {
		super.logError(sqlEx, statemenId, para);
		throw new ShowCaseException(statemenId, sqlEx.getClass().getSimpleName() + " while executing " + statemenId, sqlEx, para);
	}
	
	/**
	 * If getSession throws, session stays null and closeSession receives that null.
	 */
	public Integer countShowCases(ShowCaseFilter para)  throws ShowCaseException {
		SqlMapSession session = null;
		try	{
			session = super.getSession();
			return countShowCases(para, session);
		}
		finally {
			super.closeSession(session);
		}
	}
	
	public Integer countShowCases(ShowCaseFilter para, SqlMapSession session) throws ShowCaseException {
		try {
			// queryForObject yields null when no row matches, so the returned Integer may be null
			// rather than 0.
			Object result = session.queryForObject(COUNT_SHOW_CASES, para);
			if (log.isDebugEnabled()) log.debug("Executed " + COUNT_SHOW_CASES + " using " + para + " loading " + result);
			return (Integer) result;
		}
		catch (SQLException sqlEx) {
			handleSqlError(sqlEx, COUNT_SHOW_CASES, para);
			// In this class handleSqlError always throws, so this return only satisfies the
			// compiler.
			return null;
		}
	}

	public ShowCase loadShowCase(ShowCaseFilter para) throws ShowCaseException {
		SqlMapSession session = null;
		try	{
			session = super.getSession();
			return loadShowCase(para, session);
		}
		finally {
			super.closeSession(session);
		}
	}
	
	/**
	 * The LOAD_SHOW_CASE result must be a ShowCase or the cast throws ClassCastException; if no
	 * row matches, the result is null.
	 */
	public ShowCase loadShowCase(ShowCaseFilter para, SqlMapSession session) throws ShowCaseException {
		try {			
			Object result = session.queryForObject(LOAD_SHOW_CASE, para);
			if (log.isDebugEnabled()) log.debug("Executed " + LOAD_SHOW_CASE + " using " + para + " loading " + result);
			return (ShowCase) result;
		}
		catch (SQLException sqlEx) {
			handleSqlError(sqlEx, LOAD_SHOW_CASE, para);
			return null;
		}
	}

	public ShowCaseBase loadShowCaseBase(ShowCaseFilter para) throws ShowCaseException {
		SqlMapSession session = null;
		try	{
			session = super.getSession();
			return loadShowCaseBase(para, session);
		}
		finally {
			super.closeSession(session);
		}
	}
	
	/**
	 * Same as loadShowCase, but the statement yields the lighter ShowCaseBase.
	 */
	public ShowCaseBase loadShowCaseBase(ShowCaseFilter para, SqlMapSession session) throws ShowCaseException {
		try {			
			Object result = session.queryForObject(LOAD_SHOW_CASE_BASE, para);
			if (log.isDebugEnabled()) log.debug("Executed " + LOAD_SHOW_CASE_BASE + " using " + para + " loading " + result);
			return (ShowCaseBase) result;
		}
		catch (SQLException sqlEx) {
			handleSqlError(sqlEx, LOAD_SHOW_CASE_BASE, para);
			return null;
		}
	}

	public List<ShowCaseRow> findShowCases(ShowCaseFilter para) throws ShowCaseException {
		SqlMapSession session = null;
		try	{
			session = super.getSession();
			return findShowCases(para, session);
		}
		finally {
			super.closeSession(session);
		}
	}
		
	@SuppressWarnings("unchecked")
	public List<ShowCaseRow> findShowCases(ShowCaseFilter para, SqlMapSession session) throws ShowCaseException {
		try {			
			return session.queryForList(FIND_SHOW_CASES, para);
		}
		catch (SQLException sqlEx) {
			handleSqlError(sqlEx, FIND_SHOW_CASES, para);
			return null;
		}
	}

	public List<ShowCaseRow> findShowCases(ShowCaseFilter para, int firstResult, int pageSize) throws ShowCaseException {
		SqlMapSession session = null;
		try	{
			session = super.getSession();
			return findShowCases(para, firstResult, pageSize, session);
		}
		finally {
			super.closeSession(session);
		}
	}

	@SuppressWarnings("unchecked")
	public List<ShowCaseRow> findShowCases(ShowCaseFilter para, int firstResult, int pageSize, SqlMapSession session) throws ShowCaseException {
		try {			
			return session.queryForList(FIND_SHOW_CASES, para, firstResult, pageSize);
		}
		catch (SQLException sqlEx) {
			handleSqlError(sqlEx, FIND_SHOW_CASES, para);
			return null;
		}
	}


	public List<ShownExibitRow> findShownExibits(ShowCaseFilter para) throws ShowCaseException {
		SqlMapSession session = null;
		try	{
			session = super.getSession();
			return findShownExibits(para, session);
		}
		finally {
			super.closeSession(session);
		}
	}

	@SuppressWarnings("unchecked")
	public List<ShownExibitRow> findShownExibits(ShowCaseFilter para, SqlMapSession session) throws ShowCaseException {
		try {			
			return session.queryForList(FIND_SHOWN_EXIBITS, para);
		}
		catch (SQLException sqlEx) {
			handleSqlError(sqlEx, FIND_SHOWN_EXIBITS, para);
			return null;
		}
	}

	public List<ShownExibitRow> findShownExibits(ShowCaseFilter para, int firstResult, int pageSize) throws ShowCaseException {
		SqlMapSession session = null;
		try	{
			session = super.getSession();
			return findShownExibits(para, firstResult, pageSize, session);
		}
		finally {
			super.closeSession(session);
		}
	}

	@SuppressWarnings("unchecked")
	public List<ShownExibitRow> findShownExibits(ShowCaseFilter para, int firstResult, int pageSize, SqlMapSession session) throws ShowCaseException {
		try {			
			return session.queryForList(FIND_SHOWN_EXIBITS, para, firstResult, pageSize);
		}
		catch (SQLException sqlEx) {
			handleSqlError(sqlEx, FIND_SHOWN_EXIBITS, para);
			return null;
		}
	}

}
