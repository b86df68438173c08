// Stand-in for the javatools test annotation of the same name: marks a test of the short regression group.
package oracle.javatools.test;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a test class as a member of the short regression group.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface SRG
{
}
