package chain.modules.display.domain;

/**
 * a show case as listed
 */
public class ShowCaseRow extends ShowCaseBase
{
}
