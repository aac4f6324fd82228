/*
 * Writes index records (indexes, stamps, positions, relations and marks) through iBATIS statements
 * whose ids come from inherited constants. Each write comes in two forms: one runs a single
 * statement on a caller's SqlMapSession, and the other opens a session with getSession, delegates
 * to the first and closes it in finally. Batching needs a fixed order: startBatchSession, then any
 * of the session-taking writes, then executeBatch, after which the caller closes the session.
 * Every SQLException goes to handleWriterError, which logs it and hands it to the inherited
 * handleSqlError.
 */
package chain.modules.display.dao.sqlmap;

import chain.modules.display.domain.Index;
import chain.modules.display.domain.IndexMark;
import chain.modules.display.domain.IndexPosition;
import chain.modules.display.domain.IndexRelation;
import chain.modules.display.domain.IndexStamp;
import chain.modules.display.filter.IndexFilter;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.ibatis.sqlmap.client.SqlMapSession;

import java.io.Serializable;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IndexWriterSqlMap extends IndexReaderSqlMap implements IndexWriter {

	/**
	 * Static and created for this class, so debug lines from these writes are logged under
	 * IndexWriterSqlMap.
	 */
	protected static Logger log = LoggerFactory.getLogger(IndexWriterSqlMap.class);

	public IndexWriterSqlMap (SqlMapClient client) {
		super(client);
	}

	@SuppressWarnings("deprecation")
	public void startBatch(SqlMapSession session) throws IndexException {
		try	{
			session.startBatch();
		}
		catch (SQLException sex) {
			handleWriterError(sex, "SqlMapClient.startBatch", null);
		}
	}
	
	/**
	 * Starts a batch on a fresh session. If starting fails, the session is closed before the
	 * IndexException is rethrown, so it is not left open. On success the caller owns the returned
	 * session and must close it after executeBatch.
	 */
	public SqlMapSession startBatchSession() throws IndexException {
		SqlMapSession session = getSession();
		try	{
			startBatch(session);
		}
		catch (IndexException dex) {
			closeSession(session);
			throw dex;
		}
		return session;		
	}

	@SuppressWarnings("deprecation")
	public int executeBatch(SqlMapSession session) throws IndexException {
		try	{
			return session.executeBatch(); 
		}
		catch (SQLException sex) {
			handleWriterError(sex, "SqlMapClient.executeBatch", null);
			return -1;
		}
	}

	/**
	 * Logs the statement id and parameter first, then lets handleSqlError turn the SQLException
	 * into an IndexException.
	 */
	protected void handleWriterError(SQLException sqlEx, String statemenId, Object para) throws IndexException {
		super.logError(sqlEx, statemenId, para);
		handleSqlError(sqlEx, statemenId, para);
	}
	
	/**
	 * Returns whatever key iBATIS hands back for INSERT_INDEX, cast to Serializable; a key that is
	 * not Serializable raises ClassCastException. The session stays open for the caller, which
	 * allows it to be a batch session.
	 */
	public Serializable insertIndex(Index para, SqlMapSession session) throws IndexException {
		try {
			Object key = session.insert(INSERT_INDEX, para);
			// Checking isDebugEnabled first avoids building the message string when debug is off.
			if (log.isDebugEnabled()) log.debug("Executed " + INSERT_INDEX + " using " + para);
			return (Serializable)key;
		}
		catch (SQLException sqlEx) {
			handleWriterError(sqlEx, INSERT_INDEX, para);
			// Reached only if handleWriterError returns without throwing, in which case the caller
			// gets null instead of a key.
			return null;
		} 
	}
	
	/**
	 * The finally block closes the session even when the insert throws. If getSession itself
	 * fails, closeSession receives the still-null variable.
	 */
	public Serializable insertIndex(Index para) throws IndexException {
		SqlMapSession session = null;
		try {
			session = getSession();
			return insertIndex(para, session);
		}
		finally {
			closeSession(session);
		}
	}
		
	public Serializable insertIndexStamp(IndexStamp para, SqlMapSession session) throws IndexException {
		try {
			Object key = session.insert(INSERT_INDEX_STAMP, para);
			if (log.isDebugEnabled()) log.debug("Executed " + INSERT_INDEX_STAMP + " using " + para);
			return (Serializable)key;
		}
		catch (SQLException sqlEx) {
			handleWriterError(sqlEx, INSERT_INDEX_STAMP, para);
			return null;
		} 
	}
	
	public Serializable insertIndexStamp(IndexStamp para) throws IndexException {
		SqlMapSession session = null;
		try {
			session = getSession();
			return insertIndexStamp(para, session);
		}
		finally {
			closeSession(session);
		}
	}
	
	/**
	 * Same two-form pattern as insertIndex, here for IndexPosition rows.
	 */
	public Serializable insertIndexPosition(IndexPosition para, SqlMapSession session) throws IndexException {
		try {
			Object key = session.insert(INSERT_INDEX_POSITION, para);
			if (log.isDebugEnabled()) log.debug("Executed " + INSERT_INDEX_POSITION + " using " + para);
			return (Serializable)key;
		}
		catch (SQLException sqlEx) {
			handleWriterError(sqlEx, INSERT_INDEX_POSITION, para);
			return null;
		} 
	}
	
	public Serializable insertIndexPosition(IndexPosition para) throws IndexException {
		SqlMapSession session = null;
		try {
			session = getSession();
			return insertIndexPosition(para, session);
		}
		finally {
			closeSession(session);
		}
	}
	
	public Serializable insertIndexRelation(IndexRelation para, SqlMapSession session) throws IndexException {
		try {
			Object key = session.insert(INSERT_INDEX_RELATION, para);
			if (log.isDebugEnabled()) log.debug("Executed " + INSERT_INDEX_RELATION + " using " + para);
			return (Serializable)key;
		}
		catch (SQLException sqlEx) {
			handleWriterError(sqlEx, INSERT_INDEX_RELATION, para);
			return null;
		} 
	}
	
	public Serializable insertIndexRelation(IndexRelation para) throws IndexException {
		SqlMapSession session = null;
		try {
			session = getSession();
			return insertIndexRelation(para, session);
		}
		finally {
			closeSession(session);
		}
	}
	
	/**
	 * Marks follow the same insert pattern; their deletion, below, works by filter.
	 */
	public Serializable insertIndexMark(IndexMark para, SqlMapSession session) throws IndexException {
		try {
			Object key = session.insert(INSERT_INDEX_MARK, para);
			if (log.isDebugEnabled()) log.debug("Executed " + INSERT_INDEX_MARK + " using " + para);
			return (Serializable)key;
		}
		catch (SQLException sqlEx) {
			handleWriterError(sqlEx, INSERT_INDEX_MARK, para);
			return null;
		} 
	}
	
	public Serializable insertIndexMark(IndexMark para) throws IndexException {
		SqlMapSession session = null;
		try {
			session = getSession();
			return insertIndexMark(para, session);
		}
		finally {
			closeSession(session);
		}
	}
	
	/**
	 * Returns the affected row count, which is 0 when nothing matched. A value of -1 marks a
	 * failure that handleWriterError did not turn into an exception.
	 */
	public int deleteIndex(Index para, SqlMapSession session) throws IndexException {
		try	{
			int count = session.delete(DELETE_INDEX, para);
			if (log.isDebugEnabled()) log.debug("Executing " + DELETE_INDEX + " deleted " + count + " row(s) using " + para);
			return count;
		}
		catch (SQLException sqlEx) {
			handleWriterError(sqlEx, DELETE_INDEX, para);
			return -1;
		}
	}
	
	public int deleteIndex(Index para) throws IndexException {
		SqlMapSession session = null;
		try {
			session = getSession();
			return deleteIndex(para, session);
		}
		finally {
			closeSession(session);
		}
	}
	
	/**
	 * Takes an IndexFilter rather than an IndexMark, so one call can remove every mark the filter
	 * matches; the returned count tells how many.
	 */
	public int deleteIndexMark(IndexFilter para, SqlMapSession session) throws IndexException {
		try	{
			int count = session.delete(DELETE_INDEX_MARK, para);
			if (log.isDebugEnabled()) log.debug("Executing " + DELETE_INDEX_MARK + " deleted " + count + " row(s) using " + para);
			return count;
		}
		catch (SQLException sqlEx) {
			handleWriterError(sqlEx, DELETE_INDEX_MARK, para);
			return -1;
		}
	}
	
	public int deleteIndexMark(IndexFilter para) throws IndexException {
		SqlMapSession session = null;
		try {
			session = getSession();
			return deleteIndexMark(para, session);
		}
		finally {
			closeSession(session);
		}
	}
	
	/**
	 * Returns the number of rows UPDATE_INDEX changed. A result of 0 means no row matched the
	 * given Index.
	 */
	public int updateIndex(Index para, SqlMapSession session) throws IndexException {
		try	{
			int count = session.update(UPDATE_INDEX, para);
			if (log.isDebugEnabled()) log.debug("Executing " + UPDATE_INDEX + " updated " + count + " row(s) using " + para);
			return count;
		}
		catch (SQLException sqlEx) {
			handleWriterError(sqlEx, UPDATE_INDEX, para);
			return -1;
		}
	}
	
	public int updateIndex(Index para) throws IndexException {
		SqlMapSession session = null;
		try {
			session = getSession();
			return updateIndex(para, session);
		}
		finally {
			super.closeSession(session);
		}
	}
	
	public int updateIndexStamp(IndexStamp para, SqlMapSession session) throws IndexException {
		try	{
			int count = session.update(UPDATE_INDEX_STAMP, para);
			if (log.isDebugEnabled()) log.debug("Executing " + UPDATE_INDEX_STAMP + " updated " + count + " row(s) using " + para);
			return count;
		}
		catch (SQLException sqlEx) {
			handleWriterError(sqlEx, UPDATE_INDEX_STAMP, para);
			return -1;
		}
	}
	
	public int updateIndexStamp(IndexStamp para) throws IndexException {
		SqlMapSession session = null;
		try {
			session = getSession();
			return updateIndexStamp(para, session);
		}
		finally {
			super.closeSession(session);
		}
	}
	
	public int updateIndexPosition(IndexPosition para, SqlMapSession session) throws IndexException {
		try	{
			int count = session.update(UPDATE_INDEX_POSITION, para);
			if (log.isDebugEnabled()) log.debug("Executing " + UPDATE_INDEX_POSITION + " updated " + count + " row(s) using " + para);
			return count;
		}
		catch (SQLException sqlEx) {
			handleWriterError(sqlEx, UPDATE_INDEX_POSITION, para);
			return -1;
		}
	}
	
	public int updateIndexPosition(IndexPosition para) throws IndexException {
		SqlMapSession session = null;
		try {
			session = getSession();
			return updateIndexPosition(para, session);
		}
		finally {
			super.closeSession(session);
		}
	}
	
	public int updateIndexRelation(IndexRelation para, SqlMapSession session) throws IndexException {
		try	{
			int count = session.update(UPDATE_INDEX_RELATION, para);
			if (log.isDebugEnabled()) log.debug("Executing " + UPDATE_INDEX_RELATION + " updated " + count + " row(s) using " + para);
			return count;
		}
		catch (SQLException sqlEx) {
			handleWriterError(sqlEx, UPDATE_INDEX_RELATION, para);
			return -1;
		}
	}
	
	public int updateIndexRelation(IndexRelation para) throws IndexException {
		SqlMapSession session = null;
		try {
			session = getSession();
			return updateIndexRelation(para, session);
		}
		finally {
			super.closeSession(session);
		}
	}
	
	/**
	 * Like the other session-taking writes, passing a session from startBatchSession queues this
	 * update instead of running it at once.
	 */
	public int updateIndexMark(IndexMark para, SqlMapSession session) throws IndexException {
		try	{
			int count = session.update(UPDATE_INDEX_MARK, para);
			if (log.isDebugEnabled()) log.debug("Executing " + UPDATE_INDEX_MARK + " updated " + count + " row(s) using " + para);
			return count;
		}
		catch (SQLException sqlEx) {
			handleWriterError(sqlEx, UPDATE_INDEX_MARK, para);
			return -1;
		}
	}
	
	public int updateIndexMark(IndexMark para) throws IndexException {
		SqlMapSession session = null;
		try {
			session = getSession();
			return updateIndexMark(para, session);
		}
		finally {
			super.closeSession(session);
		}
	}
			
}
