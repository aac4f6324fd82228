package chain.modules.display.domain;

/**
 * a fund as listed
 */
public class FundRow extends FundBase
{
}
