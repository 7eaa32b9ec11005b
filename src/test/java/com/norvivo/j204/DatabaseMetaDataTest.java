/*
 * Exercises DatabaseMetaData on one connection opened as USER1 before any test runs. setUp creates
 * two tables linked by a foreign key, an index, a view, a user and a grant, and the tests read
 * these back through the catalog calls. f_md is taken once from f_conn, so all tests share that
 * metadata object and the schema objects. The tests only read, so their order does not matter. The
 * last test covers calls that give empty but described result sets, or fixed version, limit and
 * support values.
 */
package com.norvivo.j204;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job 11: DatabaseMetaData, from the server's catalog and answered locally. */
class DatabaseMetaDataTest {

    private static Connection f_conn;
    private static DatabaseMetaData f_md;

    @BeforeAll
    static void setUp() throws Exception {
        // User and password ride in the URL path after the connection type.
        f_conn = DriverManager.getConnection(StandIn.url() + "/sql/USER1/PW");
        try (Statement s = f_conn.createStatement()) {
            s.executeUpdate("CREATE TABLE S6D_PARENT (PID INTEGER NOT NULL PRIMARY KEY, PNAME VARCHAR(20))");
            s.executeUpdate("CREATE TABLE S6D_CHILD (CID INTEGER NOT NULL PRIMARY KEY,"
                            + " PID INTEGER REFERENCES S6D_PARENT (PID), NOTE CHAR(5))");
            // A non-unique index, so it shows in getIndexInfo with unique=false and is absent with
            // unique=true.
            s.executeUpdate("CREATE INDEX S6D_CHILD_NOTE ON S6D_CHILD (NOTE)");
            s.executeUpdate("CREATE VIEW S6D_VIEW AS SELECT PNAME FROM S6D_PARENT");
            // The user and the SELECT grant to it give getTablePrivileges a row to find.
            s.executeUpdate("CREATE USER S6D_READER PASSWORD 'x'");
            s.executeUpdate("GRANT SELECT ON S6D_PARENT TO S6D_READER");
        }
        // Taken after the objects exist; every test reads through this one instance.
        f_md = f_conn.getMetaData();
    }

    @AfterAll
    static void tearDown() throws Exception {
        f_conn.close();
    }

    /** The values of one column, row by row; the result is closed. */
    private static List<String> col(ResultSet rs, String name) throws SQLException {
        // Walks the result set to its end and closes it, so callers can pass a fresh result set
        // inline; the list keeps the server's row order, which the List.equals assertions depend
        // on.
        List<String> l = new ArrayList<>();
        while (rs.next()) {
            l.add(rs.getString(name));
        }
        rs.close();
        return l;
    }

    @Test
    void tablesSchemasCatalogsAndColumns() throws Exception {
        // The catalog name is read from the connection rather than written into the test, then
        // used as the expected TABLE_CAT.
        String cat = f_conn.getCatalog();
        // A null types array means all types, so the view comes along; List.equals is
        // order-sensitive, so the rows must arrive sorted by name.
        assertEquals(List.of("S6D_CHILD", "S6D_PARENT", "S6D_VIEW"),
                     col(f_md.getTables(null, "PUBLIC", "S6D_%", null), "TABLE_NAME"));
        // The {"VIEW"} filter leaves only S6D_VIEW; the assertFalse at the end proves there is no
        // second row.
        ResultSet rs = f_md.getTables(cat, "PUBLIC", "S6D_%", new String[] {"VIEW"});
        assertTrue(rs.next());
        assertEquals(cat, rs.getString("TABLE_CAT"));
        assertEquals("PUBLIC", rs.getString("TABLE_SCHEM"));
        assertEquals("S6D_VIEW", rs.getString("TABLE_NAME"));
        assertEquals("VIEW", rs.getString("TABLE_TYPE"));
        assertNull(rs.getString("SELF_REFERENCING_COL_NAME"));
        assertFalse(rs.next());

        List<String> schemas = col(f_md.getSchemas(), "TABLE_SCHEM");
        assertTrue(schemas.contains("PUBLIC"));
        // A schema named CATALOG is not reported by getSchemas.
        assertFalse(schemas.contains("CATALOG"));
        // The pattern PUB% narrows the schemas to PUBLIC alone.
        assertEquals(List.of("PUBLIC"), col(f_md.getSchemas(cat, "PUB%"), "TABLE_SCHEM"));
        // Exactly one catalog is listed, the connection's own.
        assertEquals(List.of(cat), col(f_md.getCatalogs(), "TABLE_CAT"));
        assertTrue(col(f_md.getTableTypes(), "TABLE_TYPE").containsAll(List.of("TABLE", "VIEW")));

        // "%" matches every column of S6D_CHILD; rows may come in any order, hence the sort before
        // comparing names.
        rs = f_md.getColumns(cat, "PUBLIC", "S6D_CHILD", "%");
        List<String> names = new ArrayList<>();
        while (rs.next()) {
            String n = rs.getString("COLUMN_NAME");
            names.add(n);
            if (n.equals("NOTE")) {
                assertEquals(Types.CHAR, rs.getInt("DATA_TYPE"));
                assertEquals(5, rs.getInt("COLUMN_SIZE"));
                // CHAR(5) gives both a column size and an octet length of 5.
                assertEquals(5, rs.getInt("CHAR_OCTET_LENGTH"));
                assertEquals("YES", rs.getString("IS_NULLABLE"));
                assertEquals(DatabaseMetaData.columnNullable, rs.getInt("NULLABLE"));
            } else {
                assertEquals(Types.INTEGER, rs.getInt("DATA_TYPE"));
                // getObject is needed here because getInt would turn SQL NULL into 0.
                assertNull(rs.getObject("CHAR_OCTET_LENGTH"));   // only for CHAR
            }
            if (n.equals("CID")) {
                // CID was declared NOT NULL, so it reads "NO".
                assertEquals("NO", rs.getString("IS_NULLABLE"));
                assertArrayEquals(new byte[] {0, 0, 0, 0}, rs.getBytes("IS_NULLABLE"));   // NULLABLE as sent
            }
        }
        // sort(null) uses String's natural order.
        names.sort(null);
        assertEquals(List.of("CID", "NOTE", "PID"), names);
    }

    @Test
    void keysIndexesPrivilegesAndTypes() throws Exception {
        // A one-column primary key gives one row with KEY_SEQ 1.
        ResultSet rs = f_md.getPrimaryKeys(null, "PUBLIC", "S6D_CHILD");
        assertTrue(rs.next());
        assertEquals("CID", rs.getString("COLUMN_NAME"));
        assertEquals(1, rs.getInt("KEY_SEQ"));
        assertFalse(rs.next());

        rs = f_md.getImportedKeys(null, "PUBLIC", "S6D_CHILD");
        assertTrue(rs.next());
        assertEquals("S6D_PARENT", rs.getString("PKTABLE_NAME"));
        assertEquals("PID", rs.getString("PKCOLUMN_NAME"));
        assertEquals("S6D_CHILD", rs.getString("FKTABLE_NAME"));
        assertEquals("PID", rs.getString("FKCOLUMN_NAME"));
        // The REFERENCES clause names no constraint, so FK_NAME is null.
        assertNull(rs.getString("FK_NAME"));
        assertFalse(rs.next());
        // The same link seen from the parent's side names the child as the referencing table.
        assertEquals(List.of("S6D_CHILD"), col(f_md.getExportedKeys(null, "PUBLIC", "S6D_PARENT"), "FKTABLE_NAME"));

        // For the parent, the best row identifier is its primary key PID.
        assertEquals(List.of("PID"), col(f_md.getBestRowIdentifier(null, "PUBLIC", "S6D_PARENT",
                DatabaseMetaData.bestRowSession, false), "COLUMN_NAME"));

        assertTrue(col(f_md.getIndexInfo(null, "PUBLIC", "S6D_CHILD", false, true), "INDEX_NAME")
                   .contains("S6D_CHILD_NOTE"));
        // Null schema and table cover every table; unique=true still returns some indexes but
        // leaves out the non-unique one.
        List<String> unique = col(f_md.getIndexInfo(null, null, null, true, true), "INDEX_NAME");
        assertFalse(unique.isEmpty());
        assertFalse(unique.contains("S6D_CHILD_NOTE"));

        // One grant gives one row: SELECT to S6D_READER, granted without a grant option, so
        // IS_GRANTABLE is "NO"; the set is closed here because col is not used.
        rs = f_md.getTablePrivileges(null, "PUBLIC", "S6D_PARENT");
        assertTrue(rs.next());
        assertEquals("S6D_READER", rs.getString("GRANTEE"));
        assertEquals("SELECT", rs.getString("PRIVILEGE"));
        assertEquals("NO", rs.getString("IS_GRANTABLE"));
        rs.close();
        // The table-level grant shows up per column, PNAME among them.
        assertTrue(col(f_md.getColumnPrivileges(null, "PUBLIC", "S6D_PARENT", "%"), "COLUMN_NAME")
                   .contains("PNAME"));

        rs = f_md.getTypeInfo();
        List<String> types = new ArrayList<>();
        while (rs.next()) {
            types.add(rs.getString("TYPE_NAME"));
            // Only the DECIMAL row is checked for its type code and a positive precision.
            if (rs.getString("TYPE_NAME").equals("DECIMAL")) {
                assertEquals(Types.DECIMAL, rs.getInt("DATA_TYPE"));
                assertTrue(rs.getInt("PRECISION") > 0);
            }
        }
        assertTrue(types.containsAll(List.of("CHAR", "INTEGER", "DECIMAL")));
    }

    @Test
    void localAnswers() throws Exception {
        // Each of these returns no rows but still a described column set, so callers can read
        // getMetaData on it.
        for (ResultSet rs : new ResultSet[] {f_md.getProcedures(null, null, "%"),
                f_md.getProcedureColumns(null, null, "%", "%"), f_md.getVersionColumns(null, null, "S6D_PARENT"),
                f_md.getCrossReference(null, null, "S6D_PARENT", null, null, "S6D_CHILD"),
                f_md.getUDTs(null, null, "%", null), f_md.getSuperTypes(null, null, "%"),
                f_md.getSuperTables(null, null, "%"), f_md.getAttributes(null, null, "%", "%")}) {
            assertFalse(rs.next());
            assertTrue(rs.getMetaData().getColumnCount() > 0);
        }
        // Column 3 is PROCEDURE_NAME, as in the JDBC layout of getProcedures.
        assertEquals("PROCEDURE_NAME", f_md.getProcedures(null, null, "%").getMetaData().getColumnName(3));

        assertEquals("6.1.0 or later", f_md.getDatabaseProductVersion());
        assertEquals(6, f_md.getDatabaseMajorVersion());
        assertEquals("com.norvivo.j204.J204Driver", f_md.getDriverName());
        assertEquals("7.4", f_md.getDriverVersion());
        assertEquals(18, f_md.getMaxTableNameLength());
        assertTrue(f_md.supportsOuterJoins());
        assertFalse(f_md.supportsBatchUpdates());
        assertTrue(f_md.supportsResultSetType(ResultSet.TYPE_SCROLL_INSENSITIVE));
        // getURL gives back the exact URL the connection was opened with, user and password
        // included.
        assertEquals(StandIn.url() + "/sql/USER1/PW", f_md.getURL());
        // The user name reported is the upper-cased USER1.
        assertEquals("USER1", f_md.getUserName());
        // The metadata points back to the very connection it came from.
        assertSame(f_conn, f_md.getConnection());

        // getServerVersion is not part of java.sql.Connection, hence the cast to SQLConnection.
        assertFalse(((SQLConnection) f_conn).getServerVersion().isEmpty());
    }
}
