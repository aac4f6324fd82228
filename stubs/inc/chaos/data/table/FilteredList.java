/* Stand-in for the inc.chaos library of the chain framework's maker, written from the display module's calls. */
package inc.chaos.data.table;

import java.util.List;

/**
 * a list of rows that carries the filter that selected them
 */
public class FilteredList<T, F>
{
  private List<T> rows;
  private F filter;

  public FilteredList() {}

  public FilteredList(List<T> rows, F filter)
  {
    this.rows = rows;
    this.filter = filter;
  }

  public List<T> getRows() { return rows; }
  public void setRows(List<T> rows) { this.rows = rows; }
  public F getFilter() { return filter; }
  public void setFilter(F filter) { this.filter = filter; }
}
