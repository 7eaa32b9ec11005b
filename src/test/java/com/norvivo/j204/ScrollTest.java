/*
 * Checks J204ResultSetScroll over a ten-row table whose N values equal their row positions, with
 * fetch sizes small enough that the rows arrive in several blocks. One connection opened before
 * all tests and closed after them is shared; a plain statement and a prepared statement with a
 * parameter each move forward, backward, absolutely and relatively, and past both ends.
 */
package com.norvivo.j204;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job 8: scrollable results over more rows than one fetch block. */
class ScrollTest {

    /**
     * Shared by both tests; opened in setUp and closed in tearDown.
     */
    private static Connection f_conn;

    @BeforeAll
    static void setUp() throws Exception {
        f_conn = DriverManager.getConnection(StandIn.url() + "/sql/USER1/PW");
        try (Statement s = f_conn.createStatement()) {
            s.executeUpdate("CREATE TABLE S6S_SCROLL (N INTEGER)");
            // One INSERT per row, so N runs 1 to 10.
            for (int i = 1; i <= 10; i++) {
                s.executeUpdate("INSERT INTO S6S_SCROLL VALUES (" + i + ")");
            }
        }
    }

    @AfterAll
    static void tearDown() throws Exception {
        f_conn.close();
    }

    /**
     * Since N equals its row position, one number checks both getRow and the column value.
     */
    private static void at(ResultSet rs, int row) throws Exception {
        assertEquals(row, rs.getRow());
        assertEquals(row, rs.getInt(1));
    }

    @Test
    void statementScrollsBothWaysAcrossFetchBlocks() throws Exception {
        Statement s = f_conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
        // Three rows per fetch splits the ten rows into blocks of 3, 3, 3 and 1.
        s.setFetchSize(3);
        ResultSet rs = s.executeQuery("SELECT N FROM S6S_SCROLL ORDER BY N");
        assertTrue(rs instanceof J204ResultSetScroll);
        assertEquals(ResultSet.TYPE_SCROLL_INSENSITIVE, rs.getType());

        assertFalse(rs.previous());              // before the first row stays there
        assertTrue(rs.isBeforeFirst());
        assertTrue(rs.next());
        assertTrue(rs.next());
        at(rs, 2);
        assertTrue(rs.absolute(5));              // beyond the first block
        at(rs, 5);
        assertFalse(rs.isLast());
        assertTrue(rs.relative(2));
        at(rs, 7);
        assertTrue(rs.relative(-3));
        at(rs, 4);
        // From row 4, moving back 7 would land at -3, so the cursor stops before the first row and
        // returns false.
        assertFalse(rs.relative(-7));            // past the start: before the first row
        assertTrue(rs.isBeforeFirst());
        // A negative absolute counts from the end: -3 of 10 rows is row 8.
        assertTrue(rs.absolute(-3));
        at(rs, 8);
        assertTrue(rs.last());
        at(rs, 10);
        assertTrue(rs.isLast());
        assertFalse(rs.next());
        assertTrue(rs.isAfterLast());
        assertTrue(rs.previous());
        at(rs, 10);
        assertTrue(rs.first());
        at(rs, 1);
        assertTrue(rs.isFirst());
        assertFalse(rs.previous());
        assertTrue(rs.isBeforeFirst());
        // Row 11 does not exist: the cursor goes after the last row and getRow reports 0.
        assertFalse(rs.absolute(11));
        assertTrue(rs.isAfterLast());
        assertEquals(0, rs.getRow());
        rs.beforeFirst();
        assertTrue(rs.next());
        at(rs, 1);
        rs.afterLast();
        assertTrue(rs.isAfterLast());
        assertTrue(rs.previous());
        at(rs, 10);
        // -11 lies beyond the first row counting from the end, so the cursor goes before the first
        // row.
        assertFalse(rs.absolute(-11));
        assertTrue(rs.isBeforeFirst());
        rs.close();
        s.close();
    }

    @Test
    void preparedStatementScrollsItsParameterisedResult() throws Exception {
        PreparedStatement ps = f_conn.prepareStatement("SELECT N FROM S6S_SCROLL WHERE N > ? ORDER BY N",
                ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
        // N > 4 selects 5 to 10: six rows, fetched two at a time.
        ps.setFetchSize(2);
        ps.setInt(1, 4);
        ResultSet rs = ps.executeQuery();
        assertTrue(rs instanceof J204ResultSetScroll);
        // Row 6 holds 10, and row 2 holds 6.
        assertTrue(rs.last());
        assertEquals(6, rs.getRow());
        assertEquals(10, rs.getInt(1));
        assertTrue(rs.absolute(2));
        assertEquals(6, rs.getInt(1));
        assertTrue(rs.previous());
        assertEquals(5, rs.getInt(1));
        rs.close();

        // Rebinding and executing gives a fresh result; with N > 10 nothing matches, so every move
        // returns false.
        ps.setInt(1, 10);                        // no rows at all
        rs = ps.executeQuery();
        assertFalse(rs.next());
        assertFalse(rs.first());
        assertFalse(rs.last());
        rs.beforeFirst();
        assertFalse(rs.isLast());                // no last row to be on
        ps.close();
    }
}
