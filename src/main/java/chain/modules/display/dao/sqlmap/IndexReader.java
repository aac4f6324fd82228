package chain.modules.display.dao.sqlmap;

import chain.modules.display.domain.Index;
import chain.modules.display.domain.IndexMark;
import chain.modules.display.filter.IndexFilter;

import java.util.List;

/**
 * data access object interface class for managing content index
 * <p />
 * a content item is used to reference a differential version of a specific content
 * the id parameter must exist in the content, and will be referenced to identify the 
 * path and content that this entity refers to.
 * <p />
 */
public interface IndexReader extends DisplayDaoManagerDao {

	/** the findIndexList statement identifier */
	public static final String FIND_INDEX_LIST = "Index.findIndexList";
	/** the countIndexList statement identifier */
	public static final String COUNT_INDEX_LIST = "Index.countIndexList";
	/** the loadIndexBase statement identifier */
	public static final String LOAD_INDEX_BASE = "Index.loadIndexBase";
	/** the loadIndex statement identifier */
	public static final String LOAD_INDEX = "Index.loadIndex";
	/** the findIndexMarks statement identifier */
	public static final String FIND_INDEX_MARKS = "Index.findIndexMarks";
	/** the countIndexMarks statement identifier */
	public static final String COUNT_INDEX_MARKS = "Index.countIndexMarks";

	/**
	 * flush index cache
	 */
	void flushIndex();

	/**
	 * find index list filtered by the specified content index filter
	 * <p />
	 *
	 * @param para the filter parameter
	 * @return the list matching query
	 * @throws IndexException if SQL error is encountered
	 */
	public List<Index> findIndexList(IndexFilter para) throws IndexException;

	/**
	 * find index list filtered by the specified content index filter
	 * <p />
	 *
	 * @param para the filter parameter
	 * @param skipResults the number of rows to skip
	 * @param maxResults the maximum number of rows to return
	 * @return the list matching query
	 * @throws IndexException if SQL error is encountered
	 */
	public List<Index> findIndexList(IndexFilter para, int skipResults, int maxResults) throws IndexException;

	/**
	 * count index list filtered by the specified content index filter
	 * <p />
	 * Count content list by filter
	 *
	 * @param para the filter parameter
	 * @return the Integer object of content idexes that corresponds to the specified filter
	 * @throws IndexException if SQL error is encountered
	 */
	public Integer countIndexList(IndexFilter para) throws IndexException;

	/**
	 * load index without extension or dependencies
	 * <p />
	 *
	 * @param para the filter parameter
	 * @return the loaded index
	 * @throws IndexException if SQL error is encountered
	 */
	public Index loadIndexBase(IndexFilter para) throws IndexException;

	/**
	 * load dependencies for the specified content index
	 * <p />
	 *
	 * @param para the filter parameter
	 * @return the loaded index
	 * @throws IndexException if SQL error is encountered
	 */
	public Index loadIndex(IndexFilter para) throws IndexException;

	/**
	 * find an index mark list filtered by the specified content index filter
	 * <p />
	 *
	 * @param para the filter parameter
	 * @return the list matching query
	 * @throws IndexException if SQL error is encountered
	 */
	public List<IndexMark> findIndexMarks(IndexFilter para) throws IndexException;

	/**
	 * find an index mark list filtered by the specified content index filter
	 * <p />
	 *
	 * @param para the filter parameter
	 * @param skipResults the number of rows to skip
	 * @param maxResults the maximum number of rows to return
	 * @return the list matching query
	 * @throws IndexException if SQL error is encountered
	 */
	public List<IndexMark> findIndexMarks(IndexFilter para, int skipResults, int maxResults) throws IndexException;

	/**
	 * count the index marks filtered by the specified content index filter
	 * <p />
	 *
	 * @param para the filter parameter
	 * @return the number of index marks matching query
	 * @throws IndexException if SQL error is encountered
	 */
	public Integer countIndexMarks(IndexFilter para) throws IndexException;

}
