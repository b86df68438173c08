// Stand-in for the BI Beans marker interface of the same name.
package oracle.dss.dataSource;

/**
 * Marks a test that checks the test infrastructure itself.
 */
public interface SanityTest
{
}
