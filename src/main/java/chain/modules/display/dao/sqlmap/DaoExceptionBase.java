/*
 * Checked base exception for DAO failures; subclasses expose the failed statement id and its
 * parameter through the two abstract getters.
 */
package chain.modules.display.dao.sqlmap;

public abstract class DaoExceptionBase extends Exception {
    protected DaoExceptionBase() {
    }

    protected DaoExceptionBase(String message) {
        super(message);
    }

    protected DaoExceptionBase(String message, Throwable cause) {
        super(message, cause);
    }

    abstract public String getQueryId();

    abstract public Object getParameter();

}
