package com.norvivo.j204;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.Charset;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import org.junit.jupiter.api.Test;

/**
 * Job 19: a Japanese client (-Dfile.encoding=MS932, target/j204.jar on the class path; run by
 * failsafe after packaging) stores and reads back text mixing Japanese and Latin characters.
 */
class DbcsIT {

    @Test
    void mixedJapaneseTextRoundTrips() throws Exception {
        // Without a double-byte default charset the round trip would prove nothing about
        // conversion, so the test fails here first.
        assertTrue(Env.doinDBCS(), "not a DBCS client: " + Charset.defaultCharset());
        // "C" + nihon + "D x" + tesuto + "9": double-byte runs between single-byte text
        String p = "C\u65e5\u672cD x\u30c6\u30b9\u30c89";
        // "ab" + nihongo + ideographic space + "z"
        String lit = "ab\u65e5\u672c\u8a9e\u3000z";
        try (Connection c = DriverManager.getConnection(StandIn.url() + "/sql/JAPAN/PW");
             Statement s = c.createStatement()) {
            s.executeUpdate("CREATE TABLE S9_T (ID INTEGER, TXT VARCHAR(40))");
            try (PreparedStatement ps = c.prepareStatement("INSERT INTO S9_T VALUES (?, ?)")) {
                ps.setInt(1, 1);
                // One value goes as a parameter, the other as a literal inside the SQL text, so
                // both conversion paths are covered.
                ps.setString(2, p);
                assertEquals(1, ps.executeUpdate());
            }
            assertEquals(1, s.executeUpdate("INSERT INTO S9_T VALUES (2, '" + lit + "')"));
            try (ResultSet rs = s.executeQuery("SELECT ID, TXT FROM S9_T ORDER BY ID")) {
                assertTrue(rs.next());
                assertEquals(p, rs.getString(2));
                assertTrue(rs.next());
                assertEquals(lit, rs.getString(2));
                assertFalse(rs.next());
            }
            // the server holds the very characters, not just something that maps back
            try (ResultSet rs = s.executeQuery("SELECT LENGTH(TXT), ASCII(SUBSTRING(TXT, 2, 1)) FROM S9_T WHERE ID = 1")) {
                assertTrue(rs.next());
                // LENGTH counts characters, not bytes: p has 10 (C, 2 kanji, D, space, x, 3
                // katakana, 9).
                assertEquals(p.length(), rs.getInt(1));
                // The second character of p is U+65E5, returned by ASCII as its code point 0x65e5.
                assertEquals(0x65e5, rs.getInt(2));
            }
        }
    }
}
