/*
 * Read contract for exibitions: filter searches, whole or paged, plus flushing the exibition
 * cache.
 */
package chain.modules.display.dao.sqlmap;

import chain.modules.display.domain.ExibitionRow;
import chain.modules.display.filter.ExibitionFilter;

import java.util.List;

public interface ExibitionReader extends DisplayDaoManagerDao{

	/**
	 * Statement id in namespace.statement form, resolved against the loaded SqlMap config.
	 */
	public static final String FIND_EXIBITIONS="Exibition.findExibitions";
	
	void flushExibition();

	List<ExibitionRow> findExibitions(ExibitionFilter para)throws ExibitionException;

	List<ExibitionRow> findExibitions(ExibitionFilter para,int firstResult,int pageSize)throws ExibitionException;

}
