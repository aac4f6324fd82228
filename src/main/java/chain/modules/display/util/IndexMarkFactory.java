/*
 * makes an empty mark of the class that an index's type calls for, tied to that index by id;
 * callers fill in the show case and values themselves.
 */
package chain.modules.display.util;

import chain.modules.display.domain.Index;
import chain.modules.display.domain.IndexMark;
import chain.modules.display.domain.IndexPosition;
import chain.modules.display.domain.IndexRelation;
import chain.modules.display.domain.IndexStamp;

/**
 * creates the mark that an index's type calls for
 */
public class IndexMarkFactory
{
  public static IndexMark createIndexMark(Index index)
  {
    // a switch expression over an enum must cover every constant, so a new IndexType fails to
    // compile until it gets a case here; a null type throws a NullPointerException.
    IndexMark mark = switch (index.getIndexType()) {
      case STAMP -> new IndexStamp();
      case RELATION -> new IndexRelation();
      case POSITION -> new IndexPosition();
    };
    mark.setIndexId(index.getIndexId());
    return mark;
  }
}
