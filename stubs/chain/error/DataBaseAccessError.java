/* Stand-in for the chain framework (chain.error), written from the display module's calls. */
package chain.error;

/**
 * a database statement failed
 */
public class DataBaseAccessError extends DataAccessError
{
  /** error code: an SQL query failed */
  public static final int ERR_SQL_QUERY = 1;

  private final int code;

  public DataBaseAccessError(Throwable cause, int code, String module, String queryId, String message)
  {
    super(cause, module, queryId, message);
    this.code = code;
  }

  public int getCode() { return code; }
}
