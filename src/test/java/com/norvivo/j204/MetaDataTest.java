/*
 * Checks ResultSetMetaData and ParameterMetaData against one table, S6M_META, created on a
 * connection opened once for the class. Result set metadata is read after executeQuery, while a
 * PreparedStatement describes its row and parameters right after prepare, before any execution. A
 * separate test feeds RspMIU raw response bytes and checks that each response replaces the message
 * and descriptors left by the one before. The bytes helper narrows int literals to bytes, so
 * values above 127 can be written unsigned.
 */
package com.norvivo.j204;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 9 and 10: result set and parameter metadata, from the server's descriptors. */
class MetaDataTest {

    /**
     * Shared by every test; closed in tearDown.
     */
    private static Connection f_conn;

    @BeforeAll
    static void setUp() throws Exception {
        f_conn = DriverManager.getConnection(StandIn.url() + "/sql/USER1/PW");
        try (Statement s = f_conn.createStatement()) {
            // One column each of integer, varchar, decimal, double and blob, in the order the
            // arrays in the first test expect.
            s.executeUpdate("CREATE TABLE S6M_META (ID INTEGER NOT NULL PRIMARY KEY, NAME VARCHAR(20),"
                            + " AMT DECIMAL(9,2), RATE DOUBLE, PIC BLOB)");
        }
    }

    @AfterAll
    static void tearDown() throws Exception {
        f_conn.close();
    }

    @Test
    void resultSetMetaDataDescribesTheColumns() throws Exception {
        Statement s = f_conn.createStatement();
        // Each later executeQuery on s closes the previous result set, and closing s at the end
        // closes the last one.
        ResultSetMetaData md = s.executeQuery("SELECT ID, NAME, AMT, RATE, PIC FROM S6M_META").getMetaData();
        assertEquals(5, md.getColumnCount());
        String[] names = {"ID", "NAME", "AMT", "RATE", "PIC"};
        // VARCHAR(20) is reported as Types.CHAR named CHARACTER, and DOUBLE as DOUBLE PRECISION.
        int[] types = {Types.INTEGER, Types.CHAR, Types.DECIMAL, Types.DOUBLE, Types.BLOB};
        String[] typeNames = {"INTEGER", "CHARACTER", "DECIMAL", "DOUBLE PRECISION", "BLOB"};
        // Only the numeric columns are signed; NAME and PIC are not.
        boolean[] signed = {true, false, true, true, false};
        for (int i = 1; i <= 5; i++) {
            assertEquals(names[i - 1], md.getColumnName(i));
            assertEquals(names[i - 1], md.getColumnLabel(i));
            assertEquals(types[i - 1], md.getColumnType(i));
            assertEquals(typeNames[i - 1], md.getColumnTypeName(i));
            assertEquals(signed[i - 1], md.isSigned(i), names[i - 1]);
            // i < 5 is true for the first four columns, so PIC, the BLOB, is the only one expected
            // unsearchable.
            assertEquals(i < 5, md.isSearchable(i), names[i - 1]);   // all but the BLOB
            // isAggregate is a J204ResultSetMetaData method outside the JDBC interface, hence the
            // cast; plain column references are not aggregates.
            assertFalse(((J204ResultSetMetaData) md).isAggregate(i), names[i - 1]);
            assertEquals("CCACAT", md.getCatalogName(i));
            assertEquals("S6M_META", md.getTableName(i));
            // The query names no schema, so every column reports an empty schema; compare PUBLIC
            // in the prepared-statement test.
            assertEquals("", md.getSchemaName(i));
        }
        // ID is NOT NULL and NAME is not, so they report columnNoNulls and columnNullable.
        assertEquals(ResultSetMetaData.columnNoNulls, md.isNullable(1));
        assertEquals(ResultSetMetaData.columnNullable, md.isNullable(2));
        // DECIMAL(9,2) gives precision 9 and scale 2, and maps to BigDecimal.
        assertEquals(9, md.getPrecision(3));
        assertEquals(2, md.getScale(3));
        assertEquals(BigDecimal.class.getName(), md.getColumnClassName(3));
        // The display size equals the declared VARCHAR length, 20.
        assertEquals(20, md.getColumnDisplaySize(2));
        // Column 6 is past the count of 5, so the call throws instead of giving a default.
        assertThrows(SQLException.class, () -> md.getTableName(6));

        // No single table for a join.
        ResultSetMetaData join = s.executeQuery(
                "SELECT A.ID FROM S6M_META A JOIN S6M_META B ON A.ID = B.ID").getMetaData();
        // A self-join has no single source table, so the name is empty.
        assertEquals("", join.getTableName(1));
        // An alias is no part of the table's name; a query without FROM has no table.
        assertEquals("S6M_META", s.executeQuery("SELECT A.ID FROM S6M_META A").getMetaData().getTableName(1));
        // A query without FROM reports an empty table name.
        assertEquals("", s.executeQuery("SELECT 1").getMetaData().getTableName(1));
        s.close();
    }

    @Test
    void preparedStatementDescribesRowsAndParametersBeforeExecution() throws Exception {
        // The schema-qualified name makes getSchemaName report PUBLIC.
        PreparedStatement ps = f_conn.prepareStatement(
                "SELECT ID, NAME FROM PUBLIC.S6M_META WHERE ID = ? AND NAME = ? AND AMT > ?");
        // The row description is available before the statement is executed.
        ResultSetMetaData md = ps.getMetaData();
        assertEquals(2, md.getColumnCount());
        assertEquals("NAME", md.getColumnName(2));
        assertEquals(Types.INTEGER, md.getColumnType(1));
        assertEquals("PUBLIC", md.getSchemaName(1));
        assertEquals("S6M_META", md.getTableName(2));

        // Three markers give three parameters, typed from the columns they are compared with: ID
        // INTEGER, NAME CHAR and AMT DECIMAL(9,2).
        ParameterMetaData pm = ps.getParameterMetaData();
        assertEquals(3, pm.getParameterCount());
        assertEquals(Types.INTEGER, pm.getParameterType(1));
        assertEquals(Types.CHAR, pm.getParameterType(2));
        assertEquals(Types.DECIMAL, pm.getParameterType(3));
        assertEquals("DECIMAL", pm.getParameterTypeName(3));
        assertTrue(pm.isSigned(1));
        assertFalse(pm.isSigned(2));
        assertEquals(9, pm.getPrecision(3));
        assertEquals(2, pm.getScale(3));
        // Markers in a WHERE clause are input-only.
        assertEquals(ParameterMetaData.parameterModeIn, pm.getParameterMode(2));
        ps.close();

        ps = f_conn.prepareStatement("SELECT ID FROM S6M_META");
        // A statement without markers gives a count of 0, not an error.
        assertEquals(0, ps.getParameterMetaData().getParameterCount());
        ps.close();
    }

    /** A response MIU taken by an RspMIU that took one before keeps none of the earlier one's parts. */
    @Test
    void eachResponseHasItsOwnDescriptors() throws Exception {
        // Two responses sit back to back in one buffer, and each xtractInfo call takes one.
        InBuf in = new InBuf(bytes(
            // message "A", a parameter descriptor (INTEGER "P") and a row descriptor (INTEGER "A")
            0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2, 0, 0xB0, 3, 0, 0, 0, 0, 0xC1,
            0, 0, 0, 17, 0, 1, 4, 0, 0, 0, 0, 4, 1, 0, 0, 0, 0xD7,
            0, 0, 0, 17, 0, 1, 4, 0, 0, 0, 0, 4, 1, 0, 0, 0, 0xC1,
            // no message, a parameter descriptor of two items without names
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2, 0, 0x20, 3, 0, 0, 0, 0,
            0, 0, 0, 26, 0, 2, 4, 0, 0, 0, 0, 4, 0, 0, 0, 0, 1, 0, 0, 0, 0, 10, 0, 0, 0, 0));
        // One RspMIU is reused for both responses.
        RspMIU miu = new RspMIU(J204Connection.CONTYPE_SQL, this);
        assertTrue(miu.xtractInfo(in, null));
        assertEquals("A", miu.getRowDesc().getDesc(0).name());
        // The second response brings only a parameter descriptor; the row descriptor and message
        // from the first are null afterwards, so nothing carries over between calls.
        assertTrue(miu.xtractInfo(in, null));
        assertEquals(2, miu.getParamDesc().nItems());
        assertNull(miu.getRowDesc());
        assertNull(miu.getMsg());
        // -1 is the value the test expects from csrPos once both responses are read.
        assertEquals(-1, in.csrPos());
    }

    private static byte[] bytes(int... v) {
        byte[] b = new byte[v.length];
        // The cast keeps the low 8 bits, so 0xB0 (176) is stored as -80.
        for (int i = 0; i < v.length; i++) b[i] = (byte) v[i];
        return b;
    }
}
