/*
 * Opens SQL connections through DriverManager with options appended to the URL path and checks
 * their effects: isolation, cursor holdability, handling of characters the host cannot encode,
 * commit and rollback as seen from a second connection, and cursors kept or dropped over a commit.
 * Two tests build failures by hand, one with a socket that answers a cut-off header and one with a
 * network whose write throws. Another stops a server in the middle of a transaction to check that
 * calls fail and close still closes.
 */
package com.norvivo.j204;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import dbserver.StandInServer;
import org.junit.jupiter.api.Test;

/** Jobs 2, 12 and 13: SQL connections, their URL options, transactions and cursors held over a commit. */
class SqlConnectionTest {

    /**
     * opts is appended as extra path segments, such as "/iso=sr/csr=preserve"; an empty string
     * connects with defaults.
     */
    private static Connection connect(String opts) throws Exception {
        return DriverManager.getConnection(StandIn.url() + "/sql/USER1/PW" + opts);
    }

    /**
     * Counts through c, so the result shows what that connection can see.
     */
    private static int count(Connection c, String table) throws SQLException {
        try (Statement s = c.createStatement(); ResultSet rs = s.executeQuery("SELECT COUNT(*) FROM " + table)) {
            assertTrue(rs.next());
            return rs.getInt(1);
        }
    }

    @Test
    void connectsWithOptionsAndCloses() throws Exception {
        Properties p = new Properties();
        p.setProperty("user", "user1");
        p.setProperty("password", "pw");
        // User and password come from the Properties object, since the URL ends at /sql.
        try (Connection c = DriverManager.getConnection(StandIn.url() + "/sql", p)) {
            assertFalse(c.isClosed());
            // With no options: read committed, and cursors closed at commit.
            assertEquals(Connection.TRANSACTION_READ_COMMITTED, c.getTransactionIsolation());
            assertEquals(ResultSet.CLOSE_CURSORS_AT_COMMIT, c.getHoldability());
            c.createStatement().executeUpdate("CREATE TABLE S5_CONN (V VARCHAR(10))");
            // a character with no host code: replaced by default, left out with cnve=skip,
            // refused with cnve=error
            c.createStatement().executeUpdate("INSERT INTO S5_CONN VALUES ('A' || CHAR(8364) || 'B')");
            ResultSet rs = c.createStatement().executeQuery("SELECT V FROM S5_CONN");
            assertTrue(rs.next());
            // Length 3 means the character was replaced by one other character rather than
            // dropped.
            assertEquals(3, rs.getString(1).length());
            // updatable concurrency is refused with the holdability given too
            assertThrows(SQLException.class, () -> c.prepareStatement("SELECT V FROM S5_CONN",
                    ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE, ResultSet.CLOSE_CURSORS_AT_COMMIT));
        }

        // iso=sr gives serializable, csr=preserve holds cursors over commit, and cnve=skip drops
        // the character, leaving "AB".
        Connection c = connect("/iso=sr/csr=preserve/cnve=skip");
        assertEquals(Connection.TRANSACTION_SERIALIZABLE, c.getTransactionIsolation());
        assertEquals(ResultSet.HOLD_CURSORS_OVER_COMMIT, c.getHoldability());
        ResultSet rs = c.createStatement().executeQuery("SELECT V FROM S5_CONN");
        assertTrue(rs.next());
        assertEquals("AB", rs.getString(1));
        c.close();
        assertTrue(c.isClosed());
        // A closed connection refuses to create statements.
        assertThrows(SQLException.class, () -> c.createStatement().executeQuery("SELECT V FROM S5_CONN"));

        try (Connection e = connect("/cnve=error")) {
            ResultSet r = e.createStatement().executeQuery("SELECT V FROM S5_CONN");
            // The error comes at next, not at executeQuery, and carries SQL state 22005.
            SQLException x = assertThrows(SQLException.class, r::next);
            assertEquals("22005", x.getSQLState());
        }
    }

    @Test
    void aBrokenLinkIsAnErrorAndIsClosed() throws Exception {
        // Loads the driver class before DriverManager is given a j204 URL; this test makes no
        // StandIn.url() call first.
        Class.forName("com.norvivo.j204.J204Driver");
        // Port 0 lets the system choose a free port; a backlog of 1 on the loopback address keeps
        // the listener local.
        try (ServerSocket ss = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {   // takes the session start, answers 4 bytes of a 6-byte header, closes
                try (Socket s = ss.accept()) {
                    // Reads 9 bytes so the reply below follows the client's first request.
                    s.getInputStream().readNBytes(9);
                    s.getOutputStream().write(new byte[] {0, 3, 0, 0});
                } catch (IOException e) { }
            }).start();
            // Connecting must fail with the end-of-stream message, since the reply stops short of
            // a full header.
            SQLException x = assertThrows(SQLException.class, () -> DriverManager.getConnection(
                    "jdbc:j204://localhost:" + ss.getLocalPort() + "/sql/USER1/PW"));
            assertTrue(x.getMessage().contains(Fmt.msg("NET_EOF")), x.getMessage());
        }

        // a logoff that fails still closes the network
        boolean[] closed = {false};
        // A Network whose every write fails and whose close only records that it ran.
        Network net = new Network() {
            int getResponseLen() { return 0; }
            int getRequestLen() { return 0; }
            void write(OutBuf buf) throws SQLException { throw new SQLException("link down"); }
            int read(InBuf buf) { return 0; }
            int read(InBuf buf, int len) { return 0; }
            int read(InBuf buf, int offset, int len) { return 0; }
            void close() { closed[0] = true; }
        };
        // close writes the logoff, which throws, and the network must be closed all the same.
        assertThrows(SQLException.class, () -> new SNAProtocol(net).close(this));
        assertTrue(closed[0]);
    }

    @Test
    void transactionsCommitAndRollBack() throws Exception {
        // b is a second session that shows what a has committed.
        try (Connection a = connect(""); Connection b = connect("")) {
            assertTrue(a.getAutoCommit());
            a.createStatement().executeUpdate("CREATE TABLE S5_TX (N INTEGER)");
            a.setAutoCommit(false);
            a.createStatement().executeUpdate("INSERT INTO S5_TX VALUES (1)");
            // a's insert is uncommitted, so b counts 0 until the commit.
            assertEquals(0, count(b, "S5_TX"));
            a.commit();
            assertEquals(1, count(b, "S5_TX"));
            a.createStatement().executeUpdate("INSERT INTO S5_TX VALUES (2)");
            a.rollback();
            // The rollback removes row 2, leaving 1 in a's own view.
            assertEquals(1, count(a, "S5_TX"));
            a.setReadOnly(true);
            // Read-only refuses a query that would lock rows for update.
            assertThrows(SQLException.class, () -> a.createStatement().executeQuery("SELECT N FROM S5_TX FOR UPDATE"));
            a.setReadOnly(false);

            // closing with uncommitted work rolls it back, closes, and says so
            Connection c = connect("");
            c.setAutoCommit(false);
            c.createStatement().executeUpdate("INSERT INTO S5_TX VALUES (3)");
            SQLException x = assertThrows(SQLException.class, c::close);
            // 25000 is the SQL state of the close error, and b's count of 1 shows row 3 was not
            // kept.
            assertEquals("25000", x.getSQLState());
            assertTrue(c.isClosed());
            assertEquals(1, count(b, "S5_TX"));
        }
    }

    @Test
    void preservedCursorsOutliveACommit() throws Exception {
        try (Connection c = connect("")) {
            c.createStatement().executeUpdate("CREATE TABLE S5_CSR (N INTEGER)");
            c.createStatement().executeUpdate("INSERT INTO S5_CSR VALUES (1), (2), (3)");
        }
        for (String csr : new String[] {"preserve", "drop"}) {
            try (Connection c = connect("/csr=" + csr)) {
                c.setAutoCommit(false);
                Statement s = c.createStatement();
                // One row per fetch, so rows 2 and 3 must come from the server after the commit.
                s.setFetchSize(1);
                ResultSet rs = s.executeQuery("SELECT N FROM S5_CSR ORDER BY N");
                assertTrue(rs.next());
                c.commit();
                int rows = 1;
                while (rs.next()) rows++;
                // preserve keeps the cursor open and reads all three rows; drop ends it at commit,
                // so only the row read before it counts.
                assertEquals(csr.equals("preserve") ? 3 : 1, rows, csr);
            }
        }
    }

    @Test
    void aServerThatGoesAwayFailsTheCallsAndTheCloseStillCloses() throws Exception {
        StandIn.url();
        StandInServer srv = StandInServer.start(0);
        Statement[] made = new Statement[1];
        // csr=drop as in the previous test; the subclass records each created statement for the
        // version check below.
        SQLConnection c = new SQLConnection(new SNAProtocol(new TCPNetwork("localhost", srv.getPort())),
                new Url("jdbc:j204://localhost:" + srv.getPort() + "/sql/USER1/PW/csr=drop")) {
            public Statement createStatement() throws SQLException {
                return made[0] = super.createStatement();
            }
        };
        c.createStatement().executeUpdate("CREATE TABLE S5_GONE (N INTEGER)");
        c.createStatement().executeUpdate("INSERT INTO S5_GONE VALUES (1), (2)");
        // With auto-commit off, row 3 is uncommitted when the server stops.
        c.setAutoCommit(false);
        c.createStatement().executeUpdate("INSERT INTO S5_GONE VALUES (3)");
        Statement s = c.createStatement();
        // Fetch size 1 leaves rows unread on the server after the first next.
        s.setFetchSize(1);
        ResultSet rs = s.executeQuery("SELECT N FROM S5_GONE");
        assertTrue(rs.next());
        // From here on every server call fails.
        srv.close();

        // the commit never reached the server: the cursor is not taken as closed by it
        assertThrows(SQLException.class, c::commit);
        // next still goes to the server and fails, rather than reporting the end of the rows.
        assertThrows(SQLException.class, rs::next);
        // the failed version query closes its statement
        assertEquals("", c.getServerVersion());
        assertTrue(made[0].isClosed());
        // the rollback fails, and the connection is closed all the same
        assertThrows(SQLException.class, c::close);
        assertTrue(c.isClosed());
    }
}
