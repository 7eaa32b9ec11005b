package com.norvivo.j204;

import static org.junit.jupiter.api.Assertions.*;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Job 20: the driver's log, switched on by the data source or the trace option, goes to the writer
 * given. The log is one for the whole JVM: each test connects once without a trace option, which
 * turns every log type off again, and then puts the writer back.
 */
class LogTest {

    private J204DataSource f_ds;
    private PrintWriter f_saved;
    private StringWriter f_out;

    @BeforeEach
    void redirect() throws Exception {
        f_ds = new J204DataSource();
        f_ds.setUrl(StandIn.url() + "/sql");
        f_ds.setUser("log20");
        f_ds.setPassword("pw");
        // The log writer is shared by the whole JVM, so the current one is saved to be put back
        // after the test.
        f_saved = f_ds.getLogWriter();
        f_out = new StringWriter();
        f_ds.setLogWriter(new PrintWriter(f_out));
    }

    @AfterEach
    void restore() throws Exception {
        // The connection in the next line turns every log type off, and it must run before the
        // saved writer goes back.
        f_ds.setLogType(Integer.MIN_VALUE);
        f_ds.getConnection().close();
        f_ds.setLogWriter(f_saved);
    }

    /** Runs a query and returns the log written meanwhile. */
    private String query(Connection c) throws SQLException {
        // Empties the buffer so that only this query's lines are returned.
        f_out.getBuffer().setLength(0);
        try (Statement s = c.createStatement();
             ResultSet rs = s.executeQuery("SELECT COUNT(*) FROM CATALOG.TABLES")) {
            assertTrue(rs.next());
        }
        return f_out.toString();
    }

    @Test
    void dataSourceLogTypeSelectsWhatIsWritten() throws Exception {
        // Each bit selects one kind of entry, as marked in the assertions below.
        f_ds.setLogType(64 | 128 | 4);
        f_ds.setDirtyData(J204Connection.CNVE_SKIP);
        String log;
        try (Connection c = f_ds.getConnection()) {
            // The logon entries are written while connecting, before any query runs.
            log = f_out.toString();
            assertTrue(log.contains("ctor: tpname = CCARSQL, uid = LOG20"), log);    // 64
            // The dirty-data setting shows up in the logon entry.
            assertTrue(log.contains("convert = 1"), log);
            log = query(c);
        }
        assertTrue(log.contains("SELECT COUNT(*) FROM CATALOG.TABLES"), log);       // 128
        assertTrue(log.contains("Request Prepare Statement"), log);                  // 4
        assertTrue(log.contains("0006  007812FF"), log);
        assertFalse(log.contains("Process response data"), log);                     // 16 is off
    }

    @Test
    void traceOptionOfUrlOrProperties() throws Exception {
        String url = StandIn.url() + "/sql/log20/pw";
        String log;
        // The trace option can be appended to the URL as one more path segment.
        try (Connection c = DriverManager.getConnection(url + "/trace=128")) {
            // the environment is dumped at the full mask 65535 only
            assertFalse(f_out.toString().contains(Fmt.log("ENV_DUMP")));
            log = query(c);
        }
        assertTrue(log.contains("SELECT COUNT(*) FROM CATALOG.TABLES"), log);
        assertFalse(log.contains("Request Prepare Statement"), log);
        // 128 alone logs the SQL text but no header dumps.
        assertFalse(log.contains("(GDS)"), log);

        // Both bits of 0x10008 are needed for the header dumps of each response.
        Properties p = new Properties();
        p.setProperty("trace", "0x10008");
        try (Connection c = DriverManager.getConnection(url, p)) {
            log = query(c);
        }
        assertTrue(log.contains("Process response header (GDS)"), log);
        // 0x10008 does not include 128, so the SQL text is not logged.
        assertFalse(log.contains("SELECT COUNT(*)"), log);
        // without bit 8 no response header is dumped, the logon response's neither
        f_out.getBuffer().setLength(0);
        DriverManager.getConnection(url + "/trace=0x10000").close();
        assertFalse(f_out.toString().contains(Fmt.log("RSP_DUMPLOGON")), f_out.toString());

        // Bit 1, in "all", hands DriverManager's log to the driver's writer; "none" takes it back.
        try (Connection c = DriverManager.getConnection(url + "/trace=all")) {
            DriverManager.println("said to DriverManager");
        }
        assertTrue(f_out.toString().contains("said to DriverManager"));
        assertTrue(f_out.toString().contains(Fmt.log("ENV_DUMP")));
        DriverManager.getConnection(url + "/trace=none").close();
        // "none" after "all" leaves DriverManager with no log writer.
        assertNull(DriverManager.getLogWriter());

        // A writer the application gave DriverManager stays when a connection leaves bit 1 off.
        PrintWriter app = new PrintWriter(new StringWriter());
        DriverManager.setLogWriter(app);
        DriverManager.getConnection(url).close();
        assertSame(app, DriverManager.getLogWriter());
        // Cleared so that later tests do not write into this writer.
        DriverManager.setLogWriter(null);
    }

    @Test
    void traceValuesAreCheckedAndListed() throws Exception {
        String url = StandIn.url() + "/sql/log20/pw";
        // A trace value that is neither a number nor a known word is refused, and the message
        // names the option.
        SQLException e = assertThrows(SQLException.class, () -> DriverManager.getConnection(url + "/trace=loud"));
        assertTrue(e.getMessage().contains("trace"), e.getMessage());
        Properties p = new Properties();
        p.setProperty("trace", "loud");
        assertThrows(SQLException.class, () -> DriverManager.getConnection(url, p));

        Driver d = DriverManager.getDriver(url);
        p.setProperty("trace", "all");
        DriverPropertyInfo trace = null;
        for (DriverPropertyInfo dpi : d.getPropertyInfo(url, p))
            if (dpi.name.equals("trace")) trace = dpi;
        assertNotNull(trace);
        // "all" is reported as the full mask: 0x0000FFFF, which is 65535.
        assertEquals("0x0000FFFF", trace.value);
        // The choices list only the words; numbers are accepted as well.
        assertArrayEquals(new String[]{"all", "none"}, trace.choices);
    }

    @Test
    void miuDumpOfAResponseCutBeforeItsParameterDescriptor() throws Exception {
        f_ds.setLogType(32);
        // The log type takes effect when a connection is made.
        f_ds.getConnection().close();
        RspMIU miu = new RspMIU(J204Connection.CONTYPE_SQL, this);
        // The buffer ends partway through the response, so xtractInfo returns false; dump must
        // still report what was read.
        assertFalse(miu.xtractInfo(new InBuf(new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                                                         2, 0, 0x20, 3, 0, 0, 0, 0}), null));
        f_out.getBuffer().setLength(0);
        miu.dump();
        assertTrue(f_out.toString().contains(Fmt.log("MIU_DUMP6")), f_out.toString());
    }
}
