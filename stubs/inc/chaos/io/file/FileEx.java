/* Stand-in for the inc.chaos library of the chain framework's maker, written from the display module's calls. */
package inc.chaos.io.file;

/**
 * checked error of a file operation
 */
public class FileEx extends Exception
{
  public FileEx(String message, Throwable cause)
  {
    super(message, cause);
  }
}
