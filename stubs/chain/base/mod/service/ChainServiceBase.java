/* Stand-in for the chain framework (chain.base.mod.service), written from the display module's calls. */
package chain.base.mod.service;

import chain.anno.ChainRequest;
import chain.error.ChainError;
import chain.error.ParameterError;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * base of a chain module's service: its request and aspect names, parameter checks,
 * not-found handling and the calling user
 */
public abstract class ChainServiceBase
{
  private static final Logger log = LoggerFactory.getLogger(ChainServiceBase.class);

  private List<String> requestNames = new ArrayList<>(0);

  /** collects the names of the service's requests */
  public void createService()
  {
    TreeSet<String> names = new TreeSet<>();
    for (Method method : getClass().getMethods()) {
      ChainRequest request = method.getAnnotation(ChainRequest.class);
      if (request != null) names.add(request.value());
    }
    requestNames = new ArrayList<>(names);
  }

  public abstract String getModuleReg();

  public List<String> findRequestNames() { return requestNames; }

  /** the names of the service interfaces that the service implements */
  public List<String> findAspectNames()
  {
    List<String> names = new ArrayList<>();
    for (Class<?> type = getClass(); type != null; type = type.getSuperclass())
      for (Class<?> aspect : type.getInterfaces()) names.add(aspect.getSimpleName());
    return names;
  }

  protected void checkNotNull(String request, Object value, String name) throws ParameterError
  {
    if (value == null) throw new ParameterError(getModuleReg(), request, name);
  }

  protected void checkNotNullFilter(String request, Object filter) throws ParameterError
  {
    checkNotNull(request, filter, "filter");
  }

  /** false, and logged, when nothing was read */
  protected boolean checkReadNullSave(String request, Object entity, Object filter, Object result)
  {
    return checkReadNullSave(request, entity, filter, result, null);
  }

  /** false, and logged, when nothing was read */
  protected boolean checkReadNullSave(String request, Object entity, Object filter, Object result, Object id)
  {
    if (result != null) return true;
    log.info(getModuleReg() + "." + request + ": no " + entity + "(" + id + ") found for " + filter);
    return false;
  }

  /** false, and logged, when nothing was written */
  protected boolean checkWriteNullSave(String request, Object entity, Object id, String name, int count)
  {
    if (count != 0) return true;
    raiseWriteNullSave(request, entity, id, name);
    return false;
  }

  /** logs that an entity to write was not found */
  protected void raiseWriteNullSave(String request, Object entity, Object id, String name)
  {
    log.warn(getModuleReg() + "." + request + ": no " + entity + "(" + id + ") '" + name + "' written");
  }

  protected ChainError errorDataNotFound(String request, Object entity, Object id, String name)
  {
    return new ChainError(getModuleReg(), request, "No " + entity + "(" + id + ") '" + name + "' found", null);
  }

  /** no container transaction to end here: each statement commits on its own */
  protected void rollback()
  {
    log.warn(getModuleReg() + ": rollback requested, statements already committed");
  }

  /** sign-in stand-in: the calling user is the one that the setting chain.userId names */
  protected long getCallersUserId()
  {
    return Long.getLong("chain.userId", 1L);
  }
}
