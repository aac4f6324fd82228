/*
 * Operations shared by every reader DAO: flushing the whole data cache and running a mapped
 * statement by id, whole or as one page.
 */
package chain.modules.display.dao.sqlmap;

import java.io.Serializable;
import java.util.List;

public interface DisplayDaoManagerDao {

	void flushCache();

	Object queryForObject(String statementId, Serializable para) throws DaoExceptionBase;

	@SuppressWarnings("rawtypes")
	List queryForList(String statementId, Serializable para) throws DaoExceptionBase;

	@SuppressWarnings("rawtypes")
	List queryForList(String statementId, Serializable para, int firstResult, int pageSize) throws DaoExceptionBase;

}
