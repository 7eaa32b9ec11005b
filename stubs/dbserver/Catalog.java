// Part of the stand-in for the database server: the CATALOG views that the driver's metadata
// queries read.
package dbserver;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Creates the CATALOG schema on the stand-in's database. Each view is computed from the database's
 * own INFORMATION_SCHEMA, so it lists the tables, columns, keys, indexes and grants that exist at
 * the time of the query. Only the columns that J204DatabaseMetaData and SQLConnection select or
 * filter on are given. Numbers are INTEGER and texts VARCHAR, the types the driver reads; a yes/no
 * value is the INTEGER 0 or 1 (NULLABLE) or the text '0' or '1' (GRANTABLE), as the driver's Y/N
 * items expect.
 */
final class Catalog {

    private Catalog() {
    }

    /** Views that read INFORMATION_SCHEMA leave out that schema, which belongs to the engine. */
    private static final String[] VIEWS = {

        // One row per type the driver can send or read. DATA_TYPE is the java.sql.Types code;
        // MONEY is the ODBC name of FIXED_PREC_SCALE. SQLVERSION is the engine's version.
        "CREATE VIEW CATALOG.ODBC_TYPES AS SELECT CAST(N AS VARCHAR(30)) TYPE_NAME,"
            + " CAST(T AS INTEGER) DATA_TYPE, CAST(P AS INTEGER) PRECISION_VAL,"
            + " CAST(LP AS VARCHAR(12)) LITERAL_PREFIX, CAST(LS AS VARCHAR(10)) LITERAL_SUFFIX,"
            + " CAST(CP AS VARCHAR(30)) CREATE_PARAMS, 1 NULLABLE,"
            + " CAST(CS AS INTEGER) CASE_SENSITIVE,"
            + " CAST(S AS INTEGER) SEARCHABLE, CAST(U AS INTEGER) UNSIGNED_ATTRIBUTE,"
            + " CAST(U AS INTEGER) MONEY, CAST(U AS INTEGER) AUTO_INCREMENT,"
            + " CAST(N AS VARCHAR(30)) LOCAL_TYPE_NAME, CAST(MIN_S AS INTEGER) MINIMUM_SCALE,"
            + " CAST(MAX_S AS INTEGER) MAXIMUM_SCALE, CAST(R AS INTEGER) RADIX,"
            + " H2VERSION() SQLVERSION FROM (VALUES"
            + " ('CHAR', 1, 1000000000, '''', '''', 'LENGTH', 1, 3, NULL, NULL, NULL, NULL),"
            + " ('VARCHAR', 12, 1000000000, '''', '''', 'LENGTH', 1, 3, NULL, NULL, NULL, NULL),"
            + " ('VARBINARY', -3, 1000000000, 'X''', '''', 'LENGTH', 0, 2, NULL, NULL, NULL, NULL),"
            + " ('NUMERIC', 2, 100000, NULL, NULL, 'PRECISION,SCALE', 0, 2, 0, 0, 100000, 10),"
            + " ('DECIMAL', 3, 100000, NULL, NULL, 'PRECISION,SCALE', 0, 2, 0, 0, 100000, 10),"
            + " ('INTEGER', 4, 32, NULL, NULL, NULL, 0, 2, 0, 0, 0, 2),"
            + " ('SMALLINT', 5, 16, NULL, NULL, NULL, 0, 2, 0, 0, 0, 2),"
            + " ('REAL', 7, 24, NULL, NULL, NULL, 0, 2, 0, NULL, NULL, 2),"
            + " ('DOUBLE PRECISION', 8, 53, NULL, NULL, NULL, 0, 2, 0, NULL, NULL, 2),"
            + " ('DATE', 91, 10, 'DATE ''', '''', NULL, 0, 2, NULL, NULL, NULL, NULL),"
            + " ('TIME', 92, 8, 'TIME ''', '''', NULL, 0, 2, NULL, NULL, NULL, NULL),"
            + " ('TIMESTAMP', 93, 26, 'TIMESTAMP ''', '''', NULL, 0, 2, NULL, NULL, NULL, NULL),"
            + " ('BLOB', 2004, 2147483647, 'X''', '''', NULL, 0, 0, NULL, NULL, NULL, NULL),"
            + " ('CLOB', 2005, 2147483647, '''', '''', NULL, 1, 1, NULL, NULL, NULL, NULL)"
            + ") V(N, T, P, LP, LS, CP, CS, S, U, MIN_S, MAX_S, R)",

        // Primary key columns, one row each; INDEX_NAME is the key's constraint name.
        "CREATE VIEW CATALOG.ODBC_KEY_STATS AS SELECT K.TABLE_CATALOG TABLE_QUALIFIER,"
            + " K.TABLE_SCHEMA TABLE_OWNER, K.TABLE_NAME, K.COLUMN_NAME,"
            + " K.ORDINAL_POSITION SEQ_IN_INDEX, K.CONSTRAINT_NAME INDEX_NAME"
            + " FROM INFORMATION_SCHEMA.TABLE_CONSTRAINTS P"
            + " JOIN INFORMATION_SCHEMA.KEY_COLUMN_USAGE K"
            + " ON K.CONSTRAINT_SCHEMA = P.CONSTRAINT_SCHEMA"
            + " AND K.CONSTRAINT_NAME = P.CONSTRAINT_NAME"
            + " WHERE P.CONSTRAINT_TYPE = 'PRIMARY KEY'",

        // Tables and views, one row each. PRIMARY_KEY is the first column of the primary key: the
        // driver pairs a foreign key column with it by table name alone.
        "CREATE VIEW CATALOG.TABLES AS SELECT T.TABLE_CATALOG, T.TABLE_SCHEMA, T.TABLE_NAME,"
            + " CASE T.TABLE_TYPE WHEN 'BASE TABLE' THEN 'TABLE' ELSE T.TABLE_TYPE END"
            + " TABLE_TYPE,"
            + " T.REMARKS, (SELECT K.COLUMN_NAME FROM CATALOG.ODBC_KEY_STATS K"
            + " WHERE K.TABLE_OWNER = T.TABLE_SCHEMA AND K.TABLE_NAME = T.TABLE_NAME"
            + " AND K.SEQ_IN_INDEX = 1) PRIMARY_KEY"
            + " FROM INFORMATION_SCHEMA.TABLES T WHERE T.TABLE_SCHEMA <> 'INFORMATION_SCHEMA'",

        "CREATE VIEW CATALOG.ODBC_TABLES AS SELECT TABLE_CATALOG TABLE_QUALIFIER,"
            + " TABLE_SCHEMA TABLE_OWNER, TABLE_NAME, TABLE_TYPE, REMARKS FROM CATALOG.TABLES",

        // Columns, one row each (two for a column in two foreign keys). For a foreign key column,
        // PARENT_TABLE_NAME is the referenced table and SEQ_IN_INDEX its place in the key; for a
        // key column PRIMARY_KEY is its own name. TYPE_NAME is the driver's name of the type and
        // DATA_TYPE its code, or 1111 (OTHER) for a type the driver does not know.
        "CREATE VIEW CATALOG.ODBC_COLUMNS AS SELECT C.TABLE_CATALOG TABLE_QUALIFIER,"
            + " C.TABLE_SCHEMA TABLE_OWNER, C.TABLE_NAME, C.COLUMN_NAME,"
            + " COALESCE(Y.DATA_TYPE, 1111) DATA_TYPE, C.TYPE_NAME,"
            + " CAST(LEAST(COALESCE(C.CHARACTER_MAXIMUM_LENGTH, C.NUMERIC_PRECISION,"
            + " Y.PRECISION_VAL), 2147483647) AS INTEGER) PRECISION_VAL,"
            + " CAST(LEAST(COALESCE(C.CHARACTER_OCTET_LENGTH, C.NUMERIC_PRECISION,"
            + " Y.PRECISION_VAL), 2147483647) AS INTEGER) LENGTH,"
            + " C.NUMERIC_SCALE SCALE, C.NUMERIC_PRECISION_RADIX RADIX,"
            + " CASE C.IS_NULLABLE WHEN 'YES' THEN 1 ELSE 0 END NULLABLE, C.REMARKS,"
            + " CASE WHEN F.COLUMN_NAME IS NOT NULL OR P.COLUMN_NAME IS NOT NULL"
            + " THEN C.COLUMN_NAME END PRIMARY_KEY, F.PARENT_TABLE_NAME,"
            + " COALESCE(F.ORDINAL_POSITION, P.SEQ_IN_INDEX) SEQ_IN_INDEX"
            + " FROM (SELECT TABLE_CATALOG, TABLE_SCHEMA, TABLE_NAME, COLUMN_NAME,"
            + " ORDINAL_POSITION,"
            + " CHARACTER_MAXIMUM_LENGTH, CHARACTER_OCTET_LENGTH, NUMERIC_PRECISION,"
            + " NUMERIC_PRECISION_RADIX, NUMERIC_SCALE, IS_NULLABLE, REMARKS,"
            + " CASE DATA_TYPE WHEN 'CHARACTER' THEN 'CHAR'"
            + " WHEN 'CHARACTER VARYING' THEN 'VARCHAR' WHEN 'BINARY VARYING' THEN 'VARBINARY'"
            + " WHEN 'CHARACTER LARGE OBJECT' THEN 'CLOB' WHEN 'BINARY LARGE OBJECT' THEN 'BLOB'"
            + " WHEN 'NUMERIC' THEN COALESCE(DECLARED_DATA_TYPE, 'NUMERIC')"
            + " ELSE DATA_TYPE END TYPE_NAME FROM INFORMATION_SCHEMA.COLUMNS"
            + " WHERE TABLE_SCHEMA <> 'INFORMATION_SCHEMA') C"
            + " LEFT JOIN CATALOG.ODBC_TYPES Y ON Y.TYPE_NAME = C.TYPE_NAME"
            + " LEFT JOIN CATALOG.ODBC_KEY_STATS P ON P.TABLE_OWNER = C.TABLE_SCHEMA"
            + " AND P.TABLE_NAME = C.TABLE_NAME AND P.COLUMN_NAME = C.COLUMN_NAME"
            + " LEFT JOIN (SELECT K.TABLE_SCHEMA, K.TABLE_NAME, K.COLUMN_NAME, K.ORDINAL_POSITION,"
            + " U.TABLE_NAME PARENT_TABLE_NAME FROM INFORMATION_SCHEMA.REFERENTIAL_CONSTRAINTS R"
            + " JOIN INFORMATION_SCHEMA.KEY_COLUMN_USAGE K"
            + " ON K.CONSTRAINT_SCHEMA = R.CONSTRAINT_SCHEMA"
            + " AND K.CONSTRAINT_NAME = R.CONSTRAINT_NAME"
            + " JOIN INFORMATION_SCHEMA.TABLE_CONSTRAINTS U"
            + " ON U.CONSTRAINT_SCHEMA = R.UNIQUE_CONSTRAINT_SCHEMA"
            + " AND U.CONSTRAINT_NAME = R.UNIQUE_CONSTRAINT_NAME) F"
            + " ON F.TABLE_SCHEMA = C.TABLE_SCHEMA AND F.TABLE_NAME = C.TABLE_NAME"
            + " AND F.COLUMN_NAME = C.COLUMN_NAME"
            + " ORDER BY C.TABLE_SCHEMA, C.TABLE_NAME, C.ORDINAL_POSITION",

        // The primary key identifies a row for the whole session (SCOPE 2, bestRowSession).
        "CREATE VIEW CATALOG.ODBC_SPECIAL_COLS AS SELECT 2 SCOPE, C.COLUMN_NAME, C.DATA_TYPE,"
            + " C.TYPE_NAME, C.PRECISION_VAL, C.LENGTH, C.SCALE, C.TABLE_QUALIFIER, C.TABLE_OWNER,"
            + " C.TABLE_NAME FROM CATALOG.ODBC_COLUMNS C JOIN CATALOG.ODBC_KEY_STATS K"
            + " ON K.TABLE_OWNER = C.TABLE_OWNER AND K.TABLE_NAME = C.TABLE_NAME"
            + " AND K.COLUMN_NAME = C.COLUMN_NAME",

        // Index columns, one row each; every index is of TYPE_CODE 3 (tableIndexOther).
        // CARDINALITY is the table's estimated row count.
        "CREATE VIEW CATALOG.ODBC_STATISTICS AS SELECT I.TABLE_CATALOG TABLE_QUALIFIER,"
            + " I.TABLE_SCHEMA TABLE_OWNER, I.TABLE_NAME,"
            + " CASE WHEN I.IS_UNIQUE THEN 0 ELSE 1 END NON_UNIQUE, I.INDEX_SCHEMA INDEX_QUALIFIER,"
            + " I.INDEX_NAME, 3 TYPE_CODE, I.ORDINAL_POSITION SEQ_IN_INDEX, I.COLUMN_NAME,"
            + " CASE I.ORDERING_SPECIFICATION WHEN 'DESC' THEN 'D' ELSE 'A' END COLLATION,"
            + " CAST(LEAST(T.ROW_COUNT_ESTIMATE, 2147483647) AS INTEGER) CARDINALITY,"
            + " CAST(NULL AS INTEGER) PAGES FROM INFORMATION_SCHEMA.INDEX_COLUMNS I"
            + " JOIN INFORMATION_SCHEMA.TABLES T ON T.TABLE_SCHEMA = I.TABLE_SCHEMA"
            + " AND T.TABLE_NAME = I.TABLE_NAME",

        "CREATE VIEW CATALOG.TABLE_PRIVILEGES AS SELECT TABLE_CATALOG, TABLE_SCHEMA, TABLE_NAME,"
            + " GRANTOR, GRANTEE, PRIVILEGE_TYPE PRIVILEGE,"
            + " CASE IS_GRANTABLE WHEN 'YES' THEN '1' ELSE '0' END GRANTABLE"
            + " FROM INFORMATION_SCHEMA.TABLE_PRIVILEGES",

        "CREATE VIEW CATALOG.COLUMN_PRIVILEGES AS SELECT TABLE_CATALOG, TABLE_SCHEMA, TABLE_NAME,"
            + " COLUMN_NAME, GRANTOR, GRANTEE, PRIVILEGE_TYPE PRIVILEGE,"
            + " CASE IS_GRANTABLE WHEN 'YES' THEN '1' ELSE '0' END GRANTABLE"
            + " FROM INFORMATION_SCHEMA.COLUMN_PRIVILEGES",
    };

    /** Creates the CATALOG schema and its views; called once on the fresh database. */
    static void create(Connection h2) throws SQLException {
        try (Statement stmt = h2.createStatement()) {
            stmt.execute("CREATE SCHEMA CATALOG");
            for (String view : VIEWS) {
                stmt.execute(view);
            }
        }
    }
}
