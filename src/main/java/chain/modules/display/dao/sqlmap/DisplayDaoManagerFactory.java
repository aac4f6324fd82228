/*
 * Builds SqlMapClient instances from iBATIS config files and wraps each one in a manager that
 * creates reader and writer DAOs bound to that client. getInstance keeps one process-wide manager
 * created lazily on first call, while getNewInstance builds a fresh client from the given config
 * each time.
 */
package chain.modules.display.dao.sqlmap;

import com.ibatis.common.resources.Resources;
import com.ibatis.sqlmap.client.SqlMapClient;
import com.ibatis.sqlmap.client.SqlMapClientBuilder;

import java.io.IOException;

public class DisplayDaoManagerFactory implements DisplayDaoManager {

	/**
	 * Lazily set by the first getInstance call; both getInstance overloads are synchronized on the
	 * class so only one manager is built.
	 */
	private static DisplayDaoManager SINGLE;

	private static final DisplayDaoManagerConfigType DEFAULT_CONFIG=DisplayDaoManagerConfigType.getDefault();

	private String config;

	private SqlMapClient client;

	protected DisplayDaoManagerFactory(String config,SqlMapClient client){
		this.config=config;
		this.client=client;
	}

	/**
	 * Each getter builds a new DAO object, but all of them share this manager's client and
	 * therefore its data caches.
	 */
	@Override
	public FundReader getFundReader(){
		return new FundReaderSqlMap(this.client);
	}
	
	@Override
	public ExibitReader getExibitReader() {
		return new ExibitReaderSqlMap(this.client);
	}

	@Override
	public ShowCaseReader getShowCaseReader() {
		return new ShowCaseReaderSqlMap(this.client);
	}

	@Override
	public ExibitionReader getExibitionReader() {
		return new ExibitionReaderSqlMap(this.client);
	}

	@Override
	public IndexReader getIndexReader() {
		return new IndexReaderSqlMap(this.client);
	}

	@Override
	public FundWriter getFundWriter() {
		return new FundWriterSqlMap(this.client);
	}

	@Override
	public ExibitWriter getExibitWriter() {
		return new ExibitWriterSqlMap(this.client);
	}

	@Override
	public ShowCaseWriter getShowCaseWriter() {
		return new ShowCaseWriterSqlMap(this.client);
	}

	@Override
	public ExibitionWriter getExibitionWriter() {
		return new ExibitionWriterSqlMap(this.client);
	}

	@Override
	public IndexWriter getIndexWriter() {
		return new IndexWriterSqlMap(this.client);
	}

	public static synchronized DisplayDaoManager getInstance(){
		if (DisplayDaoManagerFactory.SINGLE==null)
			DisplayDaoManagerFactory.SINGLE=DisplayDaoManagerFactory.getNewInstance(DEFAULT_CONFIG);
		return SINGLE;
	}

	/**
	 * The argument only matters on the first call; once SINGLE exists, a later call with a
	 * different config returns the existing manager.
	 */
	public static synchronized DisplayDaoManager getInstance(DisplayDaoManagerConfigType config){
		if (DisplayDaoManagerFactory.SINGLE==null)
			DisplayDaoManagerFactory.SINGLE=DisplayDaoManagerFactory.getNewInstance(config);
		return SINGLE;
	}

	public static DisplayDaoManager getNewInstance(DisplayDaoManagerConfigType config){
		return getNewInstance(config.getConfigLocation());
	}
	
	/**
	 * The location is read as a classpath resource; an IOException, such as a missing file, is
	 * rethrown unchecked with the location in the message.
	 */
	public static DisplayDaoManager getNewInstance(String configLocation){
		try {
			return new DisplayDaoManagerFactory(configLocation
					,SqlMapClientBuilder.buildSqlMapClient(Resources.getResourceAsReader(configLocation)));
		} catch (IOException e) {
			throw new RuntimeException("Error initialising DaoClient from " + configLocation, e);
		}
	}

}
