package chain.modules.display.domain;

/**
 * an exibition as listed
 */
public class ExibitionRow extends ExibitionBase
{
}
