/*
 * Checks that J204Driver registers with DriverManager and splits a jdbc:j204 URL into host, port,
 * type, user, password and options, with Properties taking precedence. The info helper turns the
 * DriverPropertyInfo array into a name-to-value map, so assertions look values up by name. Unknown
 * options, a non-numeric port and an option that does not fit the connection type make
 * getPropertyInfo throw SQLException.
 */
package com.norvivo.j204;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import org.junit.jupiter.api.Test;

/** Job 1: the driver registers itself, claims its URLs and parses their options. */
class DriverTest {

    private static Map<String, String> info(String url, Properties p) throws Exception {
        // Loading the class runs the driver's self-registration before DriverManager is asked;
        // each test does it because test order is not fixed.
        Class.forName("com.norvivo.j204.J204Driver");
        Map<String, String> m = new HashMap<>();
        // Entries are keyed by name; a later entry with the same name would overwrite an earlier
        // one.
        for (DriverPropertyInfo dpi : DriverManager.getDriver(url).getPropertyInfo(url, p))
            m.put(dpi.name, dpi.value);
        return m;
    }

    @Test
    void registersAndParsesUrlOptions() throws Exception {
        Class.forName("com.norvivo.j204.J204Driver");
        Driver d = DriverManager.getDriver("jdbc:j204://localhost:1900/sql/user1");
        assertTrue(d instanceof J204Driver);
        // No registered driver accepts the jdbc:other subprotocol, so DriverManager throws.
        assertThrows(SQLException.class, () -> DriverManager.getDriver("jdbc:other://localhost:1900/x"));

        // After host:port the path holds the type, the user, the password, and then name=value
        // options.
        Map<String, String> m = info("jdbc:j204://localhost:1900/sql/user1/pw/csr=preserve/iso=sr/cnve=skip",
                                     new Properties());
        assertEquals("localhost", m.get("host"));
        assertEquals("1900", m.get("port"));
        assertEquals("sql", m.get("type"));
        // User and password are upper-cased (user1 to USER1, pw to PW), while option values keep
        // their case.
        assertEquals("USER1", m.get("user"));
        assertEquals("PW", m.get("password"));
        assertEquals("preserve", m.get("csr"));
        assertEquals("sr", m.get("iso"));
        assertEquals("skip", m.get("cnve"));
    }

    @Test
    void propertiesOverrideTheUrlAndUnknownOptionsAreRefused() throws Exception {
        Properties p = new Properties();
        p.setProperty("user", "joe");
        p.setProperty("password", "secret");
        p.setProperty("csr", "preserve");
        // The URL names user u and password p, but the properties joe and secret win, upper-cased
        // to JOE and SECRET; the URL's eoc and the properties' csr both survive.
        Map<String, String> m = info("jdbc:j204://localhost:1900/rcl/u/p/eoc=!", p);
        assertEquals("rcl", m.get("type"));
        assertEquals("JOE", m.get("user"));
        assertEquals("SECRET", m.get("password"));
        assertEquals("preserve", m.get("csr"));
        assertEquals("!", m.get("eoc"));
        // eoc is checked against the type the properties give, whatever order they come in
        p.setProperty("type", "rcl");
        p.setProperty("eoc", "!");
        // The URL says sql but the properties say rcl, and eoc is accepted because it is judged
        // against rcl.
        assertEquals("!", info("jdbc:j204://localhost:1900/sql/u/p", p).get("eoc"));

        Driver d = DriverManager.getDriver("jdbc:j204://localhost:1900/sql");
        assertThrows(SQLException.class,
                () -> d.getPropertyInfo("jdbc:j204://localhost:1900/sql/u/p/colour=red", new Properties()));
        Properties bad = new Properties();
        bad.setProperty("colour", "red");
        assertThrows(SQLException.class, () -> d.getPropertyInfo("jdbc:j204://localhost:1900/sql/u/p", bad));
        Properties port = new Properties();
        port.setProperty("port", "x9");
        // A port that is not a number is refused.
        assertThrows(SQLException.class, () -> d.getPropertyInfo("jdbc:j204://localhost:1900/sql/u/p", port));
        // eoc belongs to command connections only
        assertThrows(SQLException.class,
                () -> d.getPropertyInfo("jdbc:j204://localhost:1900/sql/u/p/eoc=!", new Properties()));
    }
}
