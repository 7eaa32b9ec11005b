/*
 * Opens command connections through DriverManager, or directly over a server started in the test,
 * and reads each command's output lines as rows of one column. The tests check how a command
 * string is split at the end-of-command character and its spacing folded, that SQL-only calls are
 * refused, and how closing and a lost server are handled.
 */
package com.norvivo.j204;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import dbserver.StandInServer;
import org.junit.jupiter.api.Test;

/** Job 3: a command (rcl) connection sends commands and reads their output lines back. */
class RclConnectionTest {

    /**
     * Collects column 1 of every remaining row, leaving the cursor after the last.
     */
    private static List<String> lines(ResultSet rs) throws SQLException {
        List<String> l = new ArrayList<>();
        while (rs.next()) l.add(rs.getString(1));
        return l;
    }

    @Test
    void commandsRunAndTheirOutputLinesComeBack() throws Exception {
        // The /rcl/ path yields an RCLConnection, and eoc=! makes '!' end each command.
        Connection c = DriverManager.getConnection(StandIn.url() + "/rcl/U7/PW/eoc=!");
        assertTrue(c instanceof RCLConnection);

        Statement s = c.createStatement();
        // A single command with no trailing '!' still runs, and its output is one line equal to
        // the command.
        assertEquals(List.of("VIEW TIME"), lines(s.executeQuery("VIEW TIME")));
        // several commands, and line ends and runs of spaces folded outside quotes
        assertEquals(List.of("OPEN FILE A", "DISPLAY 'x  y' Z"),
                     lines(s.executeQuery("OPEN   FILE A!DISPLAY" + System.lineSeparator() + "'x  y'  Z!")));

        // A scroll-insensitive statement gives a result that can go back with first after being
        // read to the end.
        Statement si = c.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
        assertEquals(ResultSet.TYPE_SCROLL_INSENSITIVE, si.getResultSetType());
        ResultSet rs = si.executeQuery("ONE!TWO!THREE");
        assertEquals(List.of("ONE", "TWO", "THREE"), lines(rs));
        assertTrue(rs.first());
        assertEquals("ONE", rs.getString(1));

        // the stand-in echoes the command; the eoc '!' leaves the ';' in it
        assertEquals("VIEW VERSION;", ((RCLConnection) c).getServerVersion());

        // Commit, prepared statements, metadata and updates belong to SQL connections and fail
        // here.
        assertThrows(SQLException.class, c::commit);
        assertThrows(SQLException.class, () -> c.prepareStatement("VIEW TIME"));
        assertThrows(SQLException.class, c::getMetaData);
        assertThrows(SQLException.class, () -> s.executeUpdate("VIEW TIME"));

        s.close();
        si.close();
        assertTrue(s.isClosed());
        assertThrows(SQLException.class, () -> s.executeQuery("VIEW TIME"));
        Statement t = c.createStatement();
        c.close();
        assertTrue(c.isClosed());
        t.close();                               // after its connection
        assertTrue(t.isClosed());
    }

    @Test
    void aFailedVersionCommandClosesItsStatement() throws Exception {
        StandIn.url();
        StandInServer srv = StandInServer.start(0);
        Statement[] made = new Statement[1];
        // The subclass records each statement the connection creates, so the test can check the
        // one used by getServerVersion.
        RCLConnection c = new RCLConnection(new SNAProtocol(new TCPNetwork("localhost", srv.getPort())),
                new Url("jdbc:j204://localhost:" + srv.getPort() + "/rcl/U7/PW")) {
            public Statement createStatement() throws SQLException {
                return made[0] = super.createStatement();
            }
        };
        // With the server stopped the version command fails; getServerVersion returns an empty
        // string and closes the statement it made.
        srv.close();
        assertEquals("", c.getServerVersion());
        assertTrue(made[0].isClosed());
    }

    @Test
    void anEmptyEndOfCommandIsRefused() throws Exception {
        // eoc with nothing after '=' fails the connect.
        assertThrows(SQLException.class,
                     () -> DriverManager.getConnection(StandIn.url() + "/rcl/U7/PW/eoc="));
    }
}
