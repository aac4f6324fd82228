package chain.modules.display.dao.sqlmap;

import chain.modules.display.domain.FundRow;
import chain.modules.display.filter.FundFilter;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.ibatis.sqlmap.client.SqlMapSession;

import java.sql.SQLException;
import java.util.List;

/**
 * data access object interface class for fund
 * <p />
 * a fund record is a the organisation of several indices using display engine
 * <p />
 */
public class FundReaderSqlMap extends DisplayDaoManagerDaoBase implements FundReader {

	/** the namespace parameter */
	public static final String NAME_SPACE = "Fund";
	/** the fund cache */
	public static final String CACHE_FUND = "Fund.Fund";

	/**
	 * constructor
	 */
	public FundReaderSqlMap(SqlMapClient sqlMapClient) {
		super(sqlMapClient);
	}

	/**
	 * flush fund cache
	 */
	public void flushFund() {
		// CACHE_FUND is the cache id inside the "Fund" namespace, the same prefix that
		// getNamespace returns and the statement ids carry.
		super.flushDaoCache(CACHE_FUND);
	}

	@Override
	public String getNamespace() {
		return NAME_SPACE;
	}

	/**
	 * handle error while executing reader queries
	 * <p />
	 * log and throw back a abstracted exception
	 */
	protected void handleSqlError(SQLException sqlEx, String statementId, Object para) throws FundException {
		super.logError(sqlEx, statementId, para);
		// Always throws, with a message such as "SQLException while executing Fund.findFunds". The
		// null returns after calls to this method only satisfy Java's return rule and are never
		// reached.
		throw new FundException(statementId, sqlEx.getClass().getSimpleName() + " while executing " + statementId, sqlEx, para);
	}
	
	/**
	 * find fund, do NOT match LOB datatypes
	 * <p />
	 *
	 * @param para
	 * @return the list matching request
	 * @throws FundException if SQL error is encountered
	 */
	@Override
	public List<FundRow> findFunds(FundFilter para) throws FundException {
		SqlMapSession session = null;
		try {
			// session stays null if getSession fails, so closeSession can be called with null.
			session = super.getSession();
			return findFunds(para, session);
		} finally {
			super.closeSession(session);
		}
	}

	/**
	 * Runs on a caller-owned session and does not close it.
	 */
	public List<FundRow> findFunds(FundFilter para, SqlMapSession session) throws FundException {
		try {
			return session.queryForList(FIND_FUNDS, para);
		} catch (SQLException sqlEx) {
			handleSqlError(sqlEx, FIND_FUNDS, para);
			return null;
		}
	}


	/**
	 * find fund records by parameter filter, do NOT match LOB datatypes
	 * <p />
	 *
	 * @param para the filter parameter
	 * @param skipResults the number of rows to skip
	 * @param maxResults the maximum number of rows to return
	 * @return the list matching query
	 * @throws FundException if SQL error is encountered
	 */
	@Override
	public List<FundRow> findFunds(FundFilter para, int skipResults, int maxResults) throws FundException {
		SqlMapSession session = null;
		try {
			session = super.getSession();
			return findFunds(para, skipResults, maxResults, session);
		} finally {
			super.closeSession(session);
		}
	}

	public List<FundRow> findFunds(FundFilter para, int skipResults, int maxResults, SqlMapSession session) throws FundException {
		try {
			// iBATIS skips skipResults rows and returns at most maxResults rows; a skip of 20 with
			// a max of 10 gives rows 21 to 30.
			return session.queryForList(FIND_FUNDS, para, skipResults, maxResults);
		} catch (SQLException sqlEx) {
			handleSqlError(sqlEx, FIND_FUNDS, para);
			return null;
		}
	}
}
