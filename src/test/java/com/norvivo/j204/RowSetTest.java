/*
 * Drives J204RowSet, which connects from its own URL, user and password, runs a stored query
 * command with parameters, and moves through the rows while telling listeners of cursor moves. A
 * table made once before all tests gives three rows in group 1 and one in group 2. The tests cover
 * running again with new parameters, row limits, reconnecting after close or a change of user,
 * refusal of commands that are not queries, and a BeanInfo whose properties all round-trip through
 * their read and write methods.
 */
package com.norvivo.j204;

import static org.junit.jupiter.api.Assertions.*;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.sql.RowSetEvent;
import javax.sql.RowSetListener;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job 18: the row set runs its query command and moves through the rows; its BeanInfo. */
class RowSetTest {

    @BeforeAll
    static void table() throws Exception {
        // Rows are ID 1 to 4 with NAME as their words and AMT 1.25, 2.5, 3 and 4; only ID 4 is in
        // group 2.
        try (Connection c = DriverManager.getConnection(StandIn.url() + "/sql/r18/pw");
             Statement s = c.createStatement()) {
            s.executeUpdate("CREATE TABLE R18_T (ID INTEGER, GRP INTEGER, NAME VARCHAR(10), AMT DECIMAL(6,2))");
            s.executeUpdate("INSERT INTO R18_T VALUES (1, 1, 'one', 1.25), (2, 1, 'two', 2.5),"
                          + " (3, 1, 'three', 3), (4, 2, 'four', 4)");
        }
    }

    /**
     * Each call gives a new row set whose URL ends at /sql, with user and password set as
     * properties rather than in the path.
     */
    private static J204RowSet rowSet() throws Exception {
        J204RowSet rs = new J204RowSet();
        rs.setUrl(StandIn.url() + "/sql");
        rs.setUsername("r18");
        rs.setPassword("pw");
        return rs;
    }

    @Test
    void runsItsQueryAndTellsListenersOfEachMove() throws Exception {
        J204RowSet rs = rowSet();
        // Scroll-insensitive so previous, first, last and absolute work below.
        rs.setType(ResultSet.TYPE_SCROLL_INSENSITIVE);
        rs.setCommand("SELECT ID, NAME, AMT FROM R18_T WHERE GRP = ? ORDER BY ID");
        // A parameter can be bound only after setCommand, as refusesCommandsThatAreNotQueries
        // shows.
        rs.setInt(1, 1);
        List<RowSetEvent> moves = new ArrayList<>();
        // Only cursorMoved records events; the other two callbacks ignore theirs.
        RowSetListener l = new RowSetListener() {
            public void rowSetChanged(RowSetEvent e) { }
            public void rowChanged(RowSetEvent e) { }
            public void cursorMoved(RowSetEvent e) { moves.add(e); }
        };
        rs.addRowSetListener(l);
        rs.execute();
        assertTrue(rs.hasResultSet());
        assertTrue(rs.next());
        assertEquals(1, rs.getInt(1));
        assertEquals("one", rs.getString("NAME"));
        // Rescaling 1.25 to one place gives 1.3, rounding the 5 upward; three places pad it to
        // 1.250.
        assertEquals(new BigDecimal("1.3"), rs.getBigDecimal(3, 1));
        assertEquals(new BigDecimal("1.250"), rs.getBigDecimal("AMT", 3));
        assertTrue(rs.next());
        assertTrue(rs.next());
        assertEquals("three", rs.getString(2));
        assertFalse(rs.next());                  // past the end: no event
        assertTrue(rs.previous());
        assertEquals(3, rs.getInt(1));
        assertTrue(rs.first());
        assertEquals("one", rs.getString(2));
        assertTrue(rs.last());
        assertEquals(3, rs.getRow());
        assertTrue(rs.absolute(2));
        assertEquals("two", rs.getString(2));
        // Seven moves: three successful next calls, then previous, first, last and absolute; the
        // next that ran past the end sent none.
        assertEquals(7, moves.size());
        // Events carry the row set itself as their source.
        assertSame(rs, moves.get(0).getSource());

        // Again with new parameter values, after clearing the old ones.
        rs.clearParameters();
        rs.setInt(1, 2);
        rs.execute();
        assertTrue(rs.next());
        assertEquals("four", rs.getString(2));
        assertFalse(rs.next());
        rs.setInt(1, 1);
        // The new row limit takes effect at the next execute, leaving one of the three group-1
        // rows.
        rs.setMaxRows(1);
        rs.execute();
        assertTrue(rs.next());
        assertEquals("one", rs.getString(2));
        assertFalse(rs.next());                  // the new max rows holds
        rs.close();
        // Close ends the cursor, so next fails until execute runs again.
        assertThrows(SQLException.class, rs::next);
        rs.execute();                            // connects again
        assertTrue(rs.next());
        assertEquals("one", rs.getString(2));
        // f_conn is the connection in use, kept to check it is closed when the user changes.
        SQLConnection first = rs.f_conn;
        rs.setUsername("r18b");
        rs.execute();                            // as the new user, on a new connection
        assertTrue(first.isClosed());
        assertTrue(rs.next());
        rs.close();
    }

    @Test
    void refusesCommandsThatAreNotQueries() throws Exception {
        J204RowSet rs = rowSet();
        // setInt fails while no command is set.
        assertThrows(SQLException.class, () -> rs.setInt(1, 1));   // no command yet
        // Each data-changing command is refused by setCommand, and getCommand stays null
        // afterwards, so a refused command is not stored.
        for (String sql : new String[]{"UPDATE R18_T SET NAME = ? WHERE ID = 1",
                                       "INSERT INTO R18_T VALUES (9, 9, 'nine')",
                                       "DELETE FROM R18_T WHERE ID = ?"})
            assertThrows(SQLException.class, () -> rs.setCommand(sql), sql);
        assertNull(rs.getCommand());
        rs.setCommand("SELECT NAME FROM R18_T WHERE ID = ?");
        // The command has one marker, so index 2 is out of range.
        assertThrows(SQLException.class, () -> rs.setString(2, "x"));
        rs.setString(1, "4");
        rs.execute();
        assertTrue(rs.next());
        assertEquals("four", rs.getString(1));
        // The type was never set, so the result is forward only and previous fails.
        assertThrows(SQLException.class, rs::previous);            // forward only
        // f_stmt is the statement behind the current result; each execute must close the one
        // before, also when the same command is set twice.
        SQLStatement last = rs.f_stmt;
        for (String cmd : new String[] {"SELECT ID FROM R18_T", "COMMIT", "COMMIT"}) {
            rs.setCommand(cmd);
            rs.execute();
            assertTrue(last.isClosed(), cmd);                      // the statement it replaces
            last = rs.f_stmt;
        }
        rs.close();

        J204RowSet empty = rowSet();
        empty.setCommand("SELECT NAME FROM R18_T");
        empty.setUsername(new String());
        // execute refuses with the missing-information message naming the user id item, built by
        // Fmt from the same keys.
        SQLException e = assertThrows(SQLException.class, empty::execute);
        assertEquals(Fmt.msg("ROS_MISSINGINFO", Fmt.msg("ROS_INFO_UID")), e.getMessage());
    }

    @Test
    void beanInfoDescribesWorkingProperties() throws Exception {
        // Properties found by the standard Introspector, which picks up J204RowSetBeanInfo by its
        // name, must match the declared list in number and in their read and write methods.
        BeanInfo bi = Introspector.getBeanInfo(J204RowSet.class);
        PropertyDescriptor[] declared = new J204RowSetBeanInfo().getPropertyDescriptors();
        Map<String, PropertyDescriptor> found = new HashMap<>();
        for (PropertyDescriptor pd : bi.getPropertyDescriptors()) found.put(pd.getName(), pd);
        assertEquals(declared.length, found.size());

        // One value per declared property; a property with no entry fails the assertNotNull below.
        Map<String, Object> values = new HashMap<>();
        values.put("url", StandIn.url() + "/sql");
        values.put("username", "BEAN");
        values.put("password", "PW");
        values.put("command", "SELECT NAME FROM R18_T");
        values.put("escapeProcessing", true);
        values.put("fetchSize", 1);
        values.put("maxFieldSize", 100);
        values.put("maxRows", 2);
        values.put("readOnly", true);
        values.put("transactionIsolation", Connection.TRANSACTION_SERIALIZABLE);
        values.put("type", ResultSet.TYPE_SCROLL_INSENSITIVE);
        values.put("holdability", ResultSet.HOLD_CURSORS_OVER_COMMIT);
        values.put("autoCommit", false);
        // Cast so the boxed value compares equal to what the read method returns.
        values.put("dirtyData", (int) J204Connection.CNVE_ERROR);
        J204RowSet rs = new J204RowSet();
        for (PropertyDescriptor pd : declared) {
            PropertyDescriptor p = found.get(pd.getName());
            assertNotNull(p, pd.getName());
            assertEquals(pd.getReadMethod(), p.getReadMethod());
            assertEquals(pd.getWriteMethod(), p.getWriteMethod());
            Object v = values.get(p.getName());
            assertNotNull(v, p.getName());
            // Each value is written through its setter and must read back equal.
            p.getWriteMethod().invoke(rs, v);
            assertEquals(v, p.getReadMethod().invoke(rs), p.getName());
        }
        // maxRows 2 caps the four names at two rows, and the scroll-insensitive type lets last
        // reach row 2.
        rs.execute();
        assertTrue(rs.last());
        assertEquals(2, rs.getRow());
        rs.close();
    }
}
