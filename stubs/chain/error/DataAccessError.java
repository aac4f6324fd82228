/* Stand-in for the chain framework (chain.error), written from the display module's calls. */
package chain.error;

/**
 * reading or writing the module's data failed
 */
public class DataAccessError extends ChainError
{
  public DataAccessError(Throwable cause, String module, String request)
  {
    this(cause, module, request, "Data access failed in " + module + "." + request);
  }

  protected DataAccessError(Throwable cause, String module, String request, String message)
  {
    super(module, request, message, cause);
  }
}
