// Stand-in for the BI Beans sanity test of the same name: checks that each database connection answers.
package oracle.dss.dataSource.bi;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Properties;

import junit.framework.TestCase;

/**
 * Opens each connection named in connections.properties over JDBC and checks that it answers.
 */
public abstract class DBInfrastructureIsGoodTest extends TestCase
{
    /**
     * Says whether a BI server is checked too.
     *
     * @return true to check the BI server as well
     */
    public abstract boolean testBIConnection();

    /**
     * Checks every connection, then the BI server when asked to.
     */
    public void testConnections() throws Exception {
        Properties connections = new Properties();
        InputStream in = getClass().getClassLoader().getResourceAsStream("connections.properties");
        assertNotNull("connections.properties is not on the classpath", in);
        connections.load(in);
        in.close();
        assertFalse("connections.properties names no connection", connections.isEmpty());
        for (String name : connections.stringPropertyNames()) {
            Connection connection = DriverManager.getConnection(connections.getProperty(name));
            ResultSet rs = connection.createStatement().executeQuery("SELECT COUNT(*) FROM SALES");
            assertTrue(name + " does not answer", rs.next() && rs.getInt(1) > 0);
            connection.close();
        }
        if (testBIConnection()) {
            fail("This stand-in has no BI server to check");
        }
    }
}
