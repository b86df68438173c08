/*
 * Loads a connection's members once and caches them by Dimension.key, linking each to its parent
 * in a second pass. readSales calls getMetadataManager first, then uses that map to turn each
 * SALES dimension column into Member objects. Both methods share one JDBC connection, opened on
 * first use from the URL that connections.properties gives for the connection name. release closes
 * that connection and forgets it, so the next query opens a new one.
 */
package oracle.dss.adfm.bimodel;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The BI application model over a BIBDEMO connection: its members and its SALES rows.
 */
public class BIAppModel
{
    /**
     * logp records the source class and method explicitly, so a load failure is reported as coming
     * from getMetadataManager.
     */
    private static final Logger s_logger = Logger.getLogger(BIAppModel.class.getPackage().getName());

    private String m_connectionName;
    private Connection m_connection = null;
    private Map<String, Member> m_members = null;

    /**
     * @param connectionName the connection's name in connections.properties
     */
    public BIAppModel(String connectionName) {
        m_connectionName = connectionName;
    }

    /**
     * Loads the members once; a failure is logged from here, then thrown.
     *
     * @return the members by value, in the order of the MEMBERS table
     */
    public Map<String, Member> getMetadataManager() {
        if (m_members == null) {
            try {
                Map<String, Member> members = new LinkedHashMap<String, Member>();
                // Parent keys are held aside because a parent's row may come after its child's in
                // ID order, so links can only be made once every member is in the map.
                Map<Member, String> parentKeys = new HashMap<Member, String>();
                try (Statement statement = getConnection().createStatement();
                     ResultSet rs = statement.executeQuery(
                         "SELECT DIMENSION, LEVEL_NAME, MEMBER_KEY, LABEL, PARENT_KEY FROM MEMBERS ORDER BY ID")) {
                    while (rs.next()) {
                        Member member = new Member(rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4));
                        // Members equal by value, so a later row with the same Dimension.key
                        // replaces the earlier one in both maps.
                        members.put(member.getValue(), member);
                        parentKeys.put(member, rs.getString(5));
                    }
                }
                for (Member member : members.values()) {
                    // The parent is looked up only within the member's own dimension; a parent key
                    // with no matching member leaves the member a root.
                    Member parent = members.get(member.getDimension() + "." + parentKeys.get(member));
                    if (parent != null) {
                        member.setParent(parent);
                    }
                }
                // The cache is set only after the whole load succeeds, so a failed load leaves it
                // null and the next call tries again.
                m_members = members;
            }
            catch (Exception e) {
                // This catches failures to read connections.properties as well as SQL errors; for
                // example, an unknown connection name gives a null URL, which DriverManager
                // refuses.
                s_logger.logp(Level.SEVERE, BIAppModel.class.getName(), "getMetadataManager",
                              "Cannot load the members of connection " + m_connectionName, e);
                throw new IllegalStateException("Cannot load the members of connection " + m_connectionName, e);
            }
        }
        return m_members;
    }

    /**
     * Reads the SALES rows: each maps a dimension to its leaf member and a measure's key to its value.
     *
     * @return the rows
     */
    public List<Map<String, Object>> readSales() throws IOException, SQLException {
        Map<String, Member> members = getMetadataManager();
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        try (Statement statement = getConnection().createStatement();
             ResultSet rs = statement.executeQuery("SELECT * FROM SALES")) {
            ResultSetMetaData md = rs.getMetaData();
            // The array has one extra slot so that JDBC's 1-based column numbers index it
            // directly; columns that name no dimension, the measures, stay null.
            String[] dimensions = new String[md.getColumnCount() + 1];
            for (Member member : members.values()) {
                for (int i = 1; i <= md.getColumnCount(); i++) {
                    // Columns match dimensions ignoring case, but rows are keyed by the dimension
                    // as Member spells it, so the column GEOGRAPHY maps to Geography.
                    if (member.getDimension().equalsIgnoreCase(md.getColumnLabel(i))) {
                        dimensions[i] = member.getDimension();
                    }
                }
            }
            while (rs.next()) {
                Map<String, Object> row = new HashMap<String, Object>();
                for (int i = 1; i <= md.getColumnCount(); i++) {
                    if (dimensions[i] != null) {
                        // A key with no member puts null in the row for that dimension.
                        row.put(dimensions[i], members.get(dimensions[i] + "." + rs.getString(i)));
                    }
                    else {
                        // Measure values are keyed by the column label as the database reports it,
                        // which BIQuery.sum matches against a Measures member's key.
                        row.put(md.getColumnLabel(i), rs.getObject(i));
                    }
                }
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * Closes the connection.
     */
    public void release() {
        try {
            if (m_connection != null) {
                m_connection.close();
            }
        }
        catch (SQLException e) {
            s_logger.log(Level.WARNING, "Cannot close connection " + m_connectionName, e);
        }
        // The field is cleared even when close fails, so the next getConnection opens a fresh
        // connection.
        m_connection = null;
    }

    private Connection getConnection() throws IOException, SQLException {
        if (m_connection == null) {
            Properties connections = new Properties();
            try (InputStream in = BIAppModel.class.getClassLoader().getResourceAsStream("connections.properties")) {
                connections.load(in);
            }
            m_connection = DriverManager.getConnection(connections.getProperty(m_connectionName));
        }
        return m_connection;
    }
}
