package chain.modules.display.dao.sqlmap;

import chain.modules.display.domain.FundRow;
import chain.modules.display.filter.FundFilter;

import java.util.List;

/**
 * data access object interface class for fund
 * <p />
 * a fund record is a the organisation of several indices using display engine
 * <p />
 */
public interface FundReader	extends DisplayDaoManagerDao {

	/** the findFunds statement identifier */
	public static final String FIND_FUNDS = "Fund.findFunds";

	/**
	 * flush fund cache
	 */
	void flushFund();

	/**
	 * read fund record, do NOT match LOB datatypes
	 * <p />
	 *
	 * @param para the filter parameter
	 * @return the list matching the specified parameter
	 * @throws FundException if SQL error is encountered
	 */
	public List<FundRow> findFunds(FundFilter para) throws FundException;

	/**
	 * find fund reader records by parameter filter, do NOT match LOB datatypes
	 * <p />
	 *
	 * @param para the filter parameter
	 * @param skipResults the number of rows to skip
	 * @param maxResults the maximum number of rows to return
	 * @return the list matching query
	 * @throws FundException if SQL error is encountered
	 */
	public List<FundRow> findFunds(FundFilter para, int skipResults, int maxResults) throws FundException;

}
