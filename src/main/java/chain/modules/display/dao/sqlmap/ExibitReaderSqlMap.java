package chain.modules.display.dao.sqlmap;

import chain.modules.display.domain.Exibit;
import chain.modules.display.domain.ExibitBase;
import chain.modules.display.domain.ExibitRow;
import chain.modules.display.filter.ExibitFilter;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.ibatis.sqlmap.client.SqlMapSession;

import java.sql.SQLException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Methods without a session argument open their own session and close it in finally. The overloads
 * that take a session leave opening, closing and batching to the caller.
 */
public class ExibitReaderSqlMap extends DisplayDaoManagerDaoBase implements ExibitReader {

	
	public static final String NAME_SPACE = "Exibit";

	
	/**
	 * Cache model id "Exibit.Exibit"; it must match the cache name declared in the SqlMap XML.
	 */
	public static final String CACHE_EXIBIT = NAME_SPACE+".Exibit";

	/**
	 * Hides the base logger so that this class's debug output is filed under its own name.
	 */
	protected static Logger log= LoggerFactory.getLogger(ExibitReaderSqlMap.class);

	public ExibitReaderSqlMap(SqlMapClient client) {
		super(client);
	}

	
	@Override
	public void flushExibit(){
		super.flushDaoCache(CACHE_EXIBIT);
	}

	@Override
	public String getNamespace() {
		return NAME_SPACE;
	}

	
	/**
	 * Always throws, so the return null lines after calls to it are never reached.
	 */
	@Override
	protected void handleSqlError(SQLException sqlEx, String statementId,
			Object para) throws ExibitException {
		super.logError(sqlEx, statementId, para);
		// The message holds only the exception type and the statement id; the SQLException stays
		// reachable as the cause.
		throw new ExibitException(statementId,sqlEx.getClass().getSimpleName()+" while executing " + statementId
				,sqlEx,para);
	}

	@Override
	public Integer countExibits(ExibitFilter para) throws ExibitException {
		SqlMapSession session = null;
		try {
			session=super.getSession();
			return this.countExibits(para, session);
		} finally {
			// Runs even when the query throws, so the session opened above is closed on every
			// path.
			super.closeSession(session);
		}
	}

	/**
	 * Calls {@link SqlMapSession#queryForObject(String, Object)} on statement countExibits
	 * @param para
	 * @param session
	 * @return the result of the query as Integer
	 * @throws ExibitException any SQLExceptions will be mapped to this exception
	 */
	public Integer countExibits(ExibitFilter para,SqlMapSession session) throws ExibitException {
		try {
			Object result = session.queryForObject(COUNT_EXIBITS, para);

			if (log.isDebugEnabled())
				log.debug("Executed " +COUNT_EXIBITS+ " using " + para + " loading " + result);

			// The cast expects the count statement to map its result to Integer. The result is
			// null when the query yields no row.
			return (Integer) result;
		} catch(SQLException sqlEx) {
			handleSqlError(sqlEx,COUNT_EXIBITS, para);
			return null;
		}
	}


	@Override
	public Exibit loadExibit(ExibitFilter para)throws ExibitException {
		SqlMapSession session = null;
		try {
			session=super.getSession();
			return this.loadExibit(para, session);
		} finally {
			super.closeSession(session);
		}
	}

	/**
	 * Calls {@link SqlMapSession#queryForObject(String, Object)} on statement loadExibit
	 * @param para
	 * @param session
	 * @return the result of the query as Exibit
	 * @throws ExibitException any SQLExceptions will be mapped to this exception
	 */
	public Exibit loadExibit(ExibitFilter para,SqlMapSession session)throws ExibitException {
		try {
			Object result = session.queryForObject(LOAD_EXIBIT, para);

			if (log.isDebugEnabled())
				log.debug("Executed " +LOAD_EXIBIT+ " using " + para + " loading " + result);

			// Null when no row matches the filter.
			return (Exibit) result;
		} catch(SQLException sqlEx) {
			handleSqlError(sqlEx,LOAD_EXIBIT, para);
			return null;
		}
	}


	@Override
	public ExibitBase loadExibitBase(ExibitFilter para)throws ExibitException {
		SqlMapSession session = null;
		try {
			session=super.getSession();
			return this.loadExibitBase(para, session);
		} finally {
			super.closeSession(session);
		}
	}

	/**
	 * Calls {@link SqlMapSession#queryForObject(String, Object)} on statement loadExibitBase
	 * @param para
	 * @param session
	 * @return the result of the query as ExibitBase
	 * @throws ExibitException any SQLExceptions will be mapped to this exception
	 */
	public ExibitBase loadExibitBase(ExibitFilter para,SqlMapSession session)throws ExibitException {
		try {
			Object result = session.queryForObject(LOAD_EXIBIT_BASE, para);

			if (log.isDebugEnabled())
				log.debug("Executed " +LOAD_EXIBIT_BASE+ " using " + para + " loading " + result);

			return (ExibitBase) result;
		} catch(SQLException sqlEx) {
			handleSqlError(sqlEx,LOAD_EXIBIT_BASE, para);
			return null;
		}
	}


	@Override
	public List<ExibitRow> findExibits(ExibitFilter para) throws ExibitException {
		SqlMapSession session = null;
		try {
			session=super.getSession();
			return this.findExibits(para, session);
		} finally {
			super.closeSession(session);
		}
	}

	/**
	 * Calls {@link SqlMapSession#queryForList(String, Object)} on statement findExibits
	 * @param para
	 * @param session
	 * @return the result of the query as list of ExibitRow
	 * @throws ExibitException any SQLExceptions will be mapped to this exception
	 */
	public List<ExibitRow> findExibits(ExibitFilter para,SqlMapSession session) throws ExibitException {
		try {
			// iBATIS returns an empty list, not null, when nothing matches. The raw list is taken
			// as a list of ExibitRow without a check.
			return session.queryForList(FIND_EXIBITS, para);
		} catch(SQLException sqlEx) {
			handleSqlError(sqlEx,FIND_EXIBITS, para);
			return null;
		}
	}


	@Override
	public List<ExibitRow> findExibits(ExibitFilter para,int firstResult
			,int pageSize) throws ExibitException {
		SqlMapSession session = null;
		try {
			session=super.getSession();
			return this.findExibits(para, firstResult,pageSize,session);
		} finally {
			super.closeSession(session);
		}
	}

	/**
	 * Session-bound paged variant; the skip and page size are passed straight to iBATIS.
	 */
	public List<ExibitRow> findExibits(ExibitFilter para,int firstResult
			,int pageSize,SqlMapSession session) throws ExibitException {
		try {
			return session.queryForList(FIND_EXIBITS, para,firstResult,pageSize);
		} catch(SQLException sqlEx) {
			handleSqlError(sqlEx,FIND_EXIBITS, para);
			return null;
		}
	}


}
