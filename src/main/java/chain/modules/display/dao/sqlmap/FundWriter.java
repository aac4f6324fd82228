package chain.modules.display.dao.sqlmap;

import chain.modules.display.domain.FundBase;

import java.io.Serializable;

/**
 * data access object interface class for fund
 * <p />
 * a fund record is a the organisation of several indices using display engine
 * <p />
 */
public interface FundWriter	extends FundReader {

	/** insert fund record */
	public static final String INSERT_FUND = "Fund.insertFund";
	/** delete fund record */
	public static final String DELETE_FUND = "Fund.deleteFund";
	/** update fund record */
	public static final String UPDATE_FUND = "Fund.updateFund";

	/**
	 * insert fund
	 * <p />
	 *
	 * @param para
	 * @return the newly generated primary key
	 * @throws FundException if SQL error is encountered
	 */
	public Serializable insertFund(FundBase para) throws FundException;

	/**
	 * delete fund
	 * <p />
	 *
	 * @param para
	 * @return the number of modified rows
	 * @throws FundException if SQL error is encountered
	 */
	public int deleteFund(FundBase para) throws FundException;

	/**
	 * update fund
	 * <p />
	 *
	 * @param para
	 * @return the number of modified rows
	 * @throws FundException if SQL error is encountered
	 */
	public int updateFund(FundBase para) throws FundException;
}
