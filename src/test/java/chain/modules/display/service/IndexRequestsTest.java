/*
 * checks indexes and their marks on the shared schema: creating, finding, paging and deleting
 * them, editing each mark class, and the refusals when something is missing or still in use. Marks
 * are made on new show cases through newMark, and each index type is expected to yield its own
 * mark class.
 */
package chain.modules.display.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import chain.error.ChainError;
import chain.modules.display.domain.ExibitionBase;
import chain.modules.display.domain.Index;
import chain.modules.display.domain.IndexMark;
import chain.modules.display.domain.IndexPosition;
import chain.modules.display.domain.IndexRelation;
import chain.modules.display.domain.IndexStamp;
import chain.modules.display.domain.IndexType;
import chain.modules.display.domain.MarkMode;
import chain.modules.display.domain.RelationType;
import chain.modules.display.domain.ShowCase;
import chain.modules.display.domain.ShowCaseBase;
import chain.modules.display.error.IndexUsedError;
import chain.modules.display.filter.IndexFilter;
import chain.modules.display.filter.ShowCaseFilter;
import chain.modules.main.data.TagAsset;

import inc.chaos.data.table.FilteredList;

import java.util.List;

import org.junit.Test;

/**
 * the index and index mark requests on MariaDB
 */
public class IndexRequestsTest extends DisplayTestBase
{
  private static Index newIndex(IndexType type) throws Exception
  {
    Index index = new Index();
    // the name shows the type, such as "STAMP index".
    index.setName(type + " index");
    index.setIndexType(type);
    return access.editIndex(index);
  }

  private static IndexFilter markFilter(Long markId)
  {
    IndexFilter filter = new IndexFilter();
    filter.setMarkId(markId);
    return filter;
  }

  /** a new mark on a new show case of that name */
  private static <M extends IndexMark> M newMark(M mark, Index index, String showCaseName) throws Exception
  {
    // the show case is unsaved; editIndexMark is expected to save it too and set its new id on
    // both the show case and the mark, which the asserts below check.
    ShowCaseBase showCase = new ShowCaseBase();
    showCase.setName(showCaseName);
    mark.setShowCase(showCase);
    mark.setIndexId(index.getIndexId());
    mark.setName("mark on " + showCaseName);
    access.editIndexMark(mark);
    assertNotNull(mark.getMarkId());
    assertEquals(showCase.getShowCaseId(), mark.getShowCaseId());
    assertEquals(showCaseName, access.loadShowCase(new ShowCaseFilter(mark.getShowCaseId())).getName());
    return mark;
  }

  @Test
  public void editFindAndRefusedDeleteIndex() throws Exception
  {
    ExibitionBase exibition = new ExibitionBase();
    Long exibitionId = access.editExibition(exibition).getExibitionId();
    Index index = newIndex(IndexType.STAMP);
    // moving the index to the exibition is an update of the saved index.
    index.setExibitionId(exibitionId);
    index.setName("renamed");
    access.editIndex(index);

    IndexFilter byExibition = new IndexFilter();
    byExibition.setExibitionId(exibitionId);
    assertEquals(index.getIndexId(), access.findIndex(byExibition).get(0).getIndexId());
    IndexFilter byId = new IndexFilter(index.getIndexId());
    assertEquals("renamed", access.loadIndexBase(byId).getName());
    assertEquals(IndexType.STAMP, access.loadIndex(byId).getIndexType());

    // one mark makes the index delete fail with a count in the message. deleteIndexMarks with the
    // index id then clears that mark. The exibition is deleted last, since an index on it would
    // block that delete.
    newMark(new IndexStamp(), index, "used");
    try {
      access.deleteIndex(index);
      fail("index with a mark deleted");
    } catch (IndexUsedError err) {
      assertTrue(err.getMessage(), err.getMessage().contains("1 marks"));
    }
    assertEquals(1, access.deleteIndexMarks(byId));
    assertEquals(1, access.deleteIndex(index));
    assertNull(access.loadIndexBase(byId));
    access.deleteExibition(exibition);
  }

  @Test
  public void editStampAndFindMarks() throws Exception
  {
    Index index = newIndex(IndexType.STAMP);
    IndexStamp stamp = new IndexStamp();
    // only indexFrom is set, and the saved stamp is expected to come back with indexTo copied from
    // it, 1850.
    stamp.setIndexFrom(1850L);
    stamp.setMarkMode(MarkMode.HIGHLIGHT);
    newMark(stamp, index, "stamped");
    assertEquals(Long.valueOf(1850L), stamp.getIndexTo());

    stamp.setIndexTo(1900L);
    stamp.setName("renamed");
    access.editIndexStamp(stamp);
    IndexStamp second = new IndexStamp();
    second.setIndexFrom(2000L);
    newMark(second, index, "second");

    // marks come back as the subclass their index type calls for, so the cast holds; the first is
    // the renamed one, made before the second.
    List<IndexMark> marks = access.findIndexMarks(new IndexFilter(index.getIndexId()));
    assertEquals(2, marks.size());
    IndexStamp found = (IndexStamp) marks.get(0);
    assertEquals("renamed", found.getName());
    assertEquals(Long.valueOf(1900L), found.getIndexTo());
    assertEquals(MarkMode.HIGHLIGHT, found.getMarkMode());
    assertEquals(1L, found.getOwner().getUserId());

    // the page filter itself carries the max size after the call: two marks at offset 1 with size
    // 1 leave only the second mark.
    IndexFilter page = new IndexFilter(index.getIndexId());
    page.setFirstResult(1);
    page.setPageSize(1);
    FilteredList<IndexMark, IndexFilter> table = access.findIndexMarkTable(page);
    assertEquals(2, page.getMaxSize());
    assertEquals(second.getMarkId(), table.getRows().get(0).getMarkId());
  }

  @Test
  public void editRelationAndPosition() throws Exception
  {
    IndexRelation relation = new IndexRelation();
    // the target id -3 matches no show case and is still stored as given.
    relation.setTargetShowCaseId(-3L);
    relation.setRelationType(RelationType.NEXT);
    newMark(relation, newIndex(IndexType.RELATION), "related");
    IndexRelation loaded = (IndexRelation) access.loadIndexMark(markFilter(relation.getMarkId()));
    assertEquals(Long.valueOf(-3L), loaded.getTargetShowCaseId());
    assertEquals(RelationType.NEXT, loaded.getRelationType());
    // no mark mode was set, so none comes back.
    assertNull(loaded.getMarkMode());
    loaded.setRelationType(RelationType.PREVIOUS);
    service.editIndexRelation(loaded);
    assertEquals(RelationType.PREVIOUS, ((IndexRelation) access.loadIndexMark(markFilter(relation.getMarkId()))).getRelationType());

    // the show case is created for a position too; a loaded mark goes back through editIndexMark
    IndexPosition position = new IndexPosition();
    position.setPosition(4L);
    newMark(position, newIndex(IndexType.POSITION), "placed");
    IndexPosition placed = (IndexPosition) access.loadIndexMark(markFilter(position.getMarkId()));
    placed.setPosition(5L);
    // the loaded position, which has its mark id, is saved through the generic editIndexMark as an
    // update to 5.
    access.editIndexMark(placed);
    assertEquals(Long.valueOf(5L), ((IndexPosition) access.loadIndexMark(markFilter(position.getMarkId()))).getPosition());
  }

  @Test
  public void newIndexMarkOfEachType() throws Exception
  {
    ShowCase showCase = new ShowCase();
    showCase.setName("marked");
    Long showCaseId = access.editShowCase(showCase).getShowCaseId();
    for (IndexType type : IndexType.values()) {
      Index index = newIndex(type);
      IndexFilter filter = new IndexFilter(index.getIndexId());
      filter.setShowCaseId(showCaseId);
      IndexMark mark = access.newIndexMark(filter);
      // the expected class is picked by the type's code, its ordinal, so the list's order must
      // follow STAMP, RELATION, POSITION; the new mark also carries the loaded show case.
      assertEquals(List.of(IndexStamp.class, IndexRelation.class, IndexPosition.class).get(type.getCode()), mark.getClass());
      assertEquals(index.getIndexId(), mark.getIndexId());
      assertEquals(showCaseId, mark.getShowCaseId());
      assertEquals("marked", mark.getShowCase().getName());
    }
    // a missing index and a missing show case each fail with a ChainError naming newIndexMark.
    IndexFilter missing = new IndexFilter(-1L);
    missing.setShowCaseId(showCaseId);
    try {
      access.newIndexMark(missing);
      fail("mark of a missing index made");
    } catch (ChainError err) {
      assertEquals("newIndexMark", err.getRequest());
    }
    IndexFilter noShowCase = new IndexFilter(newIndex(IndexType.STAMP).getIndexId());
    noShowCase.setShowCaseId(-1L);
    try {
      access.newIndexMark(noShowCase);
      fail("mark on a missing show case made");
    } catch (ChainError err) {
      assertEquals("newIndexMark", err.getRequest());
    }
  }

  @Test
  public void loadAndDeleteMarksWithTags() throws Exception
  {
    IndexStamp stamp = newMark(new IndexStamp(), newIndex(IndexType.STAMP), "tagged");
    // the tag asset is keyed by the mark id under module "display" and type "MARK", the same type
    // the emptiness check below uses.
    TagAsset asset = new TagAsset(0L, stamp.getMarkId(), "display", "MARK");
    asset.setTagId(11L);
    service.getMainService().createTagAsset(asset);

    IndexMark loaded = access.loadIndexMark(markFilter(stamp.getMarkId()));
    assertEquals(11L, (long) loaded.getTags().get(0).getTagId());

    // the delete counts one mark, and its tag asset goes too; repeating the delete counts zero
    // instead of failing.
    assertEquals(1, access.deleteIndexMarks(markFilter(stamp.getMarkId())));
    assertNull(access.loadIndexMark(markFilter(stamp.getMarkId())));
    assertTrue(tagAssets(stamp.getMarkId(), "MARK").isEmpty());
    assertEquals(0, access.deleteIndexMarks(markFilter(stamp.getMarkId())));
  }
}
