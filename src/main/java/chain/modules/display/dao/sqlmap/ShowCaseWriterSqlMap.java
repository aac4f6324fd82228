/*
 * Writes show-case, shown-exhibit and show-case-info records through iBATIS mapped statements,
 * adding insert, delete and update to the reading support it inherits. Each operation comes in two
 * forms. One runs on a SqlMapSession the caller supplies, so several writes can share a session or
 * a batch. The other opens its own session with getSession, delegates to the first form and closes
 * the session in a finally block. For batching, call startBatchSession, run the session-taking
 * writes, call executeBatch, then close the session; every SQLException goes through
 * handleWriterError, which logs it and then hands it to handleSqlError.
 */
package chain.modules.display.dao.sqlmap;

import chain.modules.display.domain.ShowCaseBase;
import chain.modules.display.domain.ShownExibitBase;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.ibatis.sqlmap.client.SqlMapSession;

import java.io.Serializable;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ShowCaseWriterSqlMap extends ShowCaseReaderSqlMap implements ShowCaseWriter
{
	/**
	 * Logger named after this class; it gates and writes only the debug lines of the write
	 * methods, while errors are logged through the inherited logError.
	 */
	protected static Logger log = LoggerFactory.getLogger(ShowCaseWriterSqlMap.class);

	public ShowCaseWriterSqlMap(SqlMapClient client)
	{
		super(client);
	}
	
	/**
	 * Puts the given session into batch mode, so later statements on it are queued until
	 * executeBatch; a SQLException goes to handleWriterError with no parameter object.
	 */
	public void startBatch(SqlMapSession session)throws ShowCaseException
	{
	  try
	  {
	    session.startBatch();
	  }
	  catch(SQLException sex)
	  {
	  	handleWriterError(sex,"SqlMapClient.startBatch",null);
	  }    	
	}

	/**
	 * Returns a new session already in batch mode. If starting the batch fails, the session is
	 * closed before the exception is rethrown, so on success the caller owns the session and must
	 * close it after executeBatch.
	 */
	public SqlMapSession startBatchSession()throws ShowCaseException
	{
	  SqlMapSession session = getSession();
	  try
	  {
	    startBatch(session);
	    return session;
	  }
	  catch(ShowCaseException dex)
	  {
	    closeSession(session);
	    throw dex;
	  }
	}	
	
	/**
	 * Sends the queued statements; iBATIS reports the result as the number of rows updated in the
	 * batch. The value -1 comes back only if handleWriterError returns instead of throwing.
	 */
	public int executeBatch(SqlMapSession session)throws ShowCaseException
	{
	  try
	  {
	    return session.executeBatch();
	  }
	  catch(SQLException sex)
	  {
	    handleWriterError(sex,"SqlMapClient.executeBatch",null);
	    return -1;
	  }
	}
	
	/**
	 * Logs first, then passes the same statement id and parameter to the inherited handleSqlError,
	 * which may throw ShowCaseException; the id and parameter in the log show which statement
	 * failed.
	 */
	protected void handleWriterError(SQLException sqlEx,String statemenId,Object para)throws ShowCaseException
	{
  	super.logError(sqlEx,statemenId,para);
  	handleSqlError(sqlEx,statemenId,para);	  
	}
	
  // ShowCaseObject
	
  public Serializable insertShowCase(ShowCaseBase para,SqlMapSession session)throws ShowCaseException
  {
    try
    {
      // The key is whatever the mapped statement yields for the new row, or null if it defines
      // none, and is cast to Serializable, so a key of a non-serializable type would raise
      // ClassCastException.
      Object key = session.insert(INSERT_SHOW_CASE,para);
      // The guard skips building the message, including the call to para's toString, when debug is
      // off.
      if(log.isDebugEnabled())
      {
        log.debug("Executed "+INSERT_SHOW_CASE+" using "+para);
      }
      return (Serializable)key;
    }
    catch(SQLException sqlEx)
    {
    	handleWriterError(sqlEx,INSERT_SHOW_CASE,para);
    }
    // Reached only when handleWriterError returns instead of throwing; the caller then gets null
    // rather than a key.
    return null;   
  }

  /**
   * Convenience form with one session per call, so this insert never joins a caller's batch or
   * shared session.
   */
  @Override
  public Serializable insertShowCase(ShowCaseBase para)throws ShowCaseException
  {
  	SqlMapSession session = null;
    try
    {
      session = getSession();
      return insertShowCase(para,session);
    }
    finally
    {
    	// If getSession throws, session is still null when closeSession runs here.
    	closeSession(session);
    }
  }

  // ShownExibitObject
	
  public Serializable insertShownExibit(ShownExibitBase para,SqlMapSession session)throws ShowCaseException
  {
    try
    {
      // Same pattern as insertShowCase, with the shown-exhibit statement and a ShownExibitBase
      // parameter.
      Object key = session.insert(INSERT_SHOWN_EXIBIT,para);
      if(log.isDebugEnabled())
      {
        log.debug("Executed "+INSERT_SHOWN_EXIBIT+" using "+para);
      }
      return (Serializable)key;
    }
    catch(SQLException sqlEx)
    {
    	handleWriterError(sqlEx,INSERT_SHOWN_EXIBIT,para);
    }
    return null;   
  }

  @Override
  public Serializable insertShownExibit(ShownExibitBase para)throws ShowCaseException
  {
  	SqlMapSession session = null;
    try
    {
      session = getSession();
      return insertShownExibit(para,session);
    }
    finally
    {
    	closeSession(session);
    }
  }

  // ShowCaseInfoObject
	
  public Serializable insertShowCaseInfo(ShowCaseBase para,SqlMapSession session)throws ShowCaseException
  {
    try
    {
      // Takes the same ShowCaseBase type as insertShowCase, and only the statement id differs, so
      // one object can feed both statements.
      Object key = session.insert(INSERT_SHOW_CASE_INFO,para);
      if(log.isDebugEnabled())
      {
        log.debug("Executed "+INSERT_SHOW_CASE_INFO+" using "+para);
      }
      return (Serializable)key;
    }
    catch(SQLException sqlEx)
    {
    	handleWriterError(sqlEx,INSERT_SHOW_CASE_INFO,para);
    }
    return null;   
  }

  @Override
  public Serializable insertShowCaseInfo(ShowCaseBase para)throws ShowCaseException
  {
  	SqlMapSession session = null;
    try
    {
      session = getSession();
      return insertShowCaseInfo(para,session);
    }
    finally
    {
    	closeSession(session);
    }
  }

  // ShowCaseObject
	
  public int deleteShowCase(ShowCaseBase para,SqlMapSession session)throws ShowCaseException
  {
    try
    {
      // count is the number of rows the delete statement reports; 0 means nothing matched para.
      int count = session.delete(DELETE_SHOW_CASE,para);
      if(log.isDebugEnabled())
      {
        log.debug("Executing "+DELETE_SHOW_CASE+" deleted "+count+" row(s) using "+para);
      }
      return count;
    }
    catch(SQLException sqlEx)
    {
    	handleWriterError(sqlEx,DELETE_SHOW_CASE,para);
    }
    // -1 marks the failure path and can never be a real row count.
    return -1;   
  }

  @Override
  public int deleteShowCase(ShowCaseBase para)throws ShowCaseException
  {
  	SqlMapSession session = null;
    try
    {
      session = getSession();
      return deleteShowCase(para,session);
    }
    finally
    {
    	closeSession(session);
    }
  }

  // ShownExibitObject
	
  public int deleteShownExibit(ShownExibitBase para,SqlMapSession session)throws ShowCaseException
  {
    try
    {
      int count = session.delete(DELETE_SHOWN_EXIBIT,para);
      if(log.isDebugEnabled())
      {
        log.debug("Executing "+DELETE_SHOWN_EXIBIT+" deleted "+count+" row(s) using "+para);
      }
      return count;
    }
    catch(SQLException sqlEx)
    {
    	handleWriterError(sqlEx,DELETE_SHOWN_EXIBIT,para);
    }
    return -1;   
  }

  @Override
  public int deleteShownExibit(ShownExibitBase para)throws ShowCaseException
  {
  	SqlMapSession session = null;
    try
    {
      session = getSession();
      return deleteShownExibit(para,session);
    }
    finally
    {
    	closeSession(session);
    }
  }

  // ShowCaseInfoObject
	
  public int deleteShowCaseInfo(ShowCaseBase para,SqlMapSession session)throws ShowCaseException
  {
    try
    {
      int count = session.delete(DELETE_SHOW_CASE_INFO,para);
      if(log.isDebugEnabled())
      {
        log.debug("Executing "+DELETE_SHOW_CASE_INFO+" deleted "+count+" row(s) using "+para);
      }
      return count;
    }
    catch(SQLException sqlEx)
    {
    	handleWriterError(sqlEx,DELETE_SHOW_CASE_INFO,para);
    }
    return -1;   
  }

  @Override
  public int deleteShowCaseInfo(ShowCaseBase para)throws ShowCaseException
  {
  	SqlMapSession session = null;
    try
    {
      session = getSession();
      return deleteShowCaseInfo(para,session);
    }
    finally
    {
    	closeSession(session);
    }
  }

  // ShowCaseObject
	
  public int updateShowCase(ShowCaseBase para,SqlMapSession session)throws ShowCaseException
  {
    try
    {
      // count is the number of rows the update matched, and the debug line logs it together with
      // para.
      int count = session.update(UPDATE_SHOW_CASE,para);
      if(log.isDebugEnabled())
      {
        log.debug("Executing "+UPDATE_SHOW_CASE+" updated "+count+" row(s) using "+para);
      }
      return count;
    }
    catch(SQLException sqlEx)
    {
    	handleWriterError(sqlEx,UPDATE_SHOW_CASE,para);
    }
    return -1;   
  }

  @Override
  public int updateShowCase(ShowCaseBase para)throws ShowCaseException
  {
  	SqlMapSession session = null;
    try
    {
      session = getSession();
      return updateShowCase(para,session);
    }
    finally
    {
    	// super.closeSession is the same inherited method the insert and delete wrappers call,
    	// because this class does not override it.
    	super.closeSession(session);
    }
  }

  // ShownExibitObject
	
  public int updateShownExibit(ShownExibitBase para,SqlMapSession session)throws ShowCaseException
  {
    try
    {
      int count = session.update(UPDATE_SHOWN_EXIBIT,para);
      if(log.isDebugEnabled())
      {
        log.debug("Executing "+UPDATE_SHOWN_EXIBIT+" updated "+count+" row(s) using "+para);
      }
      return count;
    }
    catch(SQLException sqlEx)
    {
    	handleWriterError(sqlEx,UPDATE_SHOWN_EXIBIT,para);
    }
    return -1;   
  }

  @Override
  public int updateShownExibit(ShownExibitBase para)throws ShowCaseException
  {
  	SqlMapSession session = null;
    try
    {
      session = getSession();
      return updateShownExibit(para,session);
    }
    finally
    {
    	super.closeSession(session);
    }
  }

  // ShowCaseInfoObject
	
  public int updateShowCaseInfo(ShowCaseBase para,SqlMapSession session)throws ShowCaseException
  {
    try
    {
      // Uses the same parameter type as updateShowCase, so updating both records takes two calls,
      // and they share a session only if the session-taking forms are used.
      int count = session.update(UPDATE_SHOW_CASE_INFO,para);
      if(log.isDebugEnabled())
      {
        log.debug("Executing "+UPDATE_SHOW_CASE_INFO+" updated "+count+" row(s) using "+para);
      }
      return count;
    }
    catch(SQLException sqlEx)
    {
    	handleWriterError(sqlEx,UPDATE_SHOW_CASE_INFO,para);
    }
    return -1;   
  }

  @Override
  public int updateShowCaseInfo(ShowCaseBase para)throws ShowCaseException
  {
  	SqlMapSession session = null;
    try
    {
      session = getSession();
      return updateShowCaseInfo(para,session);
    }
    finally
    {
    	super.closeSession(session);
    }
  }

}
