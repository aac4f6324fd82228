package chain.modules.display.dao.sqlmap;

import chain.modules.display.domain.Index;
import chain.modules.display.domain.IndexMark;
import chain.modules.display.filter.IndexFilter;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.ibatis.sqlmap.client.SqlMapSession;

import java.sql.SQLException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * data access object interface class for managing content index
 * <p />
 * a content item is used to reference a differential version of a specific content
 * the id parameter must exist in the content, and will be referenced to identify the 
 * path and content that this entity refers to.
 * <p />
 */
public class IndexReaderSqlMap extends DisplayDaoManagerDaoBase implements IndexReader {

	/** the namespace parameter */
	public static final String NAME_SPACE = "Index";
	/** the index cache */
	public static final String CACHE_INDEX = "Index.Index";

	/** the logger */
	protected static Logger log = LoggerFactory.getLogger(IndexReaderSqlMap.class);

	/**
	 * constructor
	 */
	public IndexReaderSqlMap(SqlMapClient sqlMapClient) {
		super(sqlMapClient);
	}

	/**
	 * flush index cache
	 */
	public void flushIndex() {
		// CACHE_INDEX is the cache id inside the "Index" namespace, the same prefix that
		// getNamespace returns and every statement id carries.
		super.flushDaoCache(CACHE_INDEX);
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
	protected void handleSqlError(SQLException sqlEx, String statementId, Object para) throws IndexException {
		super.logError(sqlEx, statementId, para);
		// Always throws, with a message such as "SQLException while executing Index.loadIndex".
		// The null returns after calls to this method are therefore never reached.
		throw new IndexException(statementId, 
				sqlEx.getClass().getSimpleName() + " while executing " + statementId,
				sqlEx, para);
	}

	/**
	 * count content list by filter
	 *
	 * @param para the filter parameter
	 * @throws IndexException if SQL error is encountered
	 */
	@Override
	public Integer countIndexList(IndexFilter para) throws IndexException {
		SqlMapSession session = null;
		try {
			// session stays null if getSession fails, so closeSession can be called with null.
			// Each public method without a session argument opens and closes its own session this
			// way.
			session = super.getSession();
			return countIndexList(para, session);
		} finally {
			super.closeSession(session);
		}
	}

	/**
	 * Runs on a caller-owned session and leaves it open, so several reads can share one session.
	 */
	public Integer countIndexList(IndexFilter para, SqlMapSession session) throws IndexException {
		try {
			// queryForObject gives null when no row matches. It throws SQLException when more than
			// one row matches, which ends here as an IndexException.
			Object result = session.queryForObject(COUNT_INDEX_LIST, para);
			// dump information about result status
			if (log.isDebugEnabled()) {
				log.debug("Executed " + COUNT_INDEX_LIST
						+ " using " + para
						+ " loading " + result);
			}
			// A null result passes the cast as null. A result of any type other than Integer fails
			// with ClassCastException, which is not wrapped in IndexException.
			return (Integer) result;
		} catch (SQLException sqlEx) {
			handleSqlError(sqlEx, COUNT_INDEX_LIST, para);
			return null;
		}
	}

	/**
	 * find index, do NOT match LOB or relation datatypes
	 * <p />
	 *
	 * @param para the filter parameter
	 * @throws IndexException if SQL error is encountered
	 */
	@Override
	public Index loadIndexBase(IndexFilter para) throws IndexException {
		SqlMapSession session = null;
		try {
			session = super.getSession();
			return loadIndexBase(para, session);
		} finally {
			super.closeSession(session);
		}
	}

	/**
	 * Returns null when no index matches the filter, so callers must check before use.
	 */
	public Index loadIndexBase(IndexFilter para, SqlMapSession session) throws IndexException {
		try {
			Object result = session.queryForObject(LOAD_INDEX_BASE, para);
			// dump information about result status
			if (log.isDebugEnabled()) {
				log.debug("Executed " + LOAD_INDEX_BASE
						+ " using " + para
						+ " loading " + result);
			}
			// The cast relies on the LOAD_INDEX_BASE mapping producing Index objects; any other
			// type fails with ClassCastException.
			return (Index) result;
		} catch (SQLException sqlEx) {
			handleSqlError(sqlEx, LOAD_INDEX_BASE, para);
			return null;
		}
	}

	/**
	 * find index, do NOT match LOB datatypes
	 * <p />
	 *
	 * @param para the filter parameter
	 * @return the loaded entity, with all relations and LOBs loaded
	 * @throws IndexException if SQL error is encountered
	 */
	@Override
	public Index loadIndex(IndexFilter para) throws IndexException {
		SqlMapSession session = null;
		try {
			session = super.getSession();
			return loadIndex(para, session);
		} finally {
			super.closeSession(session);
		}
	}

	/**
	 * Same contract as loadIndexBase, but through LOAD_INDEX. The result is null when nothing
	 * matches, and more than one match raises IndexException.
	 */
	public Index loadIndex(IndexFilter para, SqlMapSession session) throws IndexException {
		try {
			Object result = session.queryForObject(LOAD_INDEX, para);
			// dump information about result status
			if (log.isDebugEnabled()) {
				log.debug("Executed " + LOAD_INDEX
						+ " using " + para
						+ " loading " + result);
			}
			return (Index) result;
		} catch (SQLException sqlEx) {
			handleSqlError(sqlEx, LOAD_INDEX, para);
			return null;
		}
	}

	/**
	 * count an index mark list filtered by the specified content index filter
	 *
	 * @param para the filter parameter
	 * @throws IndexException if SQL error is encountered
	 */
	@Override
	public Integer countIndexMarks(IndexFilter para) throws IndexException {
		SqlMapSession session = null;
		try {
			session = super.getSession();
			return countIndexMarks(para, session);
		} finally {
			super.closeSession(session);
		}
	}

	public Integer countIndexMarks(IndexFilter para, SqlMapSession session) throws IndexException {
		try {
			Object result = session.queryForObject(COUNT_INDEX_MARKS, para);
			// dump information about result status
			if (log.isDebugEnabled()) {
				log.debug("Executed " + COUNT_INDEX_MARKS
						+ " using " + para
						+ " loading " + result);
			}
			return (Integer) result;
		} catch (SQLException sqlEx) {
			handleSqlError(sqlEx, COUNT_INDEX_MARKS, para);
			return null;
		}
	}

	/**
	 * find index list, do NOT match LOB or relation datatypes
	 * <p />
	 *
	 * @param para the filter parameter
	 * @throws IndexException if SQL error is encountered
	 */
	@Override
	public List<Index> findIndexList(IndexFilter para) throws IndexException {
		SqlMapSession session = null;
		try {
			session = super.getSession();
			return findIndexList(para, session);
		} finally {
			super.closeSession(session);
		}
	}

	public List<Index> findIndexList(IndexFilter para, SqlMapSession session) throws IndexException {
		try {
			return session.queryForList(FIND_INDEX_LIST, para);
		} catch (SQLException sqlEx) {
			handleSqlError(sqlEx, FIND_INDEX_LIST, para);
			return null;
		}
	}

	/**
	 * find index list, do NOT match LOB or relation datatypes
	 * <p />
	 *
	 * @param para the filter parameter
	 * @param skipResults the number of rows to skip
	 * @param maxResults the maximum number of rows to return
	 * @throws IndexException if SQL error is encountered
	 */
	@Override
	public List<Index> findIndexList(IndexFilter para, int skipResults, int maxResults) throws IndexException {
		SqlMapSession session = null;
		try {
			session = super.getSession();
			return findIndexList(para, skipResults, maxResults, session);
		} finally {
			super.closeSession(session);
		}
	}

	public List<Index> findIndexList(IndexFilter para, int skipResults, int maxResults, SqlMapSession session) throws IndexException {
		try {
			// iBATIS skips skipResults rows and returns at most maxResults rows; a skip of 0 with
			// a max of 25 gives the first 25 rows.
			return session.queryForList(FIND_INDEX_LIST, para,
					skipResults, maxResults);
		} catch (SQLException sqlEx) {
			handleSqlError(sqlEx, FIND_INDEX_LIST, para);
			return null;
		}
	}

	/**
	 * find an index mark list filtered by the specified content index filter
	 *
	 * @param para the filter parameter
	 * @return the list matching query
	 * @throws IndexException if SQL error is encountered
	 */
	@Override
	public List<IndexMark> findIndexMarks(IndexFilter para) throws IndexException {
		SqlMapSession session = null;
		try {
			session = super.getSession();
			return findIndexMarks(para, session);
		} finally {
			super.closeSession(session);
		}
	}

	public List<IndexMark> findIndexMarks(IndexFilter para, SqlMapSession session) throws IndexException {
		try {
			return session.queryForList(FIND_INDEX_MARKS, para);
		} catch (SQLException sqlEx) {
			handleSqlError(sqlEx, FIND_INDEX_MARKS, para);
			return null;
		}
	}

	/**
	 * find an index mark list filtered by the specified content index filter
	 * <p />
	 *
	 * @param para the filter parameter
	 * @param skipResults the number of rows to skip
	 * @param maxResults the maximum number of rows to return
	 * @return the list matching query
	 * @throws IndexException if SQL error is encountered
	 */
	@Override
	public List<IndexMark> findIndexMarks(IndexFilter para, int skipResults, int maxResults) throws IndexException {
		SqlMapSession session = null;
		try {
			session = super.getSession();
			return findIndexMarks(para, skipResults, maxResults, session);
		} finally {
			super.closeSession(session);
		}
	}

	public List<IndexMark> findIndexMarks(IndexFilter para, int skipResults, int maxResults, SqlMapSession session) throws IndexException {
		try {
			// Paging works as in findIndexList: skipResults rows are skipped and at most
			// maxResults rows are returned.
			return session.queryForList(FIND_INDEX_MARKS, para, skipResults, maxResults);
		} catch (SQLException sqlEx) {
			handleSqlError(sqlEx, FIND_INDEX_MARKS, para);
			return null;
		}
	}
}
