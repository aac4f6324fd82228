/*
 * Shared plumbing for the SqlMap DAOs: it holds one SqlMapClient, opens and closes sessions,
 * flushes caches and runs mapped statements through the client. When a statement throws
 * SQLException, each query method passes it to the subclass's handleSqlError, which picks the
 * DaoExceptionBase to throw, so subclasses fix the exception type while this class fixes the call
 * pattern.
 */
package chain.modules.display.dao.sqlmap;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.ibatis.sqlmap.client.SqlMapSession;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class DisplayDaoManagerDaoBase implements DisplayDaoManagerDao {

	protected static Logger log= LoggerFactory.getLogger(DisplayDaoManagerDaoBase.class);

	
	private final SqlMapClient client;

	public DisplayDaoManagerDaoBase(SqlMapClient client){
		this.client=client;
	}

	protected SqlMapClient getSqlMap(){
		return this.client;
	}

	/**
	 * Opens a new session on each call; the caller owns it and must hand it back to closeSession,
	 * usually from a finally block.
	 */
	protected SqlMapSession getSession(){
		return client.openSession();
	}

	/**
	 * Accepts null so a finally block can call it even when opening the session failed and the
	 * variable stayed null.
	 */
	public void closeSession(SqlMapSession session){
		if (session!=null)
			session.close();
	}

	public void flushCache(){
		this.client.flushDataCache();
	}

	protected void flushDaoCache(String cacheId){
		this.client.flushDataCache(cacheId);
	}

	abstract public String getNamespace();
	
	/**
	 * Implementations are expected to throw; ExibitReaderSqlMap and ExibitionReaderSqlMap log and
	 * then throw their own type, so the return null after each call only satisfies the compiler.
	 */
	protected abstract void handleSqlError(SQLException sqlEx, String statementId, Object para) throws DaoExceptionBase;

	protected void logError(SQLException ex, String statemenId, Object para){
		if (log.isErrorEnabled())
			log.error("SQLException while executing " +statemenId + " with para " + para,ex);
	}

	@Override
	public Object queryForObject(String statementId, Serializable para) throws DaoExceptionBase {
		try{
		return this.client.queryForObject(statementId, para);
		}catch(SQLException sqlEx){
			handleSqlError(sqlEx, statementId, para);
			return null;
		}
	}
	
	@Override
	public List queryForList(String statementId, Serializable para) throws DaoExceptionBase {
		try{
		return this.client.queryForList(statementId, para);
		}catch(SQLException sqlEx){
			handleSqlError(sqlEx, statementId, para);
			return null;
		}
	}
	
	@Override
	public List queryForList(String statementId, Serializable para, int firstResult, int pageSize) throws DaoExceptionBase {
		try{
		return this.client.queryForList(statementId, para,firstResult,pageSize);
		}catch(SQLException sqlEx){
			handleSqlError(sqlEx, statementId, para);
			return null;
		}
	}

	
}
