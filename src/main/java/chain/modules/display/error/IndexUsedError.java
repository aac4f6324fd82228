package chain.modules.display.error;

import chain.error.ChainError;

/**
 * an index cannot be deleted while marks use it
 */
public class IndexUsedError extends ChainError
{
  public IndexUsedError(String request, int count)
  {
    super("display", request, "Index is used by " + count + " marks", null);
  }
}
