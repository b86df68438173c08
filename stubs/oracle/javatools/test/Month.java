// Stand-in for the javatools test enum of the same name: the months an Exempt date names.
package oracle.javatools.test;

/**
 * The month of an {@link Exempt} date.
 */
public enum Month
{
    JANUARY, FEBRUARY, MARCH, APRIL, MAY, JUNE, JULY, AUGUST, SEPTEMBER, OCTOBER, NOVEMBER, DECEMBER
}
