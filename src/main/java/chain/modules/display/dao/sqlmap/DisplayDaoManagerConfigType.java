/*
 * Lists the supported iBATIS configurations, each pairing a short name with the classpath location
 * of its SqlMap config file, which DisplayDaoManagerFactory loads.
 */
package chain.modules.display.dao.sqlmap;

public enum DisplayDaoManagerConfigType {

	JNDI_PROP("JndiProp","chain/modules/display/dao/sqlmap/DisplayDaoManager_JndiProp.cfg.xml"),

	JDBC_PROP("JdbcProp","chain/modules/display/dao/sqlmap/DisplayDaoManager_JdbcProp.cfg.xml"),
	
	MY_SQL_LOCAL("MySqlLocal","chain/modules/display/dao/sqlmap/DisplayDaoManager_MySqlLocal.cfg.xml"),
	
	;

	private String configName;

	private String configLocation;

	DisplayDaoManagerConfigType(String configName,String configLocation) {
		this.configName=configName;
		this.configLocation=configLocation;
	}

	public String getConfigName() {
		return configName;
	}

	public String getConfigLocation() {
		return configLocation;
	}
	
	/**
	 * The factory uses this whenever no configuration is given, so changing it changes every
	 * default manager.
	 */
	public static DisplayDaoManagerConfigType getDefault(){
		return JNDI_PROP;
	}

}
