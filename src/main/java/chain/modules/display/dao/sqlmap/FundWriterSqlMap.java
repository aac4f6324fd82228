package chain.modules.display.dao.sqlmap;

import chain.modules.display.domain.FundBase;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.ibatis.sqlmap.client.SqlMapSession;

import java.io.Serializable;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * data access object interface class for fund
 * <p />
 * a fund record is a the organisation of several indices using display engine
 * <p />
 */
public class FundWriterSqlMap extends FundReaderSqlMap implements FundWriter {

	/** the logger */
	protected static Logger log = LoggerFactory.getLogger(FundWriterSqlMap.class);

	public FundWriterSqlMap(SqlMapClient sqlMapClient) {
		super(sqlMapClient);
	}

	public void startBatch(SqlMapSession session) throws FundException {
		try {
			session.startBatch();
		} catch (SQLException sex) {
			// Batch control has no statement or parameter, so the client method name stands in as
			// the statement id and para is null.
			handleWriterError(sex, "SqlMapClient.startBatch", null);
		}
	}

	/**
	 * Opens a session already in batch mode. On success the caller owns it and must execute the
	 * batch and close it. If starting the batch fails, the session is closed here before
	 * rethrowing.
	 */
	public SqlMapSession startBatchSession() throws FundException {
		SqlMapSession session = getSession();
		try {
			startBatch(session);
			return session;
		} catch (FundException dex) {
			closeSession(session);
			throw dex;
		}
	}

	public int executeBatch(SqlMapSession session) throws FundException {
		try {
			return session.executeBatch();
		} catch (SQLException sex) {
			handleWriterError(sex, "SqlMapClient.executeBatch", null);
			return -1;
		}
	}

	/**
	 * handle error while executing writer queries
	 * <p />
	 * as log and throw back a abstracted exception
	 * <p />
	 */
	protected void handleWriterError(SQLException sqlEx, String statementId, Object para) throws FundException {
		super.logError(sqlEx, statementId, para);
		// handleSqlError always throws FundException, so this method never returns normally. The
		// -1 and null returns after its calls are never reached.
		handleSqlError(sqlEx, statementId, para);
	}

	/**
	 * insert the specified fund
	 * <p />
	 * 
	 * @param para
	 * @param session
	 * @return the newly generated generated key 
	 * @throws FundException if SQL error is encountered
	 */
	public Serializable insertFund(FundBase para, SqlMapSession session) throws FundException {
		try {
			// The key is whatever the insert statement yields, null when it produces none. A key
			// that is not Serializable fails the cast below.
			Object key = session.insert(INSERT_FUND, para);
			if (log.isDebugEnabled()) {
				log.debug("Executed " + INSERT_FUND + " using " + para);
			}
			return (Serializable)key;
		} catch (SQLException sqlEx) {
			handleWriterError(sqlEx, INSERT_FUND, para);
			return null;
		}
	}

	@Override
	public Serializable insertFund(FundBase para) throws FundException {
		// session stays null if getSession fails, so closeSession can be called with null.
		SqlMapSession session = null;
		try {
			session = getSession();
			return insertFund(para, session);
		} finally {
			this.closeSession(session);
		}
	}

	/**
	 * delete the specified fund
	 * <p />
	 * 
	 * @param para
	 * @param session
	 * @return the number of modified rows
	 * @throws FundException if SQL error is encountered
	 */
	public int deleteFund(FundBase para, SqlMapSession session) throws FundException {
		try {
			// Runs on the caller's session without closing it, so the delete can join a batch
			// started on that session.
			int count = session.delete(DELETE_FUND, para);
			if (log.isDebugEnabled()) {
				log.debug("Executing " + DELETE_FUND + " deleted " + count + " row(s)" + " using " + para);
			}
			return count;
		} catch (SQLException sqlEx) {
			handleWriterError(sqlEx, DELETE_FUND, para);
			return -1;
		}
	}

	@Override
	public int deleteFund(FundBase para) throws FundException {
		SqlMapSession session = null;
		try {
			session = getSession();
			return deleteFund(para, session);
		} finally {
			this.closeSession(session);
		}
	}

	/**
	 * update the specified fund
	 * <p />
	 * 
	 * @param para
	 * @param session
	 * @return the number of modified rows
	 * @throws FundException if SQL error is encountered
	 */
	public int updateFund(FundBase para, SqlMapSession session) throws FundException {
		try {
			int count = session.update(UPDATE_FUND, para);
			if (log.isDebugEnabled()) {
				log.debug("Executing " + UPDATE_FUND + " updated " + count + " row(s)" + " using " + para);
			}
			return count;
		} catch (SQLException sqlEx) {
			handleWriterError(sqlEx, UPDATE_FUND, para);
			return -1;
		}
	}

	@Override
	public int updateFund(FundBase para) throws FundException {
		SqlMapSession session = null;
		try {
			session = getSession();
			return updateFund(para, session);
		} finally {
			super.closeSession(session);
		}
	}
}
