/* Stand-in for the chain framework (chain.anno), written from the display module's calls. */
package chain.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * marks a method as a request of a chain service
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ChainRequest
{
  /** the request name */
  String value();
}
