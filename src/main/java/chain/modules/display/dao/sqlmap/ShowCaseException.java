package chain.modules.display.dao.sqlmap;

import java.sql.SQLException;

/**
 * Default implementation of dao level exceptions.
 * Report an identifier of the statement that caused 
 * the error.
 */
public class ShowCaseException extends DaoExceptionBase {
	/**
	 * The id of the statement that failed.
	 */
	private String queryId;
	/**
	 * Stays null when the three-argument constructor is used.
	 */
	private Object parameter;
	
	public ShowCaseException(String statemenId, String message, SQLException sqlEx ) {
		super(message, sqlEx);
		this.queryId = statemenId;
	}

	public ShowCaseException(String statemenId, String message, SQLException sqlEx, Object parameter) {
		// Delegates so the message, cause and queryId are set the same way in both constructors.
		this(statemenId, message, sqlEx);
		this.parameter = parameter;
	}

	@Override
	public String getQueryId() {
		return queryId;
	}

	@Override
	public Object getParameter() {
		return parameter;
	}
	
}
