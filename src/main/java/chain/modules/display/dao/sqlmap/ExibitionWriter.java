/*
 * Write contract for exibitions, adding insert, update and delete on ExibitionBase to the read
 * operations, each named by a statement id in the Exibition namespace.
 */
package chain.modules.display.dao.sqlmap;

import chain.modules.display.domain.ExibitionBase;

import java.io.Serializable;

public interface ExibitionWriter extends ExibitionReader{
	
	public static final String INSERT_EXIBITION="Exibition.insertExibition";

	public static final String UPDATE_EXIBITION="Exibition.updateExibition";

	public static final String DELETE_EXIBITION="Exibition.deleteExibition";
	
	Serializable insertExibition(ExibitionBase para) throws ExibitionException;

	int deleteExibition(ExibitionBase para) throws ExibitionException;

	int updateExibition(ExibitionBase para) throws ExibitionException;

}
