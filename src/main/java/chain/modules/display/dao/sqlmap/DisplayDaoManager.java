/*
 * Hands out reader and writer DAOs for each display entity; DisplayDaoManagerFactory implements it
 * with one shared SqlMapClient.
 */
package chain.modules.display.dao.sqlmap;

public interface DisplayDaoManager {

	FundReader getFundReader();

	ExibitReader getExibitReader();

	ShowCaseReader getShowCaseReader();

	ExibitionReader getExibitionReader();

	IndexReader getIndexReader();

	FundWriter getFundWriter();

	ExibitWriter getExibitWriter();

	ShowCaseWriter getShowCaseWriter();

	ExibitionWriter getExibitionWriter();

	IndexWriter getIndexWriter();

}
