package chain.modules.display.error;

import chain.error.ChainError;

/**
 * a fund cannot be deleted while exibits use it
 */
public class FundUsedError extends ChainError
{
  public FundUsedError(String request, int count)
  {
    super("display", request, "Fund is used by " + count + " exibits", null);
  }
}
