/*
 * checks the exibit, exibition and fund requests against the shared MariaDB schema. Most calls go
 * through the facade; editExibit goes through the service. Each test creates its own fund or rows
 * and filters by their ids, so rows left by other tests do not change the counts. Tags are given
 * as ids and compared by id in the order they load.
 */
package chain.modules.display.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import chain.error.ParameterError;
import chain.modules.display.domain.Exibit;
import chain.modules.display.domain.ExibitBase;
import chain.modules.display.domain.ExibitRow;
import chain.modules.display.domain.ExibitionBase;
import chain.modules.display.domain.ExibitionRow;
import chain.modules.display.domain.FundBase;
import chain.modules.display.domain.FundRow;
import chain.modules.display.domain.Index;
import chain.modules.display.domain.IndexType;
import chain.modules.display.error.ExibitionUsedError;
import chain.modules.display.error.FundUsedError;
import chain.modules.display.filter.ExibitFilter;
import chain.modules.display.filter.ExibitionFilter;
import chain.modules.display.filter.FundFilter;
import chain.modules.display.ws.ExibitTableDto;
import chain.modules.main.data.TagBase;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

/**
 * the exibit, exibition and fund requests through the facade on MariaDB
 */
public class ExibitRequestsTest extends DisplayTestBase
{
  private static ExibitFilter byFund(Long fundId)
  {
    ExibitFilter filter = new ExibitFilter();
    filter.setFundId(fundId);
    return filter;
  }

  private static ExibitFilter byId(Long exibitId)
  {
    ExibitFilter filter = new ExibitFilter();
    filter.setExibitId(exibitId);
    return filter;
  }

  private static List<Long> tagIds(List<? extends TagBase> tags)
  {
    return tags.stream().map(TagBase::getTagId).collect(Collectors.toList());
  }

  /**
   * replaces the tag list instead of adding to it, so reusing an exibit sends only the given tags:
   * tags 1 and 2 followed by 3 leave just 3.
   */
  private static Exibit withTags(Exibit exibit, long... tagIds)
  {
    exibit.setTags(new java.util.ArrayList<>());
    for (long tagId : tagIds) exibit.getTags().add(new TagBase(tagId));
    return exibit;
  }

  @Test
  public void findExibitsAndTable() throws Exception
  {
    Long fundId = newFund("table fund").getFundId();
    newExibit(new ExibitBase(), "first", fundId);
    newExibit(new ExibitBase(), "second", fundId);

    List<ExibitRow> rows = access.findExibits(byFund(fundId));
    // rows are expected in the order they were made, each owned by user 1.
    assertEquals(List.of("first", "second"), rows.stream().map(ExibitRow::getName).collect(Collectors.toList()));
    assertEquals(1L, rows.get(0).getOwner().getUserId());

    // with two rows, first result 1 and page size 1 give only the row at offset 1, "second", while
    // the max size on the returned filter still counts both rows.
    ExibitFilter page = byFund(fundId);
    page.setFirstResult(1);
    page.setPageSize(1);
    ExibitTableDto table = access.findExibitTable(page);
    assertEquals(2, table.getFilter().getMaxSize());
    assertEquals(1, table.getRows().size());
    assertEquals("second", table.getRows().get(0).getName());
  }

  @Test
  public void loadExibitWithTagsAndBase() throws Exception
  {
    // no fund is needed, and the tags go in as 7, 5 to show that they load sorted.
    Exibit exibit = newExibit(withTags(new Exibit(), 7, 5), "tagged", null);
    assertNotNull(exibit.getExibitId());

    Exibit loaded = access.loadExibit(byId(exibit.getExibitId()));
    assertEquals("tagged", loaded.getName());
    assertEquals(List.of(5L, 7L), tagIds(loaded.getTags()));

    ExibitBase base = access.loadExibitBase(byId(exibit.getExibitId()));
    // the base load must return exactly ExibitBase, not the Exibit subclass that carries tags.
    assertEquals(ExibitBase.class, base.getClass());
    assertEquals("tagged", base.getName());
  }

  @Test
  public void editExibitUpdatesAndReplacesTags() throws Exception
  {
    Exibit exibit = newExibit(withTags(new Exibit(), 1, 2), "old", null);
    exibit.setName("new");
    // with the id now set, the same object is updated, not inserted.
    service.editExibit(withTags(exibit, 3));

    Exibit loaded = access.loadExibit(byId(exibit.getExibitId()));
    assertEquals("new", loaded.getName());
    assertEquals(List.of(3L), tagIds(loaded.getTags()));

    // an id with no row makes editExibit return null rather than throw or insert.
    Exibit missing = withTags(new Exibit(), 4);
    missing.setExibitId(-1L);
    assertNull(service.editExibit(missing));
  }

  @Test
  public void deleteExibitsWithTheirTags() throws Exception
  {
    Exibit exibit = newExibit(withTags(new Exibit(), 9), "doomed", null);
    // the delete reports one row, and the tag assets keyed by the exibit's id and the type
    // "exibit" go with it.
    assertEquals(1, access.deleteExibits(byId(exibit.getExibitId())));

    assertNull(access.loadExibit(byId(exibit.getExibitId())));
    assertTrue(tagAssets(exibit.getExibitId(), "exibit").isEmpty());
  }

  @Test
  public void nullFilterAndMissingRow() throws Exception
  {
    // a null filter is refused with a ParameterError whose message names the filter, while a
    // filter matching nothing loads null.
    try {
      access.loadExibit(null);
      fail("null filter accepted");
    } catch (ParameterError err) {
      assertTrue(err.getMessage(), err.getMessage().contains("filter"));
    }
    assertNull(access.loadExibit(byId(-1L)));
    assertNull(access.loadExibitBase(byId(-1L)));
  }

  @Test
  public void editFindAndRefusedDeleteExibition() throws Exception
  {
    ExibitionBase exibition = new ExibitionBase();
    exibition.setName("expo");
    // the insert sets the id on the object passed, so the second edit updates that row.
    Long exibitionId = access.editExibition(exibition).getExibitionId();
    exibition.setName("expo 2");
    access.editExibition(exibition);

    ExibitionFilter filter = new ExibitionFilter();
    filter.setExibitionId(exibitionId);
    assertEquals(1, access.findExibitions(filter).size());
    ExibitionRow row = access.loadExibition(filter);
    assertEquals("expo 2", row.getName());

    Index index = new Index();
    index.setExibitionId(exibitionId);
    index.setIndexType(IndexType.STAMP);
    // an index tied to the exibition blocks its delete with an error that names the request;
    // deleting the index first lets the delete through.
    access.editIndex(index);
    try {
      access.deleteExibition(row);
      fail("exibition with an index deleted");
    } catch (ExibitionUsedError err) {
      assertEquals("deleteExibition", err.getRequest());
    }
    access.deleteIndex(index);
    assertEquals(1, access.deleteExibition(row));
    assertNull(access.loadExibition(filter));
  }

  @Test
  public void editFindAndRefusedDeleteFund() throws Exception
  {
    FundBase fund = newFund("fund");
    fund.setName("fund 2");
    access.editFund(fund);

    FundFilter filter = new FundFilter();
    filter.setFundId(fund.getFundId());
    assertEquals(1, access.findFunds(filter).size());
    FundRow row = access.loadFund(filter);
    assertEquals("fund 2", row.getName());

    // one exibit in the fund blocks the fund's delete, and the count shows in the message; once
    // that exibit is gone, the fund deletes.
    ExibitBase exibit = newExibit(new ExibitBase(), "in fund", fund.getFundId());
    try {
      access.deleteFund(row);
      fail("fund with an exibit deleted");
    } catch (FundUsedError err) {
      assertTrue(err.getMessage(), err.getMessage().contains("1 exibits"));
    }
    access.deleteExibits(byId(exibit.getExibitId()));
    assertEquals(1, access.deleteFund(row));
    assertNull(access.loadFund(filter));
  }
}
