/*
 * Declares the display module's operations as one contract: find, load, edit and delete for
 * exibits, exibitions, funds, show cases, shown exibits, indexes and index marks, plus module
 * metadata and a ping. Selection goes through a filter bean, and shown exibits use ShowCaseFilter.
 * Edits, and the deletes of exibitions, funds and indexes, take the entity itself. Every method
 * except getModuleReg and ping declares ChainError, of which FundUsedError, IndexUsedError and
 * ExibitionUsedError are subclasses.
 */
package chain.modules.display.service;

import chain.error.ChainError;
import chain.modules.display.domain.Exibit;
import chain.modules.display.domain.ExibitBase;
import chain.modules.display.domain.ExibitRow;
import chain.modules.display.domain.ExibitionBase;
import chain.modules.display.domain.ExibitionRow;
import chain.modules.display.domain.FundBase;
import chain.modules.display.domain.FundRow;
import chain.modules.display.domain.Index;
import chain.modules.display.domain.IndexMark;
import chain.modules.display.domain.IndexStamp;
import chain.modules.display.domain.ShowCase;
import chain.modules.display.domain.ShowCaseBase;
import chain.modules.display.domain.ShowCaseRow;
import chain.modules.display.domain.ShownExibitRow;
import chain.modules.display.filter.ExibitFilter;
import chain.modules.display.filter.ExibitionFilter;
import chain.modules.display.filter.FundFilter;
import chain.modules.display.filter.IndexFilter;
import chain.modules.display.filter.ShowCaseFilter;

import inc.chaos.data.table.FilteredList;

import java.util.List;

/**
 * the display module's service: exibits, exibitions, funds, show cases, indexes and index marks
 */
public interface DisplayService
{
  String getModuleReg();

  List<String> findAspectNames() throws ChainError;

  List<String> findRequestNames() throws ChainError;

  /**
   * Declares no ChainError, unlike the data methods.
   */
  long ping(long value);

  List<ExibitRow> findExibits(ExibitFilter filter) throws ChainError;

  /**
   * The FilteredList type pairs the exibit rows with their ExibitFilter. ExibitTableDto takes its
   * rows from such a table.
   */
  FilteredList<ExibitRow, ExibitFilter> findExibitTable(ExibitFilter filter) throws ChainError;

  /**
   * Returns Exibit, which adds tags to the row. loadExibitBase below returns only the base fields.
   */
  Exibit loadExibit(ExibitFilter filter) throws ChainError;

  ExibitBase loadExibitBase(ExibitFilter filter) throws ChainError;

  <C extends ExibitBase> C editExibit(C exibit) throws ChainError;

  /**
   * Deletes by filter rather than by entity and returns an int.
   */
  int deleteExibits(ExibitFilter filter) throws ChainError;

  List<ExibitionRow> findExibitions(ExibitionFilter filter) throws ChainError;

  ExibitionRow loadExibition(ExibitionFilter filter) throws ChainError;

  ExibitionBase editExibition(ExibitionBase exibition) throws ChainError;

  /**
   * ExibitionUsedError is the display error for an exibition that an index still belongs to.
   */
  int deleteExibition(ExibitionBase exibition) throws ChainError;

  List<FundRow> findFunds(FundFilter filter) throws ChainError;

  FundRow loadFund(FundFilter filter) throws ChainError;

  FundBase editFund(FundBase fund) throws ChainError;

  /**
   * FundUsedError is the display error for a fund that exibits still use, and it carries their
   * number.
   */
  int deleteFund(FundBase fund) throws ChainError;

  List<ShowCaseRow> findShowCases(ShowCaseFilter filter) throws ChainError;

  ShowCase loadShowCase(ShowCaseFilter filter) throws ChainError;

  <C extends ShowCaseBase> C editShowCase(C showCase) throws ChainError;

  int deleteShowCase(ShowCaseFilter filter) throws ChainError;

  List<ShownExibitRow> findShownExibits(ShowCaseFilter filter) throws ChainError;

  ShownExibitRow loadShownExibit(ShowCaseFilter filter) throws ChainError;

  /**
   * Returns Index objects directly, because indexes have no separate row type.
   */
  List<Index> findIndex(IndexFilter filter) throws ChainError;

  /**
   * Has the same signature as loadIndex below, so both give back an Index.
   */
  Index loadIndexBase(IndexFilter filter) throws ChainError;

  Index loadIndex(IndexFilter filter) throws ChainError;

  Index editIndex(Index index) throws ChainError;

  /**
   * IndexUsedError is the display error for an index that marks still use, and it carries their
   * number.
   */
  int deleteIndex(Index index) throws ChainError;

  /**
   * Marks come back typed as the abstract IndexMark. A caller checks for IndexStamp, IndexRelation
   * or IndexPosition to reach the type-specific fields.
   */
  List<IndexMark> findIndexMarks(IndexFilter filter) throws ChainError;

  FilteredList<IndexMark, IndexFilter> findIndexMarkTable(IndexFilter filter) throws ChainError;

  IndexMark loadIndexMark(IndexFilter filter) throws ChainError;

  /**
   * Takes a filter rather than a mark. The concrete subclass of the returned IndexMark is left to
   * the implementation.
   */
  IndexMark newIndexMark(IndexFilter filter) throws ChainError;

  IndexMark editIndexMark(IndexMark mark) throws ChainError;

  /**
   * A separate edit for stamps, typed to return IndexStamp.
   */
  IndexStamp editIndexStamp(IndexStamp mark) throws ChainError;

  int deleteIndexMarks(IndexFilter filter) throws ChainError;
}
