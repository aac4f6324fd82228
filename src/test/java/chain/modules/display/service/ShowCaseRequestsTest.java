/*
 * checks show cases with their per-language info, shown exibits, tags and upload files on the
 * shared schema. newShowCase makes a saved show case with an English info, a new exibit shown in
 * it, and tag 3. Each test builds on one or two of these show cases.
 */
package chain.modules.display.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import chain.modules.display.domain.ExibitBase;
import chain.modules.display.domain.ShowCase;
import chain.modules.display.domain.ShowCaseBase;
import chain.modules.display.domain.ShowCaseRow;
import chain.modules.display.domain.ShownExibitBase;
import chain.modules.display.domain.ShownExibitRow;
import chain.modules.display.filter.ShowCaseFilter;
import chain.modules.main.data.TagRow;

import inc.chaos.data.table.FilteredList;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * the show case and shown exibit requests on MariaDB
 */
public class ShowCaseRequestsTest extends DisplayTestBase
{
  private static ShowCaseFilter filter(Long showCaseId, String languageCode)
  {
    // the language code picks which info the show case loads with.
    ShowCaseFilter filter = new ShowCaseFilter(showCaseId);
    filter.setLanguageCode(languageCode);
    return filter;
  }

  private static ShownExibitRow shown(Long exibitId)
  {
    ShownExibitRow shown = new ShownExibitRow();
    shown.setExibitId(exibitId);
    return shown;
  }

  /** a show case with its info in English, one shown exibit and the tag 3 */
  private static ShowCase newShowCase(String name) throws Exception
  {
    ShowCase showCase = new ShowCase();
    showCase.setName(name);
    showCase.setLanguageCode("en");
    showCase.setInfo(name + " info");
    // the lists are mutable, and each show case gets its own new exibit.
    showCase.setShownExibits(new ArrayList<>(List.of(shown(newExibit(new ExibitBase(), "shown", null).getExibitId()))));
    showCase.setTags(new ArrayList<>(List.of(new TagRow(3L))));
    // the facade's result is cast back to ShowCase.
    return (ShowCase) access.editShowCase(showCase);
  }

  @Test
  public void editAndLoadShowCase() throws Exception
  {
    ShowCase showCase = newShowCase("case");
    Long showCaseId = showCase.getShowCaseId();
    assertNotNull(showCaseId);
    // saving the show case fills its new id into the shown exibits passed.
    assertEquals(showCaseId, showCase.getShownExibits().get(0).getShowCaseId());

    ShowCase loaded = access.loadShowCase(filter(showCaseId, "en"));
    assertEquals("case info", loaded.getInfo());
    assertEquals(1, loaded.getShownExibits().size());
    assertEquals(showCase.getShownExibits().get(0).getShownExibitId(), loaded.getShownExibits().get(0).getShownExibitId());
    assertEquals(3L, (long) loaded.getTags().get(0).getTagId());
    // a language without info still loads the show case, only with a null info.
    assertNull(access.loadShowCase(filter(showCaseId, "de")).getInfo());

    // update: the English info is updated, a German one added, the tags replaced
    showCase.setName("case 2");
    showCase.setInfo("new info");
    showCase.setShownExibits(null);
    showCase.setTags(List.of(new TagRow(4L)));
    access.editShowCase(showCase);
    // the second edit uses the same id with code "de", adding a German info; its null tags leave
    // tag 4 alone, as the single tag checked below shows.
    showCase.setLanguageCode("de");
    showCase.setInfo("Info");
    showCase.setTags(null);
    access.editShowCase(showCase);

    loaded = access.loadShowCase(filter(showCaseId, "en"));
    assertEquals("case 2", loaded.getName());
    assertEquals("new info", loaded.getInfo());
    assertEquals(4L, (long) loaded.getTags().get(0).getTagId());
    assertEquals(1, loaded.getTags().size());
    assertEquals("Info", access.loadShowCase(filter(showCaseId, "de")).getInfo());

    // the base load returns exactly ShowCaseBase, with the info of the language asked for.
    ShowCaseBase base = service.loadShowCaseBase(filter(showCaseId, "de"));
    assertEquals(ShowCaseBase.class, base.getClass());
    assertEquals("Info", base.getInfo());
    assertNull(access.loadShowCase(filter(-1L, "en")));
  }

  @Test
  public void findShowCasesAndTable() throws Exception
  {
    Long showCaseId = newShowCase("listed").getShowCaseId();
    newShowCase("other");

    List<ShowCaseRow> rows = access.findShowCases(filter(showCaseId, "en"));
    assertEquals(1, rows.size());
    assertEquals("listed info", rows.get(0).getInfo());

    int all = access.findShowCases(new ShowCaseFilter()).size();
    ShowCaseFilter page = new ShowCaseFilter();
    // starting at the last row with a page size of 5 leaves one row: with all at 7, the page
    // starts at 6. The page filter gets the total and is returned as the table's filter.
    page.setFirstResult(all - 1);
    page.setPageSize(5);
    FilteredList<ShowCaseRow, ShowCaseFilter> table = service.findShowCaseTable(page);
    assertEquals(all, page.getMaxSize());
    assertEquals(1, table.getRows().size());
    assertEquals(page, table.getFilter());
  }

  @Test
  public void loadAndEditShownExibits() throws Exception
  {
    ShowCase showCase = newShowCase("shown");
    Long showCaseId = showCase.getShowCaseId();
    ShownExibitRow first = showCase.getShownExibits().get(0);

    // a filter with only the shown exibit id finds that one row.
    ShowCaseFilter byShown = filter(null, null);
    byShown.setShownExibitId(first.getShownExibitId());
    assertEquals(first.getExibitId(), access.loadShownExibit(byShown).getExibitId());

    // insert a new one, delete the old one (no show case), update a third
    ShownExibitRow third = shown(first.getExibitId());
    third.setShowCaseId(showCaseId);
    // saving third alone inserts it and gives it the id that the update below needs.
    service.editShownExibits(List.of(third));
    ShownExibitRow added = shown(first.getExibitId());
    added.setShowCaseId(showCaseId);
    first.setShowCaseId(null);
    Long otherExibitId = newExibit(new ExibitBase(), "moved in", null).getExibitId();
    third.setExibitId(otherExibitId);
    // the batch inserts added, deletes first since its show case is null, and moves third to
    // another exibit. The count is the three edits, and two rows stay, in creation order.
    List<ShownExibitBase> edits = List.of(added, first, third);
    assertEquals(3, service.editShownExibits(edits));

    List<ShownExibitRow> found = access.findShownExibits(filter(showCaseId, null));
    assertEquals(2, found.size());
    assertEquals(third.getShownExibitId(), found.get(0).getShownExibitId());
    assertEquals(otherExibitId, found.get(0).getExibitId());
    assertEquals(added.getShownExibitId(), found.get(1).getShownExibitId());
    assertNull(access.loadShownExibit(byShown));
  }

  @Test
  public void deleteShowCaseWithFilesInfosAndTags() throws Exception
  {
    Long showCaseId = newShowCase("doomed").getShowCaseId();
    Path dir = Files.createDirectories(Path.of(System.getProperty("display.uploadDir")));
    // upload files are named showcase, a dash, the id, then .thumb or .icon, in the upload
    // directory, as the delete expects.
    Path thumb = Files.writeString(dir.resolve("showcase-" + showCaseId + ".thumb"), "t");
    Path icon = Files.writeString(dir.resolve("showcase-" + showCaseId + ".icon"), "i");

    // one show case is deleted, and its files, infos, shown exibits and tag assets must go with
    // it.
    assertEquals(1, access.deleteShowCase(filter(showCaseId, "en")));

    assertFalse(Files.exists(thumb));
    assertFalse(Files.exists(icon));
    assertNull(access.loadShowCase(filter(showCaseId, "en")));
    assertTrue(access.findShownExibits(filter(showCaseId, null)).isEmpty());
    assertTrue(tagAssets(showCaseId, "showcase").isEmpty());
    // a new info of the same id would show if the old one were left
    ShowCase info = new ShowCase();
    info.setShowCaseId(showCaseId);
    info.setLanguageCode("en");
    // zero rows updated shows that the English info row is gone; a second delete of the show case
    // counts zero.
    assertEquals(0, service.getDaoManager().getShowCaseWriter().updateShowCaseInfo(info));
    assertEquals(0, access.deleteShowCase(filter(showCaseId, "en")));
  }
}
