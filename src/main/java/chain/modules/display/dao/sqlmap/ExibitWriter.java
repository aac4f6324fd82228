/*
 * Adds insert, update and delete of exibits to the read contract, so one writer object serves both
 * reads and writes.
 */
package chain.modules.display.dao.sqlmap;

import chain.modules.display.domain.ExibitBase;

import java.io.Serializable;

public interface ExibitWriter extends ExibitReader {
	
	public static final String UPDATE_EXIBIT="Exibit.updateExibit";

	public static final String DELETE_EXIBIT="Exibit.deleteExibit";

	public static final String INSERT_EXIBIT="Exibit.insertExibit";
	
	/**
	 * Returns the key the insert statement yields.
	 */
	Serializable insertExibit(ExibitBase para)  throws ExibitException;

	int deleteExibit(ExibitBase para)  throws ExibitException;

	int updateExibit(ExibitBase para) throws ExibitException;

}
