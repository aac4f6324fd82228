/* Stand-in for the chain framework (chain.error), written from the display module's calls. */
package chain.error;

/**
 * a request parameter is missing or not valid
 */
public class ParameterError extends ChainError
{
  public ParameterError(String module, String request)
  {
    super(module, request, "Invalid parameter for " + module + "." + request, null);
  }

  public ParameterError(String module, String request, String para)
  {
    super(module, request, "Missing parameter " + para + " for " + module + "." + request, null);
  }
}
