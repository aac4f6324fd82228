/*
 * Checked exception for failed exibition statements, recording the statement id and, through the
 * four-argument constructor, the parameter used.
 */
package chain.modules.display.dao.sqlmap;

import java.sql.SQLException;

public class ExibitionException extends DaoExceptionBase {

	private String queryId;
	
	private Object parameter;

	public ExibitionException(String queryId,String message, SQLException cause) {
		super(message, cause);
		this.queryId=queryId;
	}

	/**
	 * Delegates to the three-argument constructor, so when only that one is used the parameter
	 * stays null.
	 */
	public ExibitionException(String queryId,String message, SQLException cause, Object parameter) {
		this(queryId,message, cause);
		this.parameter = parameter;
	}

	@Override
	public String getQueryId() {
		return queryId;
	}

	@Override
	public Object getParameter() {
		return this.parameter;
	}

	
	
}
