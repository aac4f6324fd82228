package chain.modules.display.domain;

/**
 * a shown exibit as listed
 */
public class ShownExibitRow extends ShownExibitBase
{
}
