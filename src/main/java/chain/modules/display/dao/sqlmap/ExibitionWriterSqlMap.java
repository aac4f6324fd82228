/*
 * Writes exibition records through iBATIS sessions. Each insert, delete and update has two forms:
 * one runs on a session the caller supplies, and the other opens a session, delegates to the first
 * form and closes the session in a finally block. The batch methods let a caller start a batch on
 * a session, queue writes on it with the session forms, then call executeBatch and close the
 * session itself. Every SQLException goes to handleWriterError, which logs it and passes it on to
 * handleSqlError.
 */
package chain.modules.display.dao.sqlmap;

import chain.modules.display.domain.ExibitionBase;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.ibatis.sqlmap.client.SqlMapSession;

import java.io.Serializable;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * data access object class for writing exibitions
 * <p />
 * insert, delete and update exibition records, on a given session or on a session
 * opened and closed for the call
 */
public class ExibitionWriterSqlMap extends ExibitionReaderSqlMap implements ExibitionWriter {

	/** the logger */
	protected static Logger log = LoggerFactory.getLogger(ExibitionWriterSqlMap.class);

	public ExibitionWriterSqlMap(SqlMapClient sqlMapClient) {
		super(sqlMapClient);
	}

	public void startBatch(SqlMapSession session) throws ExibitionException {
		try {
			session.startBatch();
		} catch (SQLException sex) {
			handleWriterError(sex, "SqlMapClient.startBatch", null);
		}
	}

	/**
	 * On success the caller owns the returned session and must close it. If starting the batch
	 * fails, the session is closed before the exception is rethrown, so a failed start does not
	 * leave a session open.
	 */
	public SqlMapSession startBatchSession() throws ExibitionException {
		SqlMapSession session = getSession();
		try {
			startBatch(session);
			return session;
		} catch (ExibitionException dex) {
			closeSession(session);
			throw dex;
		}
	}

	public int executeBatch(SqlMapSession session) throws ExibitionException {
		try {
			return session.executeBatch();
		} catch (SQLException sex) {
			handleWriterError(sex, "SqlMapClient.executeBatch", null);
			// This line is reached only if handleWriterError returns without throwing. The
			// compiler needs a return value on this path.
			return -1;
		}
	}

	/**
	 * handle error while executing writer queries
	 * <p />
	 * as log and throw back a abstracted exception
	 * <p />
	 */
	protected void handleWriterError(SQLException sqlEx, String statementId, Object para) throws ExibitionException {
		super.logError(sqlEx, statementId, para);
		handleSqlError(sqlEx, statementId, para);
	}

	/**
	 * insert the specified exibition
	 */
	public Serializable insertExibition(ExibitionBase para, SqlMapSession session) throws ExibitionException {
		try {
			// The key is whatever the mapped insert statement yields. It can be null when that
			// statement produces no key, and it is cast to Serializable as it is.
			Object key = session.insert(INSERT_EXIBITION, para);
			if (log.isDebugEnabled()) {
				log.debug("Executed " + INSERT_EXIBITION + " using " + para);
			}
			return (Serializable)key;
		} catch (SQLException sqlEx) {
			handleWriterError(sqlEx, INSERT_EXIBITION, para);
			return null;
		}
	}

	@Override
	public Serializable insertExibition(ExibitionBase para) throws ExibitionException {
		// The session starts as null so that the finally block still runs if getSession itself
		// fails. In that case closeSession receives null.
		SqlMapSession session = null;
		try {
			session = getSession();
			return insertExibition(para, session);
		} finally {
			this.closeSession(session);
		}
	}

	/**
	 * delete the specified exibition
	 */
	public int deleteExibition(ExibitionBase para, SqlMapSession session) throws ExibitionException {
		try {
			int count = session.delete(DELETE_EXIBITION, para);
			if (log.isDebugEnabled()) {
				log.debug("Executing " + DELETE_EXIBITION + " deleted " + count + " row(s)" + " using " + para);
			}
			return count;
		} catch (SQLException sqlEx) {
			handleWriterError(sqlEx, DELETE_EXIBITION, para);
			// This -1, like the null returned after a failed insert, is reached only if the error
			// handler returns normally. It is not a row count.
			return -1;
		}
	}

	@Override
	public int deleteExibition(ExibitionBase para) throws ExibitionException {
		SqlMapSession session = null;
		try {
			session = getSession();
			return deleteExibition(para, session);
		} finally {
			this.closeSession(session);
		}
	}

	/**
	 * update the specified exibition
	 */
	public int updateExibition(ExibitionBase para, SqlMapSession session) throws ExibitionException {
		try {
			int count = session.update(UPDATE_EXIBITION, para);
			if (log.isDebugEnabled()) {
				log.debug("Executing " + UPDATE_EXIBITION + " updated " + count + " row(s)" + " using " + para);
			}
			return count;
		} catch (SQLException sqlEx) {
			handleWriterError(sqlEx, UPDATE_EXIBITION, para);
			return -1;
		}
	}

	@Override
	public int updateExibition(ExibitionBase para) throws ExibitionException {
		SqlMapSession session = null;
		try {
			session = getSession();
			return updateExibition(para, session);
		} finally {
			super.closeSession(session);
		}
	}
}
