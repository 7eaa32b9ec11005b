/*
 * Checks that J204DataSource builds SQL connections from its setters. Isolation, holdability and
 * user reach each connection it hands out, and getConnection(user, password) also replaces the
 * stored user. A missing URL, user or password makes getConnection fail with a message naming that
 * setting.
 */
package com.norvivo.j204;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import org.junit.jupiter.api.Test;

/** Job 17: the data source hands out SQL connections built from its settings. */
class DataSourceTest {

    @Test
    void connectsWithItsSettings() throws Exception {
        // A fresh data source per test, so nothing set here leaks into refusesWithoutUrlOrUser.
        J204DataSource ds = new J204DataSource();
        ds.setUrl(StandIn.url() + "/sql");
        ds.setUser("ds1");
        ds.setPassword("pw");
        ds.setTransactionIsolation(Connection.TRANSACTION_SERIALIZABLE);
        ds.setHoldability(ResultSet.HOLD_CURSORS_OVER_COMMIT);
        ds.setDirtyData(1);
        try (Connection c = ds.getConnection(); Statement s = c.createStatement()) {
            assertEquals(Connection.TRANSACTION_SERIALIZABLE, c.getTransactionIsolation());
            assertEquals(ResultSet.HOLD_CURSORS_OVER_COMMIT, c.getHoldability());
            // The user comes back upper-cased: "ds1" is set and "DS1" is reported.
            assertEquals("DS1", c.getMetaData().getUserName());
            s.executeUpdate("CREATE TABLE D17_T (ID INTEGER, NAME VARCHAR(10))");
            s.executeUpdate("INSERT INTO D17_T VALUES (1, 'one')");
            // The nested try closes the result set before the statement and connection of the
            // outer try.
            try (ResultSet rs = s.executeQuery("SELECT NAME FROM D17_T WHERE ID = 1")) {
                assertTrue(rs.next());
                assertEquals("one", rs.getString(1));
            }
        }
        // The user given here stays on the data source for later connections.
        try (Connection c = ds.getConnection("ds2", "pw2")) {
            assertEquals("DS2", c.getMetaData().getUserName());
        }
        // getUser reports the upper-cased "DS2", so the two-argument getConnection stores the user
        // as the connection received it.
        assertEquals("DS2", ds.getUser());
        // 99 matches no ResultSet holdability constant, so the setter throws rather than storing
        // it.
        assertThrows(SQLException.class, () -> ds.setHoldability(99));
    }

    @Test
    void refusesWithoutUrlOrUser() throws Exception {
        J204DataSource noUrl = new J204DataSource();
        noUrl.setUser("u");
        noUrl.setPassword("p");
        SQLException e = assertThrows(SQLException.class, noUrl::getConnection);
        // The exception message is passed as the failure text, so a mismatch shows what was
        // actually said.
        assertTrue(e.getMessage().contains(Fmt.msg("ROS_INFO_URL")), e.getMessage());

        J204DataSource noUser = new J204DataSource();
        noUser.setUrl(StandIn.url() + "/sql");
        // With a URL but no user, the message names the user setting instead.
        e = assertThrows(SQLException.class, noUser::getConnection);
        assertTrue(e.getMessage().contains(Fmt.msg("ROS_INFO_UID")), e.getMessage());

        noUser.setUser("u");
        noUser.setPassword(new String());   // empty, though not the "" constant
        e = assertThrows(SQLException.class, noUser::getConnection);
        assertTrue(e.getMessage().contains(Fmt.msg("ROS_INFO_PWD")), e.getMessage());

        // setUrl checks the URL as soon as it is set, so this URL fails here and not at
        // getConnection.
        assertThrows(SQLException.class, () -> new J204DataSource().setUrl("jdbc:j204://localhost"));
    }
}
