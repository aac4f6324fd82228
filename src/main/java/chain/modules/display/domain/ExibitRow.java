package chain.modules.display.domain;

/**
 * an exibit as listed
 */
public class ExibitRow extends ExibitBase
{
}
