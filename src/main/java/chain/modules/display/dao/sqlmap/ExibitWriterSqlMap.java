/*
 * Writes exibits through iBATIS on top of ExibitReaderSqlMap's reads and error mapping. Each write
 * comes in two forms: one opens a session, delegates to the session form and closes it in finally;
 * the session form runs on a caller's session, which lets several writes share a batch from
 * startBatchSession and executeBatch. Any SQLException ends in an ExibitException thrown by the
 * inherited handleSqlError.
 */
package chain.modules.display.dao.sqlmap;

import chain.modules.display.domain.ExibitBase;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.ibatis.sqlmap.client.SqlMapSession;

import java.io.Serializable;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExibitWriterSqlMap extends ExibitReaderSqlMap
												implements ExibitWriter {

	/**
	 * Hides the parent's logger, so debug messages from the write methods are logged under this
	 * class.
	 */
	protected static Logger log= LoggerFactory.getLogger(ExibitWriterSqlMap.class);
	
	public ExibitWriterSqlMap(SqlMapClient client) {
		super(client);
	}

	public void startBatch(SqlMapSession session)throws ExibitException{
		try {
			session.startBatch();
		} catch (SQLException sex) {
			// No statement parameter applies here, so null is passed as the logged and carried
			// parameter.
			handleWriterError(sex,"SqlMapClient.startBatch", null);
		} 
	}

	/**
	 * On success the caller owns the returned session and must close it after executeBatch; on
	 * failure it is closed here so it is not left open.
	 */
	public SqlMapSession startBatchSession()throws ExibitException{
		SqlMapSession session = super.getSession();
		try{
			this.startBatch(session);
			return session;
		}catch(ExibitException dex){
			closeSession(session);
			throw dex;
		}
	}

	public int executeBatch(SqlMapSession session) throws ExibitException{
		try {
			return session.executeBatch();
		} catch (SQLException sex) {
			handleWriterError(sex, "SqlMapClient.executeBatch", null);
			// Reached only if the error handler returns normally; callers would then see -1
			// instead of a row count.
			return -1;
		}
	}

	/**
	 * Logs the failure and passes it on to handleSqlError, which throws the ExibitException.
	 */
	protected void handleWriterError(SQLException sqlEx, String statemenId, Object para) throws ExibitException {
		super.logError(sqlEx, statemenId, para);
		handleSqlError(sqlEx, statemenId, para);
	}

	public Serializable insertExibit(ExibitBase para,SqlMapSession session)throws ExibitException {
		try{
			Object key = session.insert(INSERT_EXIBIT,para);
			if (log.isDebugEnabled())
				log.debug("Executed " +INSERT_EXIBIT + " using " + para);
			return (Serializable)key;
		}catch(SQLException sqlEx){
			handleWriterError(sqlEx, INSERT_EXIBIT, para);
			return null;
		}
	}

	@Override
	public Serializable insertExibit(ExibitBase para) throws ExibitException {
		SqlMapSession session=null;
		try{
			session = super.getSession();
			return insertExibit(para, session);
		}finally{
			super.closeSession(session);
		}
	}

	public int deleteExibit(ExibitBase para,SqlMapSession session) throws ExibitException{
		try{
			int count = session.delete(DELETE_EXIBIT, para);
			if (log.isDebugEnabled())
				log.debug("Executing " +DELETE_EXIBIT + " deleted " + count + " row(s) using " + para);
			return count;
		}catch(SQLException sqlEx){
			handleWriterError(sqlEx, DELETE_EXIBIT, para);
			return -1;
		}
	}

	@Override
	public int deleteExibit(ExibitBase para) throws ExibitException{
		SqlMapSession session=null;
		try{
			session = super.getSession();
			return this.deleteExibit(para, session);
		}finally{
			super.closeSession(session);
		}
	}

	public int updateExibit(ExibitBase para, SqlMapSession session)throws ExibitException{
		try{
			int count = session.update(UPDATE_EXIBIT, para);
			if (log.isDebugEnabled())
			log.debug("Executing " +UPDATE_EXIBIT + " updated " + count + " row(s) using " + para );
			return count;
		}catch(SQLException sqlEx){
			handleWriterError(sqlEx, UPDATE_EXIBIT, para);
			return -1;
		}
	}

	@Override
	public int updateExibit(ExibitBase para) throws ExibitException{
		SqlMapSession session=null;
		try{
			session = getSession();
			return this.updateExibit(para, session);
		}finally{
			super.closeSession(session);
		}
	}
	
}
