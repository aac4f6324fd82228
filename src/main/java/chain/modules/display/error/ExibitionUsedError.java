package chain.modules.display.error;

import chain.error.ChainError;

/**
 * an exibition cannot be deleted while an index belongs to it
 */
public class ExibitionUsedError extends ChainError
{
  public ExibitionUsedError(String request)
  {
    super("display", request, "Exibition is used by an index", null);
  }
}
