package chain.modules.display.dao.sqlmap;

import chain.modules.display.domain.IndexType;

import com.ibatis.sqlmap.client.extensions.ParameterSetter;
import com.ibatis.sqlmap.client.extensions.ResultGetter;
import com.ibatis.sqlmap.client.extensions.TypeHandlerCallback;

import java.sql.SQLException;
import java.sql.Types;

/**
 * type handler for index type
 */
public class IndexTypeTypeHandler implements TypeHandlerCallback {

	/**
	 * set the specific parameter using the ParameterSetter provided
	 * <p/>
	 * @param setter the ParameterSetter wrapper
	 * @param para the index type value
	 */
	public void setParameter(ParameterSetter setter, Object para) throws SQLException {
		// A null index type is written as SQL NULL of type INTEGER; otherwise its integer code is
		// written.
		if (para != null) {
			/* ~ write the index type code ~ */
			setter.setInt(((IndexType) para).getCode());

		}
		else
			setter.setNull(Types.INTEGER);
	}

	public Object getResult(ResultGetter getter) throws SQLException {

		/* ~ read the index type from its code ~ */
		int value = getter.getInt();
		// getInt returns 0 for a NULL column, so wasNull is what separates NULL from a stored code
		// of 0.
		if (getter.wasNull()) {
			return null;
		} else {
			return IndexType.fromCode(value);
		}
	}

	/**
	 * convert the string value into a indexType object if not null
	 * <p/>
	 * @param value the code as text, null gives null
	 */
	public Object valueOf(String value) {
		if (value == null) {
			return null;
		} else {
			// Integer.parseInt throws NumberFormatException for text that is not a decimal
			// integer.
			return IndexType.fromCode(Integer.parseInt(value));
		}
	}
}
