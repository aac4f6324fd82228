/* Stand-in for the chain framework (chain.error), written from the display module's calls. */
package chain.error;

/**
 * checked error of a chain request, naming the module and the request
 */
public class ChainError extends Exception
{
  private String module;
  private String request;

  public ChainError() {}

  public ChainError(String module, String request, String message, Throwable cause)
  {
    super(message, cause);
    this.module = module;
    this.request = request;
  }

  public String getModule() { return module; }
  public String getRequest() { return request; }
}
