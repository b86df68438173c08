// Stand-in for the BI Beans JUnit runner of the same name: runs the JUnit 3 style test classes.
package oracle.dss.dataSource;

import org.junit.internal.runners.JUnit38ClassRunner;

/**
 * Runs a JUnit 3 style test class under JUnit 4.
 */
public class DvtBIRunner extends JUnit38ClassRunner
{
    public DvtBIRunner(Class<?> klass) {
        super(klass);
    }
}
