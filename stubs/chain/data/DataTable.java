/* Stand-in for the chain framework (chain.data), written from the display module's calls. */
package chain.data;

import inc.chaos.data.table.FilteredList;

import java.util.List;

/**
 * one page of rows with the filter that selected them
 */
public class DataTable<T, F> extends FilteredList<T, F>
{
  public DataTable() {}

  public DataTable(List<T> rows, F filter)
  {
    super(rows, filter);
  }
}
