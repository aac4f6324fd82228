/*
 * Converts MarkMode to and from an integer column for iBATIS. Writes use the enum's code, reads
 * and literal strings go back through MarkMode.fromCode, and SQL NULL maps to null in both
 * directions.
 */
package chain.modules.display.dao.sqlmap;

import chain.modules.display.domain.MarkMode;

import com.ibatis.sqlmap.client.extensions.ParameterSetter;
import com.ibatis.sqlmap.client.extensions.ResultGetter;
import com.ibatis.sqlmap.client.extensions.TypeHandlerCallback;

import java.sql.SQLException;
import java.sql.Types;

/**
 * MarkMode type handler.
 */
public class MarkModeTypeHandler implements TypeHandlerCallback {

	/* (non-Javadoc)
	 * @see com.ibatis.sqlmap.client.extensions.TypeHandlerCallback#setParameter(com.ibatis.sqlmap.client.extensions.ParameterSetter, java.lang.Object)
	 */
	public void setParameter(ParameterSetter setter, Object para) throws SQLException {
		if (para != null)
			setter.setInt(((MarkMode)para).getCode());
		else
			setter.setNull(Types.INTEGER);
	}

	/* (non-Javadoc)
	 * @see com.ibatis.sqlmap.client.extensions.TypeHandlerCallback#getResult(com.ibatis.sqlmap.client.extensions.ResultGetter)
	 */
	public Object getResult(ResultGetter getter) throws SQLException {
		int value = getter.getInt();
		// getInt yields 0 for a NULL column, so wasNull must be checked after the read; otherwise
		// a NULL would become fromCode(0).
		if (getter.wasNull())
			return null;
		return MarkMode.fromCode(value);
	}

	/* (non-Javadoc)
	 * @see com.ibatis.sqlmap.client.extensions.TypeHandlerCallback#valueOf(java.lang.String)
	 */
	public Object valueOf(String value) {
		if (value == null)
			return null;
		// A non-numeric string makes Integer.parseInt throw NumberFormatException.
		return MarkMode.fromCode(Integer.parseInt(value));
	}

}
