/*
 * Converts RelationType to and from an integer column for iBATIS. Parameters are written as the
 * enum's code, results and literal strings are mapped back with RelationType.fromCode, and SQL
 * NULL becomes null in both directions.
 */
package chain.modules.display.dao.sqlmap;

import chain.modules.display.domain.RelationType;

import com.ibatis.sqlmap.client.extensions.ParameterSetter;
import com.ibatis.sqlmap.client.extensions.ResultGetter;
import com.ibatis.sqlmap.client.extensions.TypeHandlerCallback;

import java.sql.SQLException;
import java.sql.Types;

/**
 * RelationType type handler.
 */
public class RelationTypeTypeHandler implements TypeHandlerCallback {

	/* (non-Javadoc)
	 * @see com.ibatis.sqlmap.client.extensions.TypeHandlerCallback#setParameter(com.ibatis.sqlmap.client.extensions.ParameterSetter, java.lang.Object)
	 */
	public void setParameter(ParameterSetter setter, Object para) throws SQLException {
		if (para != null)
			setter.setInt(((RelationType)para).getCode());
		else
			setter.setNull(Types.INTEGER);
	}

	/* (non-Javadoc)
	 * @see com.ibatis.sqlmap.client.extensions.TypeHandlerCallback#getResult(com.ibatis.sqlmap.client.extensions.ResultGetter)
	 */
	public Object getResult(ResultGetter getter) throws SQLException {
		int value = getter.getInt();
		// getInt reports 0 for NULL, so wasNull is checked only after reading; skipping it would
		// pass 0 to fromCode.
		if (getter.wasNull())
			return null;
		return RelationType.fromCode(value);
	}

	/* (non-Javadoc)
	 * @see com.ibatis.sqlmap.client.extensions.TypeHandlerCallback#valueOf(java.lang.String)
	 */
	public Object valueOf(String value) {
		if (value == null)
			return null;
		// A non-numeric string throws NumberFormatException from Integer.parseInt.
		return RelationType.fromCode(Integer.parseInt(value));
	}

}
