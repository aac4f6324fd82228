/*
 * Read contract for exibits, answering filter-based searches, counts and single loads; its
 * constants name the mapped statements as namespace plus statement id.
 */
package chain.modules.display.dao.sqlmap;

import chain.modules.display.domain.Exibit;
import chain.modules.display.domain.ExibitBase;
import chain.modules.display.domain.ExibitRow;
import chain.modules.display.filter.ExibitFilter;

import java.util.List;

public interface ExibitReader extends DisplayDaoManagerDao {

	public static final String FIND_EXIBITS="Exibit.findExibits";

	public static final String COUNT_EXIBITS="Exibit.countExibits";

	public static final String LOAD_EXIBIT="Exibit.loadExibit";

	public static final String LOAD_EXIBIT_BASE="Exibit.loadExibitBase";

	public void flushExibit();

	public List<ExibitRow> findExibits(ExibitFilter para)throws ExibitException;

	/**
	 * firstResult rows are skipped and at most pageSize returned, so 20 and 10 give rows 21 to 30.
	 */
	public List<ExibitRow> findExibits(ExibitFilter para,int firstResult,int pageSize)throws ExibitException;

	public Integer countExibits(ExibitFilter para)throws ExibitException ;

	public Exibit loadExibit(ExibitFilter para)throws ExibitException ;

	public ExibitBase loadExibitBase(ExibitFilter para)throws ExibitException;

}
