package chain.modules.display.dao.sqlmap;

import chain.modules.display.domain.Index;
import chain.modules.display.domain.IndexMark;
import chain.modules.display.domain.IndexPosition;
import chain.modules.display.domain.IndexRelation;
import chain.modules.display.domain.IndexStamp;
import chain.modules.display.filter.IndexFilter;

import java.io.Serializable;

/**
 * data access object interface class for managing content index
 * <p />
 * a content item is used to reference a differential version of a specific content
 * the id parameter must exist in the content, and will be referenced to identify the 
 * path and content that this entity refers to.
 * <p />
 */
public interface IndexWriter extends IndexReader {

	/** the insertIndex statement identifier */
	public static final String INSERT_INDEX = "Index.insertIndex";
	/** the updateIndex statement identifier */
	public static final String UPDATE_INDEX = "Index.updateIndex";
	/** the deleteIndex statement identifier */
	public static final String DELETE_INDEX = "Index.deleteIndex";
	/** the insertIndexStamp statement identifier */
	public static final String INSERT_INDEX_STAMP = "Index.insertIndexStamp";
	/** the updateIndexStamp statement identifier */
	public static final String UPDATE_INDEX_STAMP = "Index.updateIndexStamp";
	/** the insertIndexPosition statement identifier */
	public static final String INSERT_INDEX_POSITION = "Index.insertIndexPosition";
	/** the updateIndexPosition statement identifier */
	public static final String UPDATE_INDEX_POSITION = "Index.updateIndexPosition";
	/** the insertIndexRelation statement identifier */
	public static final String INSERT_INDEX_RELATION = "Index.insertIndexRelation";
	/** the updateIndexRelation statement identifier */
	public static final String UPDATE_INDEX_RELATION = "Index.updateIndexRelation";
	/** the insertIndexMark statement identifier */
	public static final String INSERT_INDEX_MARK = "Index.insertIndexMark";
	/** the deleteIndexMark statement identifier */
	public static final String DELETE_INDEX_MARK = "Index.deleteIndexMark";
	/** the updateIndexMark statement identifier */
	public static final String UPDATE_INDEX_MARK = "Index.updateIndexMark";

	/**
	 * insert index object only
	 * <p />
	 *
	 * @param para the content index entity
	 * @return the nes identifier for this content index
	 * @throws IndexException if SQL error is encountered
	 */
	public Serializable insertIndex(Index para) throws IndexException;

	/**
	 * insert stamp object for the specified content index
	 * <p />
	 *
	 * @param para stamp object
	 * @return the nes identifier for the correspondiun extension
	 * @throws IndexException if SQL error is encountered
	 */
	public Serializable insertIndexStamp(IndexStamp para) throws IndexException;

	/**
	 * insert position object for the specified content index
	 * <p />
	 *
	 * @param para position object
	 * @return the nes identifier for the correspondiun extension
	 * @throws IndexException if SQL error is encountered
	 */
	public Serializable insertIndexPosition(IndexPosition para) throws IndexException;

	/**
	 * insert relation object for the specified content index
	 * <p />
	 *
	 * @param para relation object
	 * @return the nes identifier for the correspondiun extension
	 * @throws IndexException if SQL error is encountered
	 */
	public Serializable insertIndexRelation(IndexRelation para) throws IndexException;

	/**
	 * insert an index mark for the specified content index
	 * <p />
	 *
	 * @param para the index mark
	 * @return the nes identifier for this IImdex
	 * @throws IndexException if SQL error is encountered
	 */
	public Serializable insertIndexMark(IndexMark para) throws IndexException;

	/**
	 * delete index content object
	 * <p />
	 *
	 * @param para the content index entity
	 * @return the number of modified rows
	 * @throws IndexException if SQL error is encountered
	 */
	public int deleteIndex(Index para) throws IndexException;

	/**
	 * delete the index marks matching the filter
	 * <p />
	 *
	 * @param para the filter parameter
	 * @return the number of modified rows
	 * @throws IndexException if SQL error is encountered
	 */
	public int deleteIndexMark(IndexFilter para) throws IndexException;

	/**
	 * update the content index object
	 * <p />
	 *
	 * @param para the content index entity
	 * @return the number of affected rows
	 * @throws IndexException if SQL error is encountered
	 */
	public int updateIndex(Index para) throws IndexException;

	/**
	 * update the content index stamp object
	 * <p />
	 *
	 * @param para the stamp attached to a content index entity
	 * @return the number of affected rows
	 * @throws IndexException if SQL error is encountered
	 */
	public int updateIndexStamp(IndexStamp para) throws IndexException;

	/**
	 * update the content index position object
	 * <p />
	 *
	 * @param para the position attached to a content index entity
	 * @return the number of affected rows
	 * @throws IndexException if SQL error is encountered
	 */
	public int updateIndexPosition(IndexPosition para) throws IndexException;

	/**
	 * update the content index relation object
	 * <p />
	 *
	 * @param para the relation attached to a content index entity
	 * @return the number of affected rows
	 * @throws IndexException if SQL error is encountered
	 */
	public int updateIndexRelation(IndexRelation para) throws IndexException;

	/**
	 * update an index mark
	 * <p />
	 *
	 * @param para the index mark
	 * @return the number of modified rows
	 * @throws IndexException if SQL error is encountered
	 */
	public int updateIndexMark(IndexMark para) throws IndexException;
}
