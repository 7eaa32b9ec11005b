/*
 * Runs prepared statements against a database reached through DriverManager, binding each setter
 * form the driver offers, and reads rows back as text to compare with expected strings. The main
 * test inserts four rows through one statement whose parameters stay bound between executions, so
 * each later row shows which values were replaced and which were kept. Other tests check decimals
 * bound by value, refusal of streams shorter than their declared length, a CLOB header at a buffer
 * boundary, a reader that returns short reads, and the OutBuf and parameter classes used directly.
 */
package com.norvivo.j204;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Reader;
import java.io.StringReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import org.junit.jupiter.api.Test;

/** Job 5: prepared statements with each parameter form the driver writes. */
class PreparedStatementTest {

    /**
     * Bundle of the driver's message patterns, used to build the exact text an error must contain.
     */
    private static final ResourceBundle MSG = ResourceBundle.getBundle("com.norvivo.j204.Msg");

    /**
     * Shared by the INSERT and the SELECT so both name the ten columns in one order; position 1 is
     * the key K.
     */
    private static final String COLS = "K, I, S, T, G, D, R, F, B, L";

    private static Connection connect() throws Exception {
        return DriverManager.getConnection(StandIn.url() + "/sql/USER1/PW");
    }

    /** Row k of S5_PS as text, one column after another, through the query q. */
    private static String row(PreparedStatement q, int k) throws SQLException {
        q.setInt(1, k);
        ResultSet rs = q.executeQuery();
        assertTrue(rs.next());
        StringBuilder sb = new StringBuilder();
        // Columns 2 to 10 skip the key; each value is followed by '|', so a row of nine values
        // ends with a separator, as the expected strings do.
        for (int i = 2; i <= 10; i++) {
            // Column 9 is the BLOB: its bytes are decoded as ASCII so it reads like the text
            // written; when it is null the other branch appends getString's null, which
            // StringBuilder prints as "null".
            sb.append(i == 9 && rs.getBytes(i) != null ? new String(rs.getBytes(i), StandardCharsets.US_ASCII)
                                                       : rs.getString(i)).append('|');
        }
        // A second row would mean the key matched more than once.
        assertFalse(rs.next());
        return sb.toString();
    }

    @Test
    void bindsEachParameterForm() throws Exception {
        try (Connection c = connect()) {
            // One column per parameter form: K is the key, then integer, small integer, text, big
            // integer, decimal with scale 3, two floating types, BLOB and CLOB.
            c.createStatement().executeUpdate("CREATE TABLE S5_PS (K INTEGER, I INTEGER, S SMALLINT, T VARCHAR(20),"
                    + " G BIGINT, D DECIMAL(9,3), R REAL, F DOUBLE, B BLOB, L CLOB)");
            PreparedStatement ps = c.prepareStatement("INSERT INTO S5_PS (" + COLS + ") VALUES (?,?,?,?,?,?,?,?,?,?)");
            // First row: each column goes through its typed setter; the reader's declared length 8
            // equals the length of "clob one".
            ps.setInt(1, 1);
            ps.setInt(2, -7);
            ps.setShort(3, (short) 12);
            ps.setString(4, "first");
            ps.setLong(5, 9876543210L);
            ps.setBigDecimal(6, new BigDecimal("-12.345"));
            ps.setFloat(7, 0.5f);
            ps.setDouble(8, -2.25);
            ps.setBytes(9, "blob1".getBytes(StandardCharsets.US_ASCII));
            ps.setCharacterStream(10, new StringReader("clob one"), 8);
            assertEquals(1, ps.executeUpdate());
            // again with other values, and the BLOB kept from the first run
            ps.setInt(1, 2);
            // setObject with boxed values must produce the same stored values as the typed setters
            // did, and setNull on G makes row 2 print "null".
            ps.setObject(2, 8);
            ps.setObject(3, (short) 13);
            ps.setObject(4, "second");
            ps.setNull(5, Types.BIGINT);
            ps.setObject(6, new BigDecimal("7.5"));
            ps.setObject(7, 1.5f);
            ps.setObject(8, 3.0);
            // The CLOB now comes from a byte stream; its 8 bytes match "clob two".
            ps.setAsciiStream(10, new ByteArrayInputStream("clob two".getBytes(StandardCharsets.US_ASCII)), 8);
            assertEquals(1, ps.executeUpdate());
            ps.setInt(1, 3);
            // Row 3 changes only the key, the BLOB (a 5-byte binary stream) and the CLOB, so
            // columns 2 to 8 repeat row 2's values.
            ps.setBinaryStream(9, new ByteArrayInputStream("blob3".getBytes(StandardCharsets.US_ASCII)), 5);
            // A String bound with the target type CLOB.
            ps.setObject(10, "clob three", Types.CLOB);
            ps.executeUpdate();
            // the CLOB kept once more
            ps.setInt(1, 4);
            // Only the key and BLOB change, so row 4 must still carry "clob three" from the
            // setObject call before.
            ps.setBytes(9, "blob4".getBytes(StandardCharsets.US_ASCII));
            ps.executeUpdate();

            PreparedStatement q = c.prepareStatement("SELECT " + COLS + " FROM S5_PS WHERE K = ?");
            // D prints at the column's scale 3, so 7.5 reads 7.500; REAL values 0.5f and 1.5f read
            // without float noise; rows 2 to 4 show the columns kept from earlier executions.
            assertEquals("-7|12|first|9876543210|-12.345|0.5|-2.25|blob1|clob one|", row(q, 1));
            assertEquals("8|13|second|null|7.500|1.5|3.0|blob1|clob two|", row(q, 2));
            assertEquals("8|13|second|null|7.500|1.5|3.0|blob3|clob three|", row(q, 3));
            assertEquals("8|13|second|null|7.500|1.5|3.0|blob4|clob three|", row(q, 4));

            // values that print with an exponent go as their plain digits
            PreparedStatement e = c.prepareStatement("SELECT CAST(? AS DECIMAL(20,10)) FROM DUAL");
            // Both print in exponent form through BigDecimal.toString: -1.5E+3 is -1500 and 2.5E-8
            // is 0.000000025, which fits a scale of 10.
            for (String v : new String[] {"-1.5E+3", "2.5E-8"}) {
                e.setBigDecimal(1, new BigDecimal(v));
                ResultSet rs = e.executeQuery();
                assertTrue(rs.next());
                // compareTo ignores scale, while equals would also compare the scale the value
                // comes back with.
                assertEquals(0, new BigDecimal(v).compareTo(rs.getBigDecimal(1)), v);
            }

            // After clearParameters no marker has a value, so execution must fail; after close the
            // statement refuses any execution.
            ps.clearParameters();
            assertThrows(SQLException.class, ps::executeUpdate);
            ps.close();
            assertThrows(SQLException.class, ps::executeUpdate);
        }
    }

    @Test
    void bindsDecimalParametersAtTheirValue() throws Exception {
        try (Connection c = connect()) {
            // DECIMAL(30,20) holds every test value exactly and returns each at scale 20.
            c.createStatement().executeUpdate("CREATE TABLE S5_DEC (K INTEGER, D DECIMAL(30,20))");
            PreparedStatement ps = c.prepareStatement("INSERT INTO S5_DEC VALUES (?, ?)");
            // Each row is a value, a target SQL type and a scale for setObject. The expected
            // results show the value taken at its printed decimal: the double 2.345 at scale 2
            // becomes 2.35, the float 0.1f becomes 0.1 rather than its binary expansion, 2.0E7
            // becomes 20000000, and scale 0 does not cut 0.1 to 0.
            Object[][] rows = {{0.1, Types.DECIMAL, 0}, {2.345, Types.NUMERIC, 2}, {0.1f, Types.DECIMAL, 0},
                               {2.0E7, Types.DECIMAL, 0}, {new BigDecimal("0.0000001"), Types.DECIMAL, 0}};
            for (int k = 0; k < rows.length; k++) {
                ps.setInt(1, k);
                ps.setObject(2, rows[k][0], (Integer) rows[k][1], (Integer) rows[k][2]);
                ps.executeUpdate();
            }
            // ORDER BY K returns the rows in insertion order to pair with the expected strings.
            ResultSet rs = c.createStatement().executeQuery("SELECT D FROM S5_DEC ORDER BY K");
            for (String d : new String[] {"0.1", "2.35", "0.1", "20000000", "0.0000001"}) {
                assertTrue(rs.next());
                // setScale(20) gives the expected value the column's scale, since
                // BigDecimal.equals compares scale as well as value.
                assertEquals(new BigDecimal(d).setScale(20), rs.getBigDecimal(1));
            }
        }
    }

    @Test
    void refusesAStreamShorterThanItsLength() throws Exception {
        try (Connection c = connect()) {
            c.createStatement().executeUpdate("CREATE TABLE S5_SHORT (B BLOB, L CLOB, N INTEGER)");
            PreparedStatement ps = c.prepareStatement("INSERT INTO S5_SHORT VALUES (?, ?, ?)");
            // The stream holds 3 bytes but declares 5.
            ps.setBinaryStream(1, new ByteArrayInputStream("abc".getBytes(StandardCharsets.US_ASCII)), 5);
            ps.setString(2, "text");
            ps.setInt(3, 1);
            // the driver stops before sending a length the stream does not fill
            String ended = MessageFormat.format(MSG.getString("PST_SHORTSTREAM"), 3, 5);
            SQLException x = assertThrows(SQLException.class, ps::executeUpdate);
            assertTrue(x.getMessage().contains(ended), x.getMessage());
            // Second attempt: the BLOB is now exact bytes and the CLOB reader holds 3 characters
            // against a declared 5, and the same 3-of-5 message is expected.
            ps.setBytes(1, "abc".getBytes(StandardCharsets.US_ASCII));
            ps.setCharacterStream(2, new StringReader("abc"), 5);
            x = assertThrows(SQLException.class, ps::executeUpdate);
            assertTrue(x.getMessage().contains(ended), x.getMessage());
            // With both values complete the insert succeeds, and the single row read back shows
            // that neither failed attempt left a row.
            ps.setString(2, "text");
            assertEquals(1, ps.executeUpdate());
            ResultSet rs = c.createStatement().executeQuery("SELECT B, L, N FROM S5_SHORT");
            assertTrue(rs.next());
            assertEquals("abc|text|1", new String(rs.getBytes(1), StandardCharsets.US_ASCII) + "|" + rs.getString(2)
                                        + "|" + rs.getInt(3));
            assertFalse(rs.next());
        }
    }

    @Test
    void sendsAClobWhoseHeaderMeetsTheEndOfABuffer() throws Exception {
        try (Connection c = connect()) {
            // V of up to 5000 characters lets the leading text fill most of a buffer.
            c.createStatement().executeUpdate("CREATE TABLE S5_EDGE (V VARCHAR(5000), L CLOB)");
            PreparedStatement ps = c.prepareStatement("INSERT INTO S5_EDGE VALUES (?, ?)");
            // The CLOB is bound once and reused by all 20 executions; only V changes.
            ps.setObject(2, "clob", Types.CLOB);
            // the text before it leaves from about 20 bytes down to none of the first buffer
            for (int n = 4045; n < 4065; n++) {
                // Each step lengthens V by one character, moving the start of the CLOB parameter
                // later in the request; success for every n shows no position near the boundary
                // breaks the write.
                ps.setString(1, "x".repeat(n));
                assertEquals(1, ps.executeUpdate());
            }
        }
    }

    @Test
    void writesTheNullParametersOfTheNoArgumentForms() throws Exception {
        // Each parameter class is built with no arguments, so it holds no value and writes a null.
        for (InParam p : new InParam[] {new ClobParam(), new BlobParam(), new BigDecParam()}) {
            OutBuf out = new OutBuf(10);
            // putData reports true and moves the buffer's position to 2; dump must then run on the
            // empty parameter without throwing.
            assertTrue(p.putData(out));
            assertEquals(2, out.csrPos());
            p.dump(1);
        }
    }

    @Test
    void sendsAReaderThatDeliversInPieces() throws Exception {
        String text = "0123456789".repeat(300);
        // an application's reader that hands out at most 1000 characters a call
        Reader slow = new Reader() {
            private int f_pos;

            @Override
            public int read(char[] b, int off, int len) {
                // The smallest of the caller's space, 1000 and what remains: for 3000 characters
                // the reads return 1000, 1000, 1000, then -1 once nothing is left.
                int n = Math.min(Math.min(len, 1000), text.length() - f_pos);
                if (n <= 0) return -1;
                text.getChars(f_pos, f_pos + n, b, off);
                f_pos += n;
                return n;
            }

            @Override
            public void close() { }
        };
        try (Connection c = connect()) {
            c.createStatement().executeUpdate("CREATE TABLE S5_RDR (N INTEGER, L CLOB)");
            PreparedStatement ps = c.prepareStatement("INSERT INTO S5_RDR VALUES (?, ?)");
            ps.setInt(1, 1);
            // The declared length 3000 equals the text, so the driver must keep calling read until
            // it has all of it; the CLOB read back whole shows no short read ended the value
            // early.
            ps.setCharacterStream(2, slow, text.length());
            ps.executeUpdate();
            ResultSet rs = c.createStatement().executeQuery("SELECT L FROM S5_RDR WHERE N = 1");
            assertTrue(rs.next());
            assertEquals(text, rs.getString(1));
        }
    }

    @Test
    void outBufWritesWholeValues() throws Exception {
        // a reader's text in a charset of more than one byte a character, over buffers of 6 bytes
        StringBuilder sb = new StringBuilder();
        // Each of the six characters takes two bytes in UTF-8, 12 bytes in all.
        BufferedReader r = new BufferedReader(new StringReader("\u00e4\u00f6\u00fc\u00e4\u00f6\u00fc"));
        OutBuf o;
        // Each pass takes a fresh 6-byte buffer; put returns the bytes it wrote and the loop stops
        // at 0. Decoding each buffer on its own rebuilds the text only if no two-byte character is
        // split between buffers, and a 6-byte buffer holds at most three of them.
        for (int n; (n = (o = new OutBuf(6)).put(r, StandardCharsets.UTF_8)) > 0; )
            sb.append(new String(o.getBuf(), 0, n, StandardCharsets.UTF_8));
        assertEquals("\u00e4\u00f6\u00fc\u00e4\u00f6\u00fc", sb.toString());

        // packed decimal of a value that prints with an exponent, then one that no longer fits
        OutBuf p = new OutBuf(4);
        // 1.5E+3 is 1500; packed decimal stores the digits with a leading 0 to make an odd count,
        // 0 1 5 0 0, then the positive sign nibble C, giving 01 50 0C in three bytes, and the
        // fourth byte stays 0.
        p.putPacked(new BigDecimal("1.5E+3"));
        assertArrayEquals(new byte[] {0x01, 0x50, 0x0C, 0}, p.getBuf());
        // One byte is left, while 12 needs two (01 2C), so putPacked throws.
        assertThrows(SQLException.class, () -> p.putPacked(new BigDecimal("12")));
    }
}
