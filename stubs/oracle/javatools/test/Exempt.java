// Stand-in for the javatools test annotation of the same name: records the date a test was exempted on.
package oracle.javatools.test;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Records the date on which a test class was exempted.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Exempt
{
    int day();

    Month month();

    int year();
}
