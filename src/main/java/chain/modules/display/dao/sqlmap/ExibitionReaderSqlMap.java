/*
 * Reads exibitions through iBATIS and maps SQL failures to ExibitionException. Each search comes
 * in two forms: one opens its own session, calls the session form and closes the session in
 * finally; the session form runs on a session the caller supplies and must close.
 */
package chain.modules.display.dao.sqlmap;

import chain.modules.display.domain.ExibitionRow;
import chain.modules.display.filter.ExibitionFilter;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.ibatis.sqlmap.client.SqlMapSession;

import java.sql.SQLException;
import java.util.List;

public class ExibitionReaderSqlMap extends DisplayDaoManagerDaoBase implements ExibitionReader {

	
	public static final String NAME_SPACE = "Exibition";

	/**
	 * Resolves to Exibition.Exibition, the cache model id that flushExibition clears, leaving
	 * other caches intact unlike flushCache.
	 */
	public static final String CACHE_EXIBITION = NAME_SPACE+".Exibition";

	public ExibitionReaderSqlMap(SqlMapClient client) {
		super(client);
	}

	@Override
	public void flushExibition(){
		super.flushDaoCache(CACHE_EXIBITION);
	}

	@Override
	public String getNamespace() {
		return NAME_SPACE;
	}

	
	/**
	 * As written here it always throws after logging, with a message such as SQLException while
	 * executing Exibition.findExibitions, so the return null lines below are not reached from this
	 * class.
	 */
	@Override
	protected void handleSqlError(SQLException sqlEx, String statementId,
			Object para) throws ExibitionException {
		super.logError(sqlEx, statementId, para);
		throw new ExibitionException(statementId,sqlEx.getClass().getSimpleName()+" while executing " + statementId
				,sqlEx,para);
	}

	@Override
	public List<ExibitionRow> findExibitions(ExibitionFilter para) throws ExibitionException {
		SqlMapSession session = null;
		try {
			session=super.getSession();
			return this.findExibitions(para, session);
		} finally {
			super.closeSession(session);
		}
	}

	/**
	 * Calls {@link SqlMapSession#queryForList(String, Object)} on statement findExibitions
	 * @param para
	 * @param session
	 * @return the result of the query as list of ExibitionRow
	 * @throws ExibitionException any SQLExceptions will be mapped to this exception
	 */
	public List<ExibitionRow> findExibitions(ExibitionFilter para,SqlMapSession session) throws ExibitionException {
		try {
			return session.queryForList(FIND_EXIBITIONS, para);
		} catch(SQLException sqlEx) {
			handleSqlError(sqlEx,FIND_EXIBITIONS, para);
			return null;
		}
	}


	@Override
	public List<ExibitionRow> findExibitions(ExibitionFilter para,int firstResult
			,int pageSize) throws ExibitionException {
		SqlMapSession session = null;
		try {
			session=super.getSession();
			return this.findExibitions(para, firstResult,pageSize,session);
		} finally {
			super.closeSession(session);
		}
	}

	/**
	 * Skips firstResult rows and returns at most pageSize, e.g. firstResult 0 and pageSize 25 give
	 * the first 25 rows.
	 */
	public List<ExibitionRow> findExibitions(ExibitionFilter para,int firstResult
			,int pageSize,SqlMapSession session) throws ExibitionException {
		try {
			return session.queryForList(FIND_EXIBITIONS, para,firstResult,pageSize);
		} catch(SQLException sqlEx) {
			handleSqlError(sqlEx,FIND_EXIBITIONS, para);
			return null;
		}
	}


}
