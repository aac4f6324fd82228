package chain.modules.display.ws;

import chain.modules.display.domain.ExibitRow;
import chain.modules.display.filter.ExibitFilter;

import inc.chaos.data.table.FilteredList;

import java.util.List;

/**
 * one page of exibit rows with the filter that found them, holding the number of all rows
 */
public class ExibitTableDto
{
  private ExibitFilter filter;
  private List<ExibitRow> rows;

  public ExibitTableDto() {}

  public ExibitTableDto(ExibitFilter filter, FilteredList<ExibitRow, ExibitFilter> table)
  {
    this.filter = filter;
    this.rows = table.getRows();
  }

  public ExibitFilter getFilter() { return filter; }
  public void setFilter(ExibitFilter filter) { this.filter = filter; }
  public List<ExibitRow> getRows() { return rows; }
  public void setRows(List<ExibitRow> rows) { this.rows = rows; }
}
