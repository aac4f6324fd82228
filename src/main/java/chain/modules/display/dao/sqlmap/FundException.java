package chain.modules.display.dao.sqlmap;

import java.sql.SQLException;

public class FundException extends DaoExceptionBase {

	/** queryName provider */
	private String queryId;
	/** the parameter object executed */
	private Object parameter;

	/**
	 * constructor
	 * <p/>
	 * @param queryId the query identifier
	 * @param message text message of the exception
	 * @param cause causing 'first' exception
	 */
	public FundException(String queryId, String message, SQLException cause) {
		// With this constructor the parameter field stays null, so getParameter returns null.
		super(message, cause);
		this.queryId = queryId;
	}

	/**
	 * constructor
	 * <p/>
	 * @param queryId the query identifier
	 * @param message text message of the exception
	 * @param cause causing 'first' exception
	 * @param parameter the parameter object related
	 */
	public FundException(String queryId, String message, SQLException cause, Object parameter) {
		this(queryId, message, cause);
		this.parameter = parameter;
	}

	/**
	 * get the query identifier
	 */
	public String getQueryId() {
		return queryId;
	}

	/**
	 * get the parameter object
	 */
	public Object getParameter() {
		return parameter;
	}
}
