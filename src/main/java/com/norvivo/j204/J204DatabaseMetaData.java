package com.norvivo.j204;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * The J204 Database Driver DatabaseMetaData class.
 * <P>
 * This class provides database information such as available schema, tables,
 * columns, etc.
 */

public class J204DatabaseMetaData implements DatabaseMetaData {

  private static J204Log f_log = J204Driver.getLog();

  // result set type and concurrency used for the catalog queries
  private static final int RS_TYPE = ResultSet.TYPE_FORWARD_ONLY;
  /**
   * Every statement created here uses this type and concurrency, a pair that
   * supportsResultSetConcurrency reports as supported.
   */
  private static final int RS_CONCUR = ResultSet.CONCUR_READ_ONLY;
  
  /**
   * Set once by the constructor and returned by getConnection. Every catalog query creates its
   * statement on this connection. getURL and getUserName cast it to J204Connection, so it must be
   * one.
   */
  private Connection f_dmdConnection = null;

  // ------------------------------------------------------------------------//
  /**
   * Default constructor, created by System only.
   * <P>
   * Do not use this constructor.
   * 
   * @exception SQLException
   */
  protected J204DatabaseMetaData() throws SQLException {
    // Instances made this way keep f_dmdConnection null, so every method that reads the connection
    // fails on them. The constructor itself only logs a message.
    J204Driver.getLog().put(2, this, Fmt.msg("DMD_BADCTORCALL"));
  } // end of J204DatabaseMetaData()

  // ------------------------------------------------------------------------//
  protected J204DatabaseMetaData(Connection c) throws SQLException {

    // assign the connection object
    f_dmdConnection = c;

  } // end of J204DatabaseMetaData(Connection)

  // ------------------------------------------------------------------------//
  public boolean allProceduresAreCallable() {

    return false;

  } // end of allProceduresAreCallable()

  // ------------------------------------------------------------------------//
  public boolean allTablesAreSelectable() {

    return true;

  } // end of allTablesAreSelectable()

  // ------------------------------------------------------------------------//
  public String getURL() throws SQLException {

    // return the catenated URL string
    return ((J204Connection) f_dmdConnection).getUrl().getUrlStr();

  } // end of getURL()

  // ------------------------------------------------------------------------//
  public String getUserName() throws SQLException {

    // return the user name specified when connecting
    return ((J204Connection) f_dmdConnection).getUserName();

  } // end of getUserName()

  // ------------------------------------------------------------------------//
  public boolean isReadOnly() throws SQLException {

    // return whether the database is in read-only mode
    return f_dmdConnection.isReadOnly();

  } // end of isReadOnly()

  // ------------------------------------------------------------------------//
  public boolean nullsAreSortedHigh() {

    return true;

  } // end of nullsAreSortedHigh()

  // ------------------------------------------------------------------------//
  public boolean nullsAreSortedLow() {

    return false;

  } // end of nullsAreSortedLow()

  // ------------------------------------------------------------------------//
  public boolean nullsAreSortedAtStart() {

    return false;

  } // end of nullsAreSortedAtStart()

  // ------------------------------------------------------------------------//
  public boolean nullsAreSortedAtEnd() {

    return true;

  } // end of nullsAreSortedAtEnd()

  // ------------------------------------------------------------------------//
  public String getDatabaseProductName() {

    return "Model 204";

  } // end of getDatabaseProductName()

  // ------------------------------------------------------------------------//
  public String getDatabaseProductVersion() {

    return "6.1.0 or later";

  } // end of getDatabaseProductVersion()

  // ------------------------------------------------------------------------//
  public String getDriverName() {

    return "com.norvivo.j204.J204Driver";

  } // end of getDriverName()

  // ------------------------------------------------------------------------//
  public String getDriverVersion() throws SQLException {

    // The version string is built from the two methods below; for example, 7 and 4 give "7.4".
    // Changing either version also changes this string.
    return new Integer(getDriverMajorVersion()).toString() + "."
        + new Integer(getDriverMinorVersion()).toString();

  } // end of getDriverVersion()

  // ------------------------------------------------------------------------//
  public int getDriverMajorVersion() {

    return J204Definitions.DRIVER_MAJOR_VER;

  } // end of getDriverMajorVersion()

  // ------------------------------------------------------------------------//
  public int getDriverMinorVersion() {

    return J204Definitions.DRIVER_MINOR_VER;

  } // end of getDriverMinorVersion()

  // ------------------------------------------------------------------------//
  public boolean usesLocalFiles() {

    return false;

  } // end of usesLocalFiles()

  // ------------------------------------------------------------------------//
  public boolean usesLocalFilePerTable() {

    return false;

  } // end of usesLocalFilePerTable()

  // ------------------------------------------------------------------------//
  public boolean supportsMixedCaseIdentifiers() {

    return false;

  } // end of supportsMixedCaseIdentifiers()

  // ------------------------------------------------------------------------//
  public boolean storesUpperCaseIdentifiers() {

    return true;

  } // end of storesUpperCaseIdentifiers()

  // ------------------------------------------------------------------------//
  public boolean storesLowerCaseIdentifiers() {

    return false;

  } // end of storesLowerCaseIdentifiers()

  // ------------------------------------------------------------------------//
  public boolean storesMixedCaseIdentifiers() {

    return false;

  } // end of storesMixedCaseIdentifiers()

  // ------------------------------------------------------------------------//
  public boolean supportsMixedCaseQuotedIdentifiers() {

    return false;

  } // end of supportsMixedCaseQuotedIdentifiers()

  // ------------------------------------------------------------------------//
  public boolean storesUpperCaseQuotedIdentifiers() {

    return false;

  } // end of storesUpperCaseQuotedIdentifiers()

  // ------------------------------------------------------------------------//
  public boolean storesLowerCaseQuotedIdentifiers() {

    return false;

  } // end of storesLowerCaseQuotedIdentifiers()

  // ------------------------------------------------------------------------//
  public boolean storesMixedCaseQuotedIdentifiers() {

    return false;

  } // end of storesMixedCaseQuotedIdentifiers()

  // ------------------------------------------------------------------------//
  public String getIdentifierQuoteString() {

    // A single space is the JDBC value meaning identifier quoting is not supported.
    return " ";

  } // end of getIdentifierQuoteString()

  // ------------------------------------------------------------------------//
  /**
   * Gets a comma delimited list of Model 204 reserved words that are not SQL92
   * keywords.
   * 
   * @return the list of SQL keywords.
   */
  public String getSQLKeywords() {

    // return a string containing the list of model 204 reserved words
    return new String("SQLVERSION, USER, SQLERR");

  } // end of getSQLKeywords()

  // ------------------------------------------------------------------------//
  public String getNumericFunctions() {

    // return a string containing the list of numeric functions
    return new String("COUNT, SUM, AVG, MAX, MIN, +, -, *, /");

  } // end of getNumericFunctions()

  // ------------------------------------------------------------------------//
  public String getStringFunctions() {

    // return a string containing the list of string functions
    return new String("DISTINCT");

  } // end of getStringFunctions()

  // ------------------------------------------------------------------------//
  public String getSystemFunctions() {

    return "";

  } // end of getSystemFunctions()

  // ------------------------------------------------------------------------//
  public String getTimeDateFunctions() {

    return "";

  } // end of getTimeDateFunctions()

  // ------------------------------------------------------------------------//
  public String getSearchStringEscape() {

    return " ESCAPE '!'";

  } // end of getSearchStringEscape()

  // ------------------------------------------------------------------------//
  public String getExtraNameCharacters() {

    return "";

  } // end of getExtraNameCharacters()

  // ------------------------------------------------------------------------//
  public boolean supportsAlterTableWithAddColumn() {

    return true;

  } // end of supportsAlterTableWithAddColumn()

  // ------------------------------------------------------------------------//
  public boolean supportsAlterTableWithDropColumn() {

    return true;

  } // end of supportsAlterTableWithDropColumn()

  // ------------------------------------------------------------------------//
  public boolean supportsColumnAliasing() {

    return true;

  } // end of supportsColumnAliasing()

  // ------------------------------------------------------------------------//
  public boolean nullPlusNonNullIsNull() {

    return true;

  } // end of nullPlusNonNullIsNull()

  // ------------------------------------------------------------------------//
  public boolean supportsConvert() {

    return false;

  } // end of supportsConvert()

  // ------------------------------------------------------------------------//
  public boolean supportsConvert(int fromType, int toType) {

    return false;

  } // end of supportsConvert(int, int)

  // ------------------------------------------------------------------------//
  public boolean supportsTableCorrelationNames() {

    return true;

  } // end of supportsTableCorrelationNames()

  // ------------------------------------------------------------------------//
  public boolean supportsDifferentTableCorrelationNames() {

    return false;

  } // end of supportsDifferentTableCorrelationNames()

  // ------------------------------------------------------------------------//
  public boolean supportsExpressionsInOrderBy() {

    return false;

  } // end of supportsExpressionsInOrderBy()

  // ------------------------------------------------------------------------//
  public boolean supportsOrderByUnrelated() {

    return true;

  } // end of supportsOrderByUnrelated()

  // ------------------------------------------------------------------------//
  public boolean supportsGroupBy() {

    return true;

  } // end of supportsGroupBy()

  // ------------------------------------------------------------------------//
  public boolean supportsGroupByUnrelated() {

    return true;

  } // end of supportsGroupByUnrelated()

  // ------------------------------------------------------------------------//
  public boolean supportsGroupByBeyondSelect() {

    return false;

  } // end of supportsGroupByBeyondSelect()

  // ------------------------------------------------------------------------//
  public boolean supportsLikeEscapeClause() {

    return true;

  } // end of supportsLikeEscapeClause()

  // ------------------------------------------------------------------------//
  public boolean supportsMultipleResultSets() {

    return false;

  } // end of supportsMultipleResultSets()

  // ------------------------------------------------------------------------//
  public boolean supportsMultipleTransactions() {

    return true;

  } // end of boolean supportsMultipleTransactions()

  // ------------------------------------------------------------------------//
  public boolean supportsNonNullableColumns() {

    return true;

  } // end of supportsNonNullableColumns()

  // ------------------------------------------------------------------------//
  public boolean supportsMinimumSQLGrammar() {

    return true;

  } // end of supportsMinimumSQLGrammar()

  // ------------------------------------------------------------------------//
  public boolean supportsCoreSQLGrammar() {

    return true;

  } // end of supportsCoreSQLGrammar()

  // ------------------------------------------------------------------------//
  public boolean supportsExtendedSQLGrammar() {

    return false;

  } // end of supportsExtendedSQLGrammar()

  // ------------------------------------------------------------------------//
  public boolean supportsANSI92EntryLevelSQL() {

    // return true
    return true;

  } // end of supportsANSI92EntryLevelSQL()

  // ------------------------------------------------------------------------//
  public boolean supportsANSI92IntermediateSQL() {

    // return true
    return true;

  } // end of supportsANSI92IntermediateSQL()

  // ------------------------------------------------------------------------//
  public boolean supportsANSI92FullSQL() {

    return false;

  } // end of supportsANSI92FullSQL()

  // ------------------------------------------------------------------------//
  public boolean supportsIntegrityEnhancementFacility() {

    return false;

  } // end of supportsIntegrityEnhancementFacility()

  // ------------------------------------------------------------------------//
  public boolean supportsOuterJoins() {

    return true;

  } // end of supportsOuterJoins()

  // ------------------------------------------------------------------------//
  public boolean supportsFullOuterJoins() {

    return false;

  } // end of supportsFullOuterJoins()

  // ------------------------------------------------------------------------//
  public boolean supportsLimitedOuterJoins() {

    return true;

  } // end of supportsLimitedOuterJoins()

  // ------------------------------------------------------------------------//
  public String getSchemaTerm() {

    return "SCHEMA";

  } // end of getSchemaTerm()

  // ------------------------------------------------------------------------//
  public String getProcedureTerm() {

    return "PROCEDURE";

  } // end of getProcedureTerm()

  // ------------------------------------------------------------------------//
  public String getCatalogTerm() {

    return "CATALOG";

  } // end of getCatalogTerm()

  // ------------------------------------------------------------------------//
  public boolean isCatalogAtStart() {

    return true;

  } // end of isCatalogAtStart()

  // ------------------------------------------------------------------------//
  public String getCatalogSeparator() {

    return ".";

  } // end of getCatalogSeparator

  // ------------------------------------------------------------------------//
  public boolean supportsSchemasInDataManipulation() {

    return true;

  } // end of supportsSchemasInDataManipulation()

  // ------------------------------------------------------------------------//
  public boolean supportsSchemasInProcedureCalls() {

    return false;

  } // end of supportsSchemasInProcedureCalls()

  // ------------------------------------------------------------------------//
  public boolean supportsSchemasInTableDefinitions() {

    return true;

  } // end of supportsSchemasInTableDefinitions()

  // ------------------------------------------------------------------------//
  public boolean supportsSchemasInIndexDefinitions() {

    return false;

  } // end of supportsSchemasInIndexDefinitions()

  // ------------------------------------------------------------------------//
  public boolean supportsSchemasInPrivilegeDefinitions() {

    return true;

  } // end of supportsSchemasInPrivilegeDefinitions()

  // ------------------------------------------------------------------------//
  public boolean supportsCatalogsInDataManipulation() {

    return true;

  } // end of supportsCatalogsInDataManipulation()

  // ------------------------------------------------------------------------//
  public boolean supportsCatalogsInProcedureCalls() {

    return false;

  } // end of supportsCatalogsInProcedureCalls()

  // ------------------------------------------------------------------------//
  public boolean supportsCatalogsInTableDefinitions() {

    return true;

  } // end of supportsCatalogsInTableDefinitions()

  // ------------------------------------------------------------------------//
  public boolean supportsCatalogsInIndexDefinitions() {

    return false;

  } // end of supportsCatalogsInIndexDefinitions()

  // ------------------------------------------------------------------------//
  public boolean supportsCatalogsInPrivilegeDefinitions() {

    return true;

  } // end of supportsCatalogsInPrivilegeDefinitions()

  // ------------------------------------------------------------------------//
  public boolean supportsPositionedDelete() {

    return true;

  } // end of supportsPositionedDelete()

  // ------------------------------------------------------------------------//
  public boolean supportsPositionedUpdate() {

    return true;

  } // end of supportsPositionedUpdate()

  // ------------------------------------------------------------------------//
  public boolean supportsSelectForUpdate() {

    return true;

  } // end of supportsSelectForUpdate()

  // ------------------------------------------------------------------------//
  public boolean supportsStoredProcedures() {

    return false;

  } // end of supportsStoredProcedures()

  // ------------------------------------------------------------------------//
  public boolean supportsSubqueriesInComparisons() {

    return true;

  } // end of supportsSubqueriesInComparisons()

  // ------------------------------------------------------------------------//
  public boolean supportsSubqueriesInExists() {

    return true;

  } // end of supportsSubqueriesInExists()

  // ------------------------------------------------------------------------//
  public boolean supportsSubqueriesInIns() {

    return true;

  } // end of supportsSubqueriesInIns()

  // ------------------------------------------------------------------------//
  public boolean supportsSubqueriesInQuantifieds() {

    return true;

  } // end of supportsSubqueriesInQuantifieds()

  // ------------------------------------------------------------------------//
  public boolean supportsCorrelatedSubqueries() {

    return true;

  } // end of supportsCorrelatedSubqueries()

  // ------------------------------------------------------------------------//
  public boolean supportsUnion() {

    return true;

  } // end of supportsUnion()

  // ------------------------------------------------------------------------//
  public boolean supportsUnionAll() {

    return true;

  } // end of supportsUnionAll()

  // ------------------------------------------------------------------------//
  public boolean supportsOpenCursorsAcrossCommit() {

    return true;

  } // end of supportsOpenCursorsAcrossCommit()

  // ------------------------------------------------------------------------//
  public boolean supportsOpenCursorsAcrossRollback() {

    return false;

  } // end of supportsOpenCursorsAcrossRollback()

  // ------------------------------------------------------------------------//
  public boolean supportsOpenStatementsAcrossCommit() {

    return false;

  } // end of supportsOpenStatementsAcrossCommit()

  // ------------------------------------------------------------------------//
  public boolean supportsOpenStatementsAcrossRollback() {

    return false;

  } // end of supportsOpenStatementsAcrossRollback()

  // ------------------------------------------------------------------------//
  public int getMaxBinaryLiteralLength() {

    // Here and in the other getMax methods, 0 is the JDBC value for no limit or unknown.
    return J204Definitions.MAX_BINLITLENGTH;

  } // end of getMaxBinaryLiteralLength()

  // ------------------------------------------------------------------------//
  public int getMaxCharLiteralLength() {

    return J204Definitions.MAX_CHARLIT;

  } // end of getMaxCharLiteralLength()

  // ------------------------------------------------------------------------//
  public int getMaxColumnNameLength() {

    return J204Definitions.MAX_IDENTIFIERLENGTH;

  } // end of getMaxColumnNameLength()

  // ------------------------------------------------------------------------//
  public int getMaxColumnsInGroupBy() {

    return J204Definitions.MAX_COLSINGRPBY;

  } // end of getMaxColumnsInGroupBy()

  // ------------------------------------------------------------------------//
  public int getMaxColumnsInIndex() { // only 1 column index created

    return J204Definitions.MAX_COLSININDEX;

  } // end of getMaxColumnsInIndex()

  // ------------------------------------------------------------------------//
  public int getMaxColumnsInOrderBy() {

    return J204Definitions.MAX_COLSINORDBY;

  } // end of getMaxColumnsInOrderBy()

  // ------------------------------------------------------------------------//
  public int getMaxColumnsInSelect() {

    return J204Definitions.MAX_COLSINSELECT;

  } // end of getMaxColumnsInSelect()

  // ------------------------------------------------------------------------//
  public int getMaxColumnsInTable() {

    return J204Definitions.MAX_COLSINTABLE;

  } // end of getMaxColumnsInTable()

  // ------------------------------------------------------------------------//
  public int getMaxConnections() {

    return J204Definitions.MAX_CONNECTIONS;

  } // end of getMaxConnections()

  // ------------------------------------------------------------------------//
  public int getMaxCursorNameLength() {

    return J204Definitions.MAX_IDENTIFIERLENGTH;

  } // end of getMaxCursorNameLength()

  // ------------------------------------------------------------------------//
  public int getMaxIndexLength() {

    return J204Definitions.MAX_INDEXLENGTH;

  } // end of getMaxIndexLength()

  // ------------------------------------------------------------------------//
  public int getMaxSchemaNameLength() {

    return J204Definitions.MAX_IDENTIFIERLENGTH;

  } // end of getMaxSchemaNameLength()

  // ------------------------------------------------------------------------//
  public int getMaxProcedureNameLength() {

    return J204Definitions.MAX_PROCEDURENAME;

  } // end of getMaxProcedureNameLength()

  // ------------------------------------------------------------------------//
  public int getMaxCatalogNameLength() {

    return J204Definitions.MAX_IDENTIFIERLENGTH;

  } // end of getMaxCatalogNameLength()

  // ------------------------------------------------------------------------//
  public int getMaxRowSize() {

    return 0;

  } // end of getMaxRowSize()

  // ------------------------------------------------------------------------//
  public boolean doesMaxRowSizeIncludeBlobs() {

    return false;

  } // end of doesMaxRowSizeIncludeBlobs()

  // ------------------------------------------------------------------------//
  public int getMaxStatementLength() {

    return J204Definitions.MAX_STMTLENGTH;

  } // end of getMaxStatementLength()

  // ------------------------------------------------------------------------//
  // return 0 - no limit
  public int getMaxStatements() {

    return J204Definitions.MAX_STATEMENTS;

  } // end of getMaxStatements()

  // ------------------------------------------------------------------------//
  public int getMaxTableNameLength() {

    return J204Definitions.MAX_IDENTIFIERLENGTH;

  } // end of getMaxTableNameLength()

  // ------------------------------------------------------------------------//
  public int getMaxTablesInSelect() {

    return J204Definitions.MAX_TABLESINSELECT;

  } // end of getMaxTablesInSelect()

  // ------------------------------------------------------------------------//
  public int getMaxUserNameLength() {

    return J204Definitions.MAX_204UNAME;

  } // end of getMaxUserNameLength()

  // ------------------------------------------------------------------------//
  public int getDefaultTransactionIsolation() throws SQLException {

    // return the transaction isolation level from the active Connection object
    return f_dmdConnection.getTransactionIsolation();

  } // end of getDefaultTransactionIsolation()

  // ------------------------------------------------------------------------//
  public boolean supportsTransactions() {

    return true;

  } // end of supportsTransactions()

  // ------------------------------------------------------------------------//
  public boolean supportsTransactionIsolationLevel(int level) {

    // Only REPEATABLE_READ and unknown level values reach the default branch and report false.
    boolean transSupport;

    switch (level) {
    case Connection.TRANSACTION_NONE:
      transSupport = true;
      break;

    case Connection.TRANSACTION_READ_UNCOMMITTED:
      transSupport = true;
      break;

    case Connection.TRANSACTION_READ_COMMITTED:
      transSupport = true;
      break;

    case Connection.TRANSACTION_SERIALIZABLE:
      transSupport = true;
      break;

    default:
      transSupport = false;

    }
    return transSupport;

  } // end of supportsTransactionIsolationLevel()

  // ------------------------------------------------------------------------//
  public boolean supportsDataDefinitionAndDataManipulationTransactions() {

    return false;

  } // end of supportsDataDefinitionAndDataManipulationTransactions()

  // ------------------------------------------------------------------------//
  public boolean supportsDataManipulationTransactionsOnly() {

    return true;

  } // end of supportsDataManipulationTransactionsOnly()

  // ------------------------------------------------------------------------//
  public boolean dataDefinitionCausesTransactionCommit() {

    return true;

  } // end of dataDefinitionCausesTransactionCommit()

  // ------------------------------------------------------------------------//
  public boolean dataDefinitionIgnoredInTransactions() {

    return false;

  } // end of dataDefinitionIgnoredInTransactions()

  // ------------------------------------------------------------------------//
  public ResultSet getProcedures(String catalog, String schemaPattern,
      String procedureNamePattern) throws SQLException {

    // This always returns the same eight columns, built from descriptors alone, and none of the
    // arguments are read. The column order is the order JDBC callers read by position.
    ResultSet rs;

    // construct a null result Set
    ItemDesc[] col = { new CharDesc((byte) -64, 18, "PROCEDURE_CAT"),
        new CharDesc((byte) -64, 18, "PROCEDURE_SCHEM"),
        new CharDesc((byte) 64, 0, "PROCEDURE_NAME"),
        new CharDesc((byte) -64, 10, "reserved1"),
        new CharDesc((byte) -64, 10, "reserved2"),
        new CharDesc((byte) -64, 10, "reserved3"),
        new CharDesc((byte) 64, 255, "REMARKS"),
        new IntDesc((byte) 0, 4, "PROCEDURE_TYPE") };

    // construct a J204ResultSet and return it
    rs = new J204ResultSet(col);

    // This block is tracing only; the same rs is returned whether or not it runs.
    if (f_log.isOn(32)) {
      // dump the metadata
      Descriptor rsDesc = ((J204ResultSetMetaData) rs.getMetaData()).getRowDesc();
      f_log.put(Fmt.log("MIU_DUMPMT", "J204DatabaseMetaData.getProcedures()"));
      f_log.put(Fmt.log("MIU_DUMP7", rsDesc.nItems()));
      rsDesc.dump(32);
    }

    return rs;

  } // end of getProcedures()

  // ------------------------------------------------------------------------//
  public ResultSet getProcedureColumns(String catalog, String schemaPattern,
      String procedureNamePattern, String columnNamePattern)
      throws SQLException {

    // This always returns the same thirteen columns, built from descriptors alone, and none of the
    // arguments are read.
    ResultSet rs;

    // construct a null result Set
    ItemDesc[] col = { new CharDesc((byte) -64, 18, "PROCEDURE_CAT"),
        new CharDesc((byte) -64, 18, "PROCEDURE_SCHEM"),
        new CharDesc((byte) 64, 0, "PROCEDURE_NAME"),
        new CharDesc((byte) 64, 0, "COLUMN_NAME"), new IntDesc((byte) 0, 4,
            "COLUMN_TYPE"), new IntDesc((byte) 0, 4, "DATA_TYPE"),
        new CharDesc((byte) 64, 0, "TYPE_NAME"), new IntDesc((byte) 0, 4,
            "PRECISION"), new IntDesc((byte) 0, 4, "LENGTH"),
        new IntDesc((byte) 0, 4, "SCALE"), new IntDesc((byte) 0, 4, "RADIX"),
        new IntDesc((byte) 0, 4, "NULLABLE"),
        new CharDesc((byte) 64, 255, "REMARKS") };

    // construct a J204ResultSet and return it
    rs = new J204ResultSet(col);

    if (f_log.isOn(32)) {
      // dump the metadata
      Descriptor rsDesc = ((J204ResultSetMetaData) rs.getMetaData()).getRowDesc();
      f_log.put(Fmt
          .log("MIU_DUMPMT", "J204DatabaseMetaData.getProcedureColumns()"));
      f_log.put(Fmt.log("MIU_DUMP7", rsDesc.nItems()));
      rsDesc.dump(32);
    }

    return rs;

  } // end of getProcedureColumns()

  // ------------------------------------------------------------------------//
  public ResultSet getTables(String catalog, String schemaPattern,
      String tableNamePattern, String[] types) throws SQLException {

    SQLStatement stmt = (SQLStatement) f_dmdConnection.createStatement(RS_TYPE,
        RS_CONCUR);

    // build the SQL string to return all the tables
    String sql = new String(
        "SELECT TABLE_QUALIFIER TABLE_CAT, TABLE_OWNER TABLE_SCHEM, "
            + "TABLE_NAME, TABLE_TYPE, REMARKS, "
            + "'' TYPE_CAT, '' TYPE_SCHEM, '' TYPE_NAME, '' SRCN , '' REF_GENERATION "
            + "FROM CATALOG.ODBC_TABLES ");
    String tmpSql = new String();
    // Null and empty strings both mean no filter here. Catalog is matched with =, schema and table
    // patterns with LIKE. When a catalog is given and the schema pattern is empty, the table
    // pattern is not applied.
    String where = " WHERE ";
    String and = " AND "; // mixed case search args
    String like = " LIKE ";
    String equals = " = ";

    // are we searching a particular catalog?
    if (catalog == null || catalog.length() == 0) {

      // are we searching a particular schema?
      if (schemaPattern == null || schemaPattern.length() == 0) {

        // are we searching for a particular table?
        if (tableNamePattern == null || tableNamePattern.length() == 0) {
          // search 'em all (NOP)
        } else {
          // add the particular table to the WHERE clause
          sql += where + "TABLE_NAME" + like + "'" + escape(tableNamePattern) + "'";
        }

      } // end if Schema given

      else {
        // add the particular schema to the WHERE clause
        sql += where + "TABLE_OWNER" + like + "'" + escape(schemaPattern) + "'";

        // are we searching for a particular table in this particular
        // schema?
        if (tableNamePattern == null || tableNamePattern.length() == 0) {
          // search 'em all (NOP)
        } else {
          // add the particular table to the WHERE clause
          sql += and + "TABLE_NAME" + like + "'" + escape(tableNamePattern) + "'";
        }

      } // end Schema given

    } // end if catalog null

    else { // Catalog not null

      // add the particular catalog to the WHERE clause
      sql += where + "TABLE_QUALIFIER" + equals + "'" + escape(catalog) + "'";

      // are we searching a particular schema?
      if (schemaPattern == null || schemaPattern.length() == 0) {
        // search the whole catalog (NOP)
      } // end schema not given

      else { // schema pattern given
        // add the particular schema to the WHERE clause
        sql += and + "TABLE_OWNER" + like + "'" + escape(schemaPattern) + "'";

        // are we searching for a particular table in this particular
        // schema?
        if (tableNamePattern == null || tableNamePattern.length() == 0) {
          // search 'em all (NOP)
        } else {
          // add the particular table to the WHERE clause
          sql += and + "TABLE_NAME" + like + "'" + escape(tableNamePattern) + "'";
        }

      } // end Schema given

    } // end Catalog not null

    // filter against specific table types requested
    if (types == null || types.length == 0) {
      // search 'em all (NOP)
    } else {
      // add the table type to the WHERE clause
      tmpSql = new String();
      // The type filter is one parenthesised OR group. For types {"TABLE", "VIEW"} after a schema
      // filter it appends " AND (TABLE_TYPE = 'TABLE' OR TABLE_TYPE = 'VIEW')".
      and = " AND ("; // build sub-clause

      // No WHERE has been written only when catalog, schema and table pattern are all null or
      // empty. In that case the type group has to open the clause itself; in every other case it
      // joins with AND.
      if ((tableNamePattern == null || tableNamePattern.length() == 0)
          && (schemaPattern == null || schemaPattern.length() == 0)
          && (catalog == null || catalog.length() == 0)) {
        and = where + "("; // no prior clause, start on one
      }

      // append the table types to the where clause
      int curTypeLen = 0;
      for (int i = 0; i < types.length; i++) {
        ++curTypeLen;
        tmpSql += "TABLE_TYPE = '" + escape(types[i]) + "'";

        // curTypeLen equals i + 1, so " OR " goes between entries and never after the last one. A
        // single type gives no OR at all.
        if (curTypeLen != types.length) {
          tmpSql += " OR ";
        }
      }

      // add the table types to the WHERE clause
      sql += and + tmpSql + ")";

    }

    // add the ORDER BY clause
    sql += " ORDER BY TABLE_TYPE, TABLE_OWNER, TABLE_NAME";

    // execute the query and get the result set
    stmt.executeQuery(sql, true);

    // make the unsupported columns nullable
    Descriptor rsDesc = stmt.getRowDesc();

    // Indexes here are zero-based positions in the select list. Positions 5 to 9 are TYPE_CAT,
    // TYPE_SCHEM, TYPE_NAME, SRCN and REF_GENERATION, all selected as ''. They are marked nullable
    // on the descriptor after executeQuery(sql, true) and before executeQuery2() builds the
    // returned result set. Adding or moving a column in the SELECT shifts these indexes.
    ItemDesc nullCol = rsDesc.getDesc(5);
    nullCol.setNull();
    nullCol = rsDesc.getDesc(6);
    nullCol.setNull();
    nullCol = rsDesc.getDesc(7);
    nullCol.setNull();

    // fix up SELF_REFERENCE_COL name
    // The SQL uses the short alias SRCN, and the JDBC name is set only on the descriptor. That
    // name has 25 characters, more than the 18 that getMaxColumnNameLength reports.
    rsDesc.setColName("SRCN", "SELF_REFERENCING_COL_NAME");

    nullCol = rsDesc.getDesc(8);
    nullCol.setNull();
    nullCol = rsDesc.getDesc(9);
    nullCol.setNull();

    // return the result set
    return stmt.executeQuery2();

  }

  // ------------------------------------------------------------------------//
  public ResultSet getSchemas() throws SQLException {

    Statement s = f_dmdConnection.createStatement(RS_TYPE, RS_CONCUR);

    // This reads CATALOG.TABLES, not ODBC_TABLES as getSchemas(String, String) does, and it leaves
    // out the schema named CATALOG.
    return s
        .executeQuery("SELECT DISTINCT TABLE_SCHEMA TABLE_SCHEM, TABLE_CATALOG FROM CATALOG.TABLES"
            + " WHERE NOT TABLE_SCHEMA = 'CATALOG' ORDER BY TABLE_SCHEM");

  }

  // ------------------------------------------------------------------------//
  public ResultSet getCatalogs() throws SQLException {

    Statement s = f_dmdConnection.createStatement(RS_TYPE, RS_CONCUR);

    // execute the query and get the result set
    return s
        .executeQuery("SELECT DISTINCT TABLE_CATALOG TABLE_CAT FROM CATALOG.TABLES"
            + " ORDER BY TABLE_CATALOG");

  }

  // ------------------------------------------------------------------------//
  public ResultSet getTableTypes() throws SQLException {

    Statement s = f_dmdConnection.createStatement(RS_TYPE, RS_CONCUR);

    // execute the query and get the result set
    return s
        .executeQuery("SELECT DISTINCT TABLE_TYPE FROM CATALOG.ODBC_TABLES"
            + " ORDER BY TABLE_TYPE");
  }

  // ------------------------------------------------------------------------//
  /**
   * Retrieves a description of table columns available in the specified catalog.
   * <P>
   * Only column descriptions matching the catalog, schema, table and column name
   * criteria are returned. They are ordered by TABLE_SCHEM and TABLE_NAME. Each
   * column description has the following columns:
   * <UL>
   * <LI>TABLE_CAT String=> table catalog (may be null)
   * <LI>TABLE_SCHEM String=> table schema (may be null)
   * <LI>TABLE_NAME String=> table name
   * <LI>COLUMN_NAME String=> column name
   * <LI>DATA_TYPE short=> SQL type from java.sql.Types
   * <LI>TYPE_NAME String=> Data source dependent type name, for a UDT the type
   * name is fully qualified
   * <LI>COLUMN_SIZE int=> column size. For char or date types this is the
   * maximum number of characters, for numeric or decimal types this is precision.
   * <LI>BUFFER_LENGTH is not used.
   * <LI>DECIMAL_DIGITS int=> the number of fractional digits
   * <LI>NUM_PREC_RADIX int=> Radix (typically either 10 or 2)
   * <LI>NULLABLE int=> is NULL allowed?
   * <UL>
   * <LI>columnNoNulls - might not allow NULL values
   * <LI>columnNullable - definitely allows NULL values
   * <LI>columnNullableUnknown - nullability unknown
   * </UL>
   * <LI>REMARKS String=> comment describing column (may be null)
   * <LI>COLUMN_DEF String=> default value (may be null)
   * <LI>SQL_DATA_TYPE int=> unused
   * <LI>SQL_DATETIME_SUB int=> unused
   * <LI>CHAR_OCTET_LENGTH int=> for char types the maximum number of bytes in
   * the column
   * <LI>ORDINAL_POSITION int=> always 0
   * <LI>IS_NULLABLE String=> "NO" means column definitely does not allow NULL
   * values; "YES" means the column might allow NULL values. An empty string means
   * nobody knows.
   * </UL>
   * 
   * @param catalog A catalog name; "" retrieves those without a catalog; null
   *                means drop catalog name from the selection criteria.
   * @param schemaPattern A schema name pattern; "" retrieves those without a
   *                schema.
   * @param tableNamePattern A table name pattern.
   * @param columnNamePattern A column name pattern.
   * @return A ResultSet.
   * @exception SQLException
   */
  public ResultSet getColumns(String catalog, String schemaPattern,
      String tableNamePattern, String columnNamePattern) throws SQLException {

    // PRECISION_VAL feeds both COLUMN_SIZE and CHAR_OCTET_LENGTH. NULLABLE feeds both NULLABLE and
    // IS_NULLABLE, and IS_NULLABLE is turned into a character column on the descriptor below.
    // ORDINAL_POSITION is the constant 0 in every row.
    SQLStatement stmt = (SQLStatement) f_dmdConnection.createStatement(RS_TYPE,
        RS_CONCUR);

    // build Column descriptions:
    // connect the column descs with the parameters passed in
    String sql = new String(
        "SELECT TABLE_QUALIFIER TABLE_CAT, TABLE_OWNER TABLE_SCHEM, TABLE_NAME, "
            + "COLUMN_NAME, DATA_TYPE, TYPE_NAME, PRECISION_VAL COLUMN_SIZE, "
            + "LENGTH BUFFER_LENGTH, SCALE DECIMAL_DIGITS, RADIX NUM_PREC_RADIX, "
            + "NULLABLE, REMARKS, '' COLUMN_DEF, 0 SQL_DATA_TYPE, 0 SQL_DATETIME_SUB, "
            + "PRECISION_VAL CHAR_OCTET_LENGTH, 0 ORDINAL_POSITION, NULLABLE IS_NULLABLE, "
            + "'' SCOPE_CATALOG, '' SCOPE_SCHEMA, '' SCOPE_TABLE, 0 SOURCE_DATA_TYPE "
            + "FROM CATALOG.ODBC_COLUMNS ");
    // Only null skips a filter; an empty string is still added, as LIKE ''. Filters nest: with a
    // catalog given and schemaPattern null, the table and column patterns are dropped. With
    // schemaPattern given and tableNamePattern null, columnNamePattern is dropped.
    String where = " WHERE ";
    String and = " AND "; // mixed case identifier search
    String like = " LIKE ";
    String equals = " = ";

    // are we searching a particular catalog?
    if (catalog == null) {

      // are we searching a particular schema?
      if (schemaPattern == null) {

        // are we searching for a particular table?
        if (tableNamePattern == null) {

          // are we searching for a particular column?
          if (columnNamePattern == null) {
            // search 'em all (NOP)
          } else {
            // add the particular column to the WHERE clause
            sql += where + "COLUMN_NAME" + like + "'" + escape(columnNamePattern)
                + "'";
          }

        } // end of if table null

        else {
          // add the particular table to the WHERE clause
          sql += where + "TABLE_NAME" + like + "'" + escape(tableNamePattern) + "'";

          // are we searching for a particular column in this particular
          // table?
          if (columnNamePattern == null) {
            // search 'em all (NOP)
          } else {
            // add the particular column to the WHERE clause
            sql += and + "COLUMN_NAME" + like + "'" + escape(columnNamePattern) + "'";
          }

        } // end of if table not null

      } // end of if schema = null

      else { // schema not null
        // add the particular schema to the WHERE clause
        sql += where + "TABLE_OWNER" + like + "'" + escape(schemaPattern) + "'";

        // are we searching for a particular table in this particular
        // schema?
        if (tableNamePattern == null) {
          // search the whole schema (NOP)
        } // end of if table null

        else {
          // add the particular table to the WHERE clause
          sql += and + "TABLE_NAME" + like + "'" + escape(tableNamePattern) + "'";

          // are we searching for a particular column in this particular
          // table?
          if (columnNamePattern == null) {
            // search 'em all (NOP)
          } else {
            // add the particular column to the WHERE clause
            sql += and + "COLUMN_NAME" + like + "'" + escape(columnNamePattern) + "'";
          }

        } // end table not null

      } // end not schema

    } // end if catalog null

    else { // catalog not null

      // add the particular catalog to the WHERE clause
      sql += where + "TABLE_QUALIFIER" + equals + "'" + escape(catalog) + "'";

      // are we searching a particular schema?
      if (schemaPattern == null) {
        // search the whole catalog (NOP)
      } // end of if schema = null

      else { // schema not null
        // add the particular schema to the WHERE clause
        sql += and + "TABLE_OWNER" + like + "'" + escape(schemaPattern) + "'";

        // are we searching for a particular table in this particular
        // schema?
        if (tableNamePattern == null) {
          // search the whole schema (NOP)
        } // end of if table null

        else {
          // add the particular table to the WHERE clause
          sql += and + "TABLE_NAME" + like + "'" + escape(tableNamePattern) + "'";

          // are we searching for a particular column in this particular
          // table?
          if (columnNamePattern == null) {
            // search 'em all (NOP)
          } else {
            // add the particular column to the WHERE clause
            sql += and + "COLUMN_NAME" + like + "'" + escape(columnNamePattern) + "'";
          }

        } // end table not null

      }

    } // end of not catalog

    // we're going to add the ORDER BY clause now
    sql += " ORDER BY TABLE_OWNER, TABLE_NAME";

    // execute the query and get the result set
    stmt.executeQuery(sql, true);

    // Zero-based select-list positions: 5 is TYPE_NAME, 12 COLUMN_DEF, 15 CHAR_OCTET_LENGTH, 17
    // IS_NULLABLE, and 19 to 21 SCOPE_SCHEMA, SCOPE_TABLE and SOURCE_DATA_TYPE. All edits must
    // come before executeQuery2(), and any change to the SELECT list must move these numbers with
    // it.
    Descriptor rsDesc = stmt.getRowDesc();

    // make COLUMN_DEF nullable
    ItemDesc nullCol = rsDesc.getDesc(12);
    nullCol.setNull();

    // CHAR_OCTET_LENGTH is null unless TYPE_NAME is CHAR
    nullCol = rsDesc.getDesc(15);
    nullCol.setNullIfNot(5, "CHAR");

    // set IS_NULLABLE type to ODBC value
    rsDesc.setYNCharDesc(17, ItemDesc.CTYP_INT_YN, "");

    // make SCOPE_SCHEMA, SCOPE_TABLE and SOURCE_DATA_TYPE nullable
    rsDesc.getDesc(19).setNull();
    rsDesc.getDesc(20).setNull();
    rsDesc.getDesc(21).setNull();

    // return the result set
    return stmt.executeQuery2();

  } // end of getColumns()

  // ------------------------------------------------------------------------//
  public ResultSet getColumnPrivileges(String catalog, String schemaPattern,
      String tableNamePattern, String columnNamePattern) throws SQLException {

    SQLStatement stmt = (SQLStatement) f_dmdConnection.createStatement(RS_TYPE,
        RS_CONCUR);

    // build Column descriptions:
    // connect the column descs with the parameters passed in
    String sql = new String(
        "SELECT TABLE_CATALOG TABLE_CAT, TABLE_SCHEMA TABLE_SCHEM, TABLE_NAME, "
            + "COLUMN_NAME, GRANTOR, GRANTEE, PRIVILEGE, "
            + "GRANTABLE IS_GRANTABLE "
            + "FROM CATALOG.COLUMN_PRIVILEGES");
    // Catalog, schema and table are matched with =, and only COLUMN_NAME uses LIKE. Only null
    // skips a filter, and the same nesting as in getColumns decides which later patterns are
    // dropped.
    String where = " WHERE ";
    String and = " AND ";
    String like = " LIKE ";
    String equals = " = ";

    // are we searching a particular catalog?
    if (catalog == null) {

      // are we searching a particular schema?
      if (schemaPattern == null) {

        // are we searching for a particular table?
        if (tableNamePattern == null) {

          // are we searching for a particular column?
          if (columnNamePattern == null) {
            // search 'em all (NOP)
          } else {
            // add the particular column to the WHERE clause
            sql += where + "COLUMN_NAME" + like + "'" + escape(columnNamePattern)
                + "'";
          }

        } // end of if table null

        else {
          // add the particular table to the WHERE clause
          sql += where + "TABLE_NAME" + equals + "'" + escape(tableNamePattern) + "'";

          // are we searching for a particular column in this particular
          // table?
          if (columnNamePattern == null) {
            // search 'em all (NOP)
          } else {
            // add the particular column to the WHERE clause
            sql += and + "COLUMN_NAME" + like + "'" + escape(columnNamePattern) + "'";
          }

        } // end of if table not null

      } // end of if schema = null

      else { // schema not null
        // add the particular schema to the WHERE clause
        sql += where + "TABLE_SCHEMA" + equals + "'" + escape(schemaPattern) + "'";

        // are we searching for a particular table in this particular
        // schema?
        if (tableNamePattern == null) {
          // search the whole schema (NOP)
        } // end of if table null

        else {
          // add the particular table to the WHERE clause
          sql += and + "TABLE_NAME" + equals + "'" + escape(tableNamePattern) + "'";

          // are we searching for a particular column in this particular
          // table?
          if (columnNamePattern == null) {
            // search 'em all (NOP)
          } else {
            // add the particular column to the WHERE clause
            sql += and + "COLUMN_NAME" + like + "'" + escape(columnNamePattern) + "'";
          }

        } // end table not null

      } // end not schema

    } // end if catalog null

    else { // catalog not null

      // add the particular catalog to the WHERE clause
      sql += where + "TABLE_CATALOG" + equals + "'" + escape(catalog) + "'";

      // are we searching a particular schema?
      if (schemaPattern == null) {
        // search the whole catalog (NOP)
      } // end of if schema = null

      else { // schema not null
        // add the particular schema to the WHERE clause
        sql += and + "TABLE_SCHEMA" + equals + "'" + escape(schemaPattern) + "'";

        // are we searching for a particular table in this particular
        // schema?
        if (tableNamePattern == null) {
          // search the whole schema (NOP)
        } // end of if table null

        else {
          // add the particular table to the WHERE clause
          sql += and + "TABLE_NAME" + equals + "'" + escape(tableNamePattern) + "'";

          // are we searching for a particular column in this particular
          // table?
          if (columnNamePattern == null) {
            // search 'em all (NOP)
          } else {
            // add the particular column to the WHERE clause
            sql += and + "COLUMN_NAME" + like + "'" + escape(columnNamePattern) + "'";
          }

        } // end table not null

      }

    } // end of not catalog

    sql += " ORDER BY COLUMN_NAME, PRIVILEGE";

    // execute the query and get the result set

    stmt.executeQuery(sql, true);

    // Position 7 is IS_GRANTABLE, counting TABLE_CAT as 0. The change has to be made before
    // executeQuery2().
    Descriptor rsDesc = stmt.getRowDesc();

    // make IS_GRANTABLE a "Y"/"N" char column
    rsDesc.setYNCharDesc(7, ItemDesc.CTYP_CHAR_YN, null);

    // return the result set
    return stmt.executeQuery2();

  } // end of getColumnPrivileges()

  // ------------------------------------------------------------------------//
  public ResultSet getTablePrivileges(String catalog, String schemaPattern,
      String tableNamePattern) throws SQLException {

    SQLStatement stmt = (SQLStatement) f_dmdConnection.createStatement(RS_TYPE,
        RS_CONCUR);

    // build Column descriptions:
    // connect the column descs with the parameters passed in
    String sql = new String("SELECT TABLE_CATALOG TABLE_CAT, "
        + "TABLE_SCHEMA TABLE_SCHEM, TABLE_NAME, " + "GRANTOR, GRANTEE, "
        + "PRIVILEGE, GRANTABLE IS_GRANTABLE "
        + "FROM CATALOG.TABLE_PRIVILEGES");
    // Schema and table use LIKE, catalog uses =. Only null skips a filter. With a catalog given
    // and schemaPattern null, the table pattern is dropped.
    String where = " WHERE ";
    String and = " AND ";
    String like = " LIKE ";
    String equals = " = ";

    // are we searching a particular catalog?
    if (catalog == null) {

      // are we searching a particular schema?
      if (schemaPattern == null) {

        // are we searching for a particular table?
        if (tableNamePattern == null) {
          // search 'em all (NOP)
        } else {
          // add the particular table to the WHERE clause
          sql += where + "TABLE_NAME" + like + "'" + escape(tableNamePattern) + "'";
        }

      } // end of if schema = null

      else { // schema not null
        // add the particular schema to the WHERE clause
        sql += where + "TABLE_SCHEMA" + like + "'" + escape(schemaPattern) + "'";

        // are we searching for a particular table in this particular
        // schema?
        if (tableNamePattern == null) {
          // search 'em all (NOP)
        } else {
          // add the particular table to the WHERE clause
          sql += and + "TABLE_NAME" + like + "'" + escape(tableNamePattern) + "'";
        }

      } // end not schema

    } // end if catalog null

    else { // catalog not null

      // add the particular catalog to the WHERE clause
      sql += where + "TABLE_CATALOG" + equals + "'" + escape(catalog) + "'";

      // are we searching a particular schema?
      if (schemaPattern == null) {
        // search the whole catalog (NOP)
      } // end of if schema = null

      else { // schema not null
        // add the particular schema to the WHERE clause
        sql += and + "TABLE_SCHEMA" + like + "'" + escape(schemaPattern) + "'";

        // are we searching for a particular table in this particular
        // schema?
        if (tableNamePattern == null) {
          // search 'em all (NOP)
        } else {
          // add the particular table to the WHERE clause
          sql += and + "TABLE_NAME" + like + "'" + escape(tableNamePattern) + "'";
        }

      } // end schema not given
    } // end catalog not null

    // add the ORDER BY clause
    sql += " ORDER BY TABLE_SCHEMA, TABLE_NAME, PRIVILEGE";

    // execute the query and get the result set
    stmt.executeQuery(sql, true);

    // IS_GRANTABLE is at position 6 here, one less than in getColumnPrivileges, because this
    // select list has no COLUMN_NAME.
    Descriptor rsDesc = stmt.getRowDesc();

    // make IS_GRANTABLE a "Y"/"N" char column
    rsDesc.setYNCharDesc(6, ItemDesc.CTYP_CHAR_YN, null);

    // return the result set
    return stmt.executeQuery2();

  } // end of getTablePrivileges()

  // ------------------------------------------------------------------------//
  /**
   * Get a description of a table's optimal set of columns that uniquely
   * identifies a row. They are ordered by SCOPE.
   * <P>
   * Each column description has the following columns:
   * 
   * <OL>
   * <LI>SCOPE short=> actual scope of result
   * <UL>
   * <LI>bestRowTemporary - very temporary, while using row
   * <LI>bestRowTransaction - valid for remainder of current transaction
   * <LI>bestRowSession - valid for remainder of current session
   * <UL>
   * <LI>COLUMN_NAME String=> column name
   * <LI>DATA_TYPE short=> SQL data type from java.sql.Types
   * <LI>TYPE_NAME String=> Data source dependent type name
   * <LI>COLUMN_SIZE int=> precision
   * <LI>BUFFER_LENGTH int=> not used
   * <LI>DECIMAL_DIGITS short=> scale
   * <LI>PSEUDO_COLUMN short=> is this a pseudo column like an Oracle ROWID
   * <UL>
   * <LI>bestRowUnknown - may or may not be pseudo column
   * <LI>bestRowNotPseudo - is NOT a pseudo column
   * <LI>bestRowPseudo - is a pseudo column
   * </UL>
   * </OL>
   * 
   * <P>
   * The catalog ODBC_SPECIAL_COLS is queried.
   * <P>
   * NOTE: the nullable parameter is not used
   * 
   * @param catalog A catalog name; ""retrieves those without a catalog
   * @param schema A schema name pattern; "" retrieves those without a schema
   * @param table A table name
   * @param scope One of the above bestRow constants
   * @param nullable Include columns that are nullable.
   * @return ResultSet - each row is a column description
   */
  public ResultSet getBestRowIdentifier(String catalog, String schema,
      String table, int scope, boolean nullable) throws SQLException {

    // PSEUDO_COLUMN is the literal 1 in every row, which is the value of
    // DatabaseMetaData.bestRowNotPseudo.

    // create an SQL Statement
    Statement stmt = f_dmdConnection.createStatement(RS_TYPE, RS_CONCUR);

    // connect the column descs with the parameters passed in
    String sql = new String("SELECT SCOPE, COLUMN_NAME, "
        + "DATA_TYPE, TYPE_NAME, PRECISION_VAL COLUMN_SIZE, "
        + "LENGTH BUFFER_LENGTH, SCALE DECIMAL_DIGITS, "
        + "1 PSEUDO_COLUMN " + " FROM CATALOG.ODBC_SPECIAL_COLS ");

    // Every argument is matched with =. The scope filter is added only when a table is given and
    // scope is not negative, and nullable is never read. With a catalog given and schema null,
    // both table and scope are ignored.
    String where = " WHERE ";
    String and = " AND "; // mixed-case search
    String equals = " = ";

    // are we searching a particular catalog?
    if (catalog == null) {

      // are we searching a particular schema?
      if (schema == null) {

        // are we searching for a particular table?
        if (table == null) {

        } // end of if table null

        else {
          // add the particular table to the WHERE clause
          sql += where + "TABLE_NAME" + equals + "'" + escape(table) + "'";

          // are we searching for a particular scope in this table?
          if (scope >= 0) {
            // add the scope to the WHERE clause
            sql += and + "SCOPE" + equals + scope;
          }

        } // end of else table = null

      } // end schema = null

      else { // schema not null
        // add the particular schema to the WHERE clause
        sql += where + "TABLE_OWNER" + equals + "'" + escape(schema) + "'";

        // are we searching for a particular table in this particular
        // schema?
        if (table == null) {

        } // end of if table null

        else {
          // add the particular table to the WHERE clause
          sql += and + "TABLE_NAME" + equals + "'" + escape(table) + "'";

          // are we searching for a particular scope in this table?
          if (scope >= 0) {
            // add the scope to the WHERE clause
            sql += and + "SCOPE" + equals + scope;
          }

        } // end table not null

      } // end not schema

    } // end of catalog null

    else { // catalog not null

      // add the particular catalog to the WHERE clause
      sql += where + "TABLE_QUALIFIER" + equals + "'" + escape(catalog) + "'";

      // are we searching a particular schema?
      if (schema == null) {
        // search the whole catalog (NOP)
      } // end of if schema = null

      else { // schema not null
        // add the particular schema to the WHERE clause
        sql += and + "TABLE_OWNER" + equals + "'" + escape(schema) + "'";

        // are we searching for a particular table in this particular
        // schema?
        if (table == null) {

        } // end of if table null

        else {
          // add the particular table to the WHERE clause

          sql += and + "TABLE_NAME" + equals + "'" + escape(table) + "'";

          // are we searching for a particular scope in this table?
          if (scope >= 0) {
            // add the scope to the WHERE clause
            sql += and + "SCOPE" + equals + scope;
          }

        } // end table not null

      }

    } // end of not catalog

    // now order the results by scope
    sql += " ORDER BY SCOPE";

    // execute the query and get the result set
    return stmt.executeQuery(sql);

  } // end of getBestRowIdentifier()

  // ------------------------------------------------------------------------//
  /**
   * Get a description of a table's columns that are automatically updated when
   * any value in a row is updated. They are unordered.
   * <P>
   * Each column description has the following columns:
   * <OL>
   * <LI>SCOPE short=> is not used
   * <LI>COLUMN_NAME String=> column name
   * <LI>DATA_TYPE short=> SQL data type from java.sql.Types
   * <LI>TYPE_NAME String=> Data source dependent type name
   * <LI>COLUMN_SIZE int=> precision
   * <LI>BUFFER_LENGTH int=> length of column value in bytes
   * <LI>DECIMAL_DIGITS short=> scale
   * <LI>PSEUDO_COLUMN short=> is this a pseudo column like an Oracle ROWID
   * <UL>
   * <LI>versionColumnUnknown - may or may not be pseudo column
   * <LI>versionColumnNotPseudo - is NOT a pseudo column
   * <LI>versionColumnPseduo - is a pseudo column
   * </UL>
   * </OL>
   * <P>
   * Since J204DBMS does not currently support this capability, this method
   * returns an empty set.
   * 
   * @param catalog
   * @param schema A schema name ; "" retrieves those without a schema
   * @param table A table name
   * @return ResultSet - each row is a column description
   * @exception SQLException throws if an error occurs.
   */
  public ResultSet getVersionColumns(String catalog, String schema, String table)
      throws SQLException {

    // None of the arguments are read, and the columns are fixed in the JDBC version-column order.
    ResultSet rs;

    // build a null result Set
    ItemDesc[] col = { new IntDesc((byte) 0, 4, "SCOPE"),
        new CharDesc((byte) 64, 18, "COLUMN_NAME"),
        new IntDesc((byte) 0, 4, "DATA_TYPE"),
        new CharDesc((byte) 64, 18, "TYPE_NAME"),
        new IntDesc((byte) 0, 4, "COLUMN_SIZE"),
        new IntDesc((byte) 0, 4, "BUFFER_LENGTH"),
        new IntDesc((byte) 0, 4, "DECIMAL_DIGITS"),
        new IntDesc((byte) 0, 4, "PSEUDO_COLUMN") };

    // construct a J204ResultSet and return it
    rs = new J204ResultSet(col);

    if (f_log.isOn(32)) {
      // dump the metadata
      Descriptor rsDesc = ((J204ResultSetMetaData) rs.getMetaData()).getRowDesc();
      f_log.put(Fmt
          .log("MIU_DUMPMT", "J204DatabaseMetaData.getVersionColumns()"));
      f_log.put(Fmt.log("MIU_DUMP7", rsDesc.nItems()));
      rsDesc.dump(32);
    }

    return rs;

  } // end of getVersionColumns()

  // ------------------------------------------------------------------------//
  public ResultSet getPrimaryKeys(String catalog, String schema, String table)
      throws SQLException {

    // create an SQL Statement
    Statement stmt = f_dmdConnection.createStatement(RS_TYPE, RS_CONCUR);

    // build Column descriptions:
    // connect the column descs with the parameters passed in
    String sql = new String("SELECT TABLE_QUALIFIER TABLE_CAT, "
        + "TABLE_OWNER TABLE_SCHEM, TABLE_NAME, " + "COLUMN_NAME, "
        + "SEQ_IN_INDEX KEY_SEQ, " + "INDEX_NAME PK_NAME "
        + "FROM CATALOG.ODBC_KEY_STATS");

    // All filters use =. With a catalog given and schema null, the table is ignored. INDEX_NAME is
    // returned as PK_NAME and SEQ_IN_INDEX as KEY_SEQ.
    String where = " WHERE ";
    String and = " AND ";

    String equals = " = ";

    // are we searching a particular catalog?
    if (catalog == null) {

      // are we searching a particular schema?
      if (schema == null) {

        // are we searching for a particular table?
        if (table == null) {
          // search 'em all (NOP)
        } else {
          // add the particular table to the WHERE clause
          sql += where + "TABLE_NAME" + equals + "'" + escape(table) + "'";
        }

      } // end of if schema = null

      else { // schema not null
        // add the particular schema to the WHERE clause
        sql += where + "TABLE_OWNER" + equals + "'" + escape(schema) + "'";

        // are we searching for a particular table in this particular
        // schema?
        if (table == null) {
          // search 'em all (NOP)
        } else {
          // add the particular table to the WHERE clause
          sql += and + "TABLE_NAME" + equals + "'" + escape(table) + "'";
        }

      } // end not schema

    } // end if catalog null

    else { // catalog not null

      // add the particular catalog to the WHERE clause
      sql += where + "TABLE_QUALIFIER" + equals + "'" + escape(catalog) + "'";

      // are we searching a particular schema?
      if (schema == null) {
        // search the whole catalog (NOP)
      } // end of if schema = null

      else { // schema not null
        // add the particular schema to the WHERE clause
        sql += and + "TABLE_OWNER" + equals + "'" + escape(schema) + "'";

        // are we searching for a particular table in this particular
        // schema?
        if (table == null) {
          // search 'em all (NOP)
        } else {
          // add the particular table to the WHERE clause
          sql += and + "TABLE_NAME" + equals + "'" + escape(table) + "'";
        }

      } // end schema not given
    } // end catalog not null

    // add the ORDER BY clause
    sql += " ORDER BY COLUMN_NAME";

    // execute the query and get the result set
    return stmt.executeQuery(sql);

  } // end of getPrimaryKeys()

  // ------------------------------------------------------------------------//
  public ResultSet getImportedKeys(String catalog, String schema, String table)
      throws SQLException {

    // UPDATE_RULE and DELETE_RULE are the literal 0, and DEFERRABILITY is the literal 7. In
    // DatabaseMetaData these are importedKeyCascade and importedKeyNotDeferrable. C and T are
    // joined only through C.PARENT_TABLE_NAME = T.TABLE_NAME, which is appended after the filters.

    // create an SQL Statement
    SQLStatement stmt = (SQLStatement) f_dmdConnection.createStatement(RS_TYPE,
        RS_CONCUR);

    // execute a query to get the information necessary to create the
    // columns of this JDBC ResultSet
    String sql = new String("SELECT DISTINCT T.TABLE_CATALOG PKTABLE_CAT, "
        + "T.TABLE_SCHEMA PKTABLE_SCHEM, T.TABLE_NAME PKTABLE_NAME, "
        + "T.PRIMARY_KEY PKCOLUMN_NAME,  "
        + "C.TABLE_QUALIFIER FKTABLE_CAT, C.TABLE_OWNER FKTABLE_SCHEM,  "
        + "C.TABLE_NAME FKTABLE_NAME, C.PRIMARY_KEY FKCOLUMN_NAME,  "
        + "C.SEQ_IN_INDEX KEY_SEQ, 0 UPDATE_RULE, "
        + "0 DELETE_RULE, '' FK_NAME, '' PK_NAME, " + "7 DEFERRABILITY "
        + "FROM CATALOG.ODBC_COLUMNS C, CATALOG.TABLES T");
    // and has no trailing space, so each use adds a space before the column name. It is reused
    // below to attach the parent-table join: " AND" when a filter was written, " WHERE" when none
    // was.
    String where = " WHERE ";
    String and = " AND";
    String equals = " = ";

    // add WHERE clause to filter by parameters
    if (catalog != null) {
      // Filters here apply to the foreign-key side C. With a catalog given and schema null, the
      // table is ignored.
      sql += where + "C.TABLE_QUALIFIER " + equals + "'" + escape(catalog) + "'";

      if (schema == null) {

      }

      else { // schema not null
        sql += and + " C.TABLE_OWNER " + equals + "'" + escape(schema) + "'";

        if (table != null) {
          sql += and + " C.TABLE_NAME " + equals + "'" + escape(table) + "'";
        }

      }

    } else { // catalog not given

      // look at just the foreign table stats
      if (schema != null) {
        sql += where + "C.TABLE_OWNER" + equals + "'" + escape(schema) + "'";

        if (table != null) {
          sql += and + " C.TABLE_NAME" + equals + "'" + escape(table) + "'";
        }

      } else {

        if (table != null) {
          sql += where + "C.TABLE_NAME" + equals + "'" + escape(table) + "'";
        } else {
          and = " WHERE"; // no prior clause, start one
        }
      }
    }

    // find PK, FK by non-null PARENT_TABLE_NAME
    String fkSql = sql + and + " C.PARENT_TABLE_NAME IS NOT NULL "
        + "AND C.PARENT_TABLE_NAME = T.TABLE_NAME "
        + "ORDER BY PKTABLE_CAT, " + "PKTABLE_SCHEM, PKTABLE_NAME, "
        + "KEY_SEQ";

    stmt.executeQuery(fkSql, true);

    // fix up descriptor
    Descriptor rsDesc = stmt.getRowDesc();

    // Positions 11 and 12 are FK_NAME and PK_NAME, both selected as ''. They are made nullable
    // before executeQuery2().
    ItemDesc nullCol = rsDesc.getDesc(11);
    nullCol.setNull(); // FK_NAME

    nullCol = rsDesc.getDesc(12);
    nullCol.setNull(); // PK_NAME

    return stmt.executeQuery2();

  } // end of getImportedKeys()

  // ------------------------------------------------------------------------//
  public ResultSet getExportedKeys(String catalog, String schema, String table)
      throws SQLException {

    // create an SQL Statement
    SQLStatement stmt = (SQLStatement) f_dmdConnection.createStatement(RS_TYPE,
        RS_CONCUR);

    // execute a query to get the information necessary to create the
    // columns of this JDBC ResultSet
    String sql = new String("SELECT DISTINCT T.TABLE_CATALOG PKTABLE_CAT, "
        + "T.TABLE_SCHEMA PKTABLE_SCHEM, T.TABLE_NAME PKTABLE_NAME, "
        + "T.PRIMARY_KEY PKCOLUMN_NAME,  "
        + "C.TABLE_QUALIFIER FKTABLE_CAT, C.TABLE_OWNER FKTABLE_SCHEM,  "
        + "C.TABLE_NAME FKTABLE_NAME, C.PRIMARY_KEY FKCOLUMN_NAME,  "
        + "C.SEQ_IN_INDEX KEY_SEQ, 0 UPDATE_RULE, "
        + "0 DELETE_RULE, '' FK_NAME, '' PK_NAME, " + "7 DEFERRABILITY "
        + "FROM CATALOG.ODBC_COLUMNS C, CATALOG.TABLES T");
    // The SQL is the same as in getImportedKeys, but the filters apply to the primary-key side T.
    // Rows are ordered by the foreign-key table. With a catalog given and schema null, the table
    // is ignored.
    String where = " WHERE ";
    String and = " AND";
    String equals = " = ";

    // add WHERE clause to filter by parameters
    if (catalog != null) {
      sql += where + "T.TABLE_CATALOG " + equals + "'" + escape(catalog) + "'";

      if (schema == null) {

      }

      else { // schema not null
        sql += and + " T.TABLE_SCHEMA " + equals + "'" + escape(schema) + "'";

        if (table != null) {
          sql += and + " T.TABLE_NAME " + equals + "'" + escape(table) + "'";
        }

      }

    } else { // catalog not given

      // look at just the primary table stats
      if (schema != null) {
        sql += where + "T.TABLE_SCHEMA" + equals + "'" + escape(schema) + "'";

        if (table != null) {
          sql += and + " T.TABLE_NAME" + equals + "'" + escape(table) + "'";
        }

      } else {

        if (table != null) {
          sql += where + "T.TABLE_NAME" + equals + "'" + escape(table) + "'";
        } else {
          and = " WHERE"; // no prior clause, start one
        }
      }
    }

    // find the PK rows by non-null PARENT_TABLE_NAME
    String pkSql = sql + and + " C.PARENT_TABLE_NAME IS NOT NULL "
        + "AND C.PARENT_TABLE_NAME = T.TABLE_NAME "
        + "ORDER BY FKTABLE_CAT, " + "FKTABLE_SCHEM, FKTABLE_NAME, "
        + "KEY_SEQ";

    stmt.executeQuery(pkSql, true);

    // fix up descriptor
    Descriptor rsDesc = stmt.getRowDesc();

    // These are the same positions as in getImportedKeys: FK_NAME is 11 and PK_NAME is 12.
    ItemDesc nullCol = rsDesc.getDesc(11);
    nullCol.setNull(); // FK_NAME

    nullCol = rsDesc.getDesc(12);
    nullCol.setNull(); // PK_NAME

    return stmt.executeQuery2();

  } // end of getExportedKeys()

  // ------------------------------------------------------------------------//
  public ResultSet getCrossReference(String primaryCatalog,
      String primarySchema, String primaryTable, String foreignCatalog,
      String foreignSchema, String foreignTable) throws SQLException {

    // All six arguments are ignored. The result has the fourteen JDBC cross-reference columns and
    // is built from descriptors alone.
    ResultSet rs;

    // build a null result Set
    ItemDesc[] col = { new CharDesc((byte) -64, 18, "PKTABLE_CAT"),
        new CharDesc((byte) -64, 18, "PKTABLE_SCHEM"),
        new CharDesc((byte) 64, 0, "PKTABLE_NAME"),
        new CharDesc((byte) 64, 10, "PKCOLUMN_NAME"),
        new CharDesc((byte) -64, 10, "FKTABLE_CAT"),
        new CharDesc((byte) -64, 10, "FKTABLE_SCHEM"),
        new CharDesc((byte) 64, 255, "FKTABLE_NAME"),
        new CharDesc((byte) 64, 255, "FKCOLUMN_NAME"),
        new IntDesc((byte) 0, 4, "KEY_SEQ"),
        new IntDesc((byte) 0, 4, "UPDATE_RULE"),
        new IntDesc((byte) 0, 4, "DELETE_RULE"),
        new CharDesc((byte) -64, 255, "FK_NAME"),
        new CharDesc((byte) -64, 255, "PK_NAME"),
        new IntDesc((byte) 0, 4, "DEFERRABILITY") };

    // construct a J204ResultSet and return it
    rs = new J204ResultSet(col);

    if (f_log.isOn(32)) {
      // dump the metadata
      Descriptor rsDesc = ((J204ResultSetMetaData) rs.getMetaData()).getRowDesc();
      f_log.put(Fmt
          .log("MIU_DUMPMT", "J204DatabaseMetaData.getCrossReference()"));
      f_log.put(Fmt.log("MIU_DUMP7", rsDesc.nItems()));
      rsDesc.dump(32);
    }

    return rs;

  } // end of getCrossReference()

  // ------------------------------------------------------------------------//
  public ResultSet getTypeInfo() throws SQLException {

    // create an SQL Statement
    SQLStatement stmt = (SQLStatement) f_dmdConnection.createStatement(RS_TYPE,
        RS_CONCUR);

    // execute a query to get the information in Descriptor format
    String sql = new String("SELECT TYPE_NAME, "
        + "DATA_TYPE, PRECISION_VAL, "
        + "LITERAL_PREFIX, LITERAL_SUFFIX, " + "CREATE_PARAMS, "
        + "NULLABLE, CASE_SENSITIVE, " + "SEARCHABLE, "
        + "UNSIGNED_ATTRIBUTE, MONEY " + "FIXED_PREC_SCALE, "
        + "AUTO_INCREMENT, LOCAL_TYPE_NAME, "
        + "MINIMUM_SCALE, MAXIMUM_SCALE, " + "0 SQL_DATA_TYPE, "
        + "0 SQL_DATETIME_SUB, RADIX NUM_PREC_RADIX "
        + "FROM CATALOG.ODBC_TYPES " + "ORDER BY DATA_TYPE");

    // execute the query to obtain the actual data
    stmt.executeQuery(sql, true);

    // change name of precision column
    Descriptor rsDesc = stmt.getRowDesc();
    // The SQL selects PRECISION_VAL. The JDBC name PRECISION is applied to the descriptor between
    // executeQuery(sql, true) and executeQuery2().
    rsDesc.setColName("PRECISION_VAL", "PRECISION");

    // get the result set
    return stmt.executeQuery2();

  } // end of getTypeInfo()

  // ------------------------------------------------------------------------//
  /**
   * Each index column description has the following columns:
   * <UL>
   * <LI>TABLE_CAT String=> table catalog (may be null)
   * <LI>TABLE_SCHEM String=> table schema (may be null)
   * <LI>TABLE_NAME String=> table name
   * <LI>NON_UNIQUE boolean=> Can index values be non-unique. false when
   * TYPE is tableIndexStatistic
   * <LI>INDEX_QUALIFIER String=> index catalog (may be null); null when
   * TYPE is tableIndexStatistic
   * <LI>INDEX_NAME String=> index name; null when TYPE is tableIndexStatistic
   * <LI>TYPE short=> index type:
   * <UL>
   * <LI>tableIndexStatistic - this identifies table statistics
   * with the field set on a table
   * <LI>tableIndexClustered - this is a clustered index
   * <LI>tableIndexHashed - this is a hashed index
   * <LI>tableIndexOther - this is some other style of index
   * </UL>
   * <LI>ORDINAL_POSITION short=> column sequence number within index; zero when
   * TYPE is tableIndexStatistic
   * <LI>COLUMN_NAME String=> column name; null when TYPE is
   * tableIndexStatistic)
   * <LI>ASC_OR_DESC String=> column collation sequence "A"=> ascending "D"=>
   * descending, may be null if collation sequence is not supported;null when
   * TYPE is tableIndexStatistic
   * <LI>CARDINALITY int=> When TYPE is tableIndexStatisic then it is the
   * number of rows in the table; otherwise it is the number of unique values in
   * the index.
   * <LI>PAGES int=> When TYPE is tableIndexStatisic then it is the number of
   * pages used for the table, otherwise it is the number of pages used for the
   * current index; Null if not supported by the data source.
   * <LI>FILTER_CONDITION String=> Filter condition, if any. null if not
   * supported by the data source.
   * </UL>
   */
  public ResultSet getIndexInfo(String catalog, String schema, String table,
      boolean unique, boolean approximation) throws SQLException {

    // create an SQL Statement
    SQLStatement stmt = (SQLStatement) f_dmdConnection.createStatement(RS_TYPE,
        RS_CONCUR);

    // execute a query to get the information necessary to create the
    // columns of this JDBC ResultSet
    String sql = new String("SELECT TABLE_QUALIFIER TABLE_CAT, "
        + "TABLE_OWNER TABLE_SCHEM, TABLE_NAME, " + "NON_UNIQUE, "
        + "INDEX_QUALIFIER, " + "INDEX_NAME, " + "TYPE_CODE, "
        + "SEQ_IN_INDEX ORDINAL_POSITION, "
        + "COLUMN_NAME, " + "COLLATION ASC_OR_DESC, "
        + "CARDINALITY, " + "PAGES, " + "'' FILTER_CONDITION "
        + "FROM CATALOG.ODBC_STATISTICS");
    // All filters use =. With a catalog given and schema null, the table is ignored.
    String where = " WHERE ";

    String equals = " = ";

    // are we searching a particular catalog?
    if (catalog == null) {

      // are we searching a particular schema?
      if (schema == null) {

        // are we searching for a particular table?
        if (table == null) {
          // search 'em all (NOP)
        } else {
          // add the particular table to the WHERE clause
          sql += where + "TABLE_NAME" + equals + "'" + escape(table) + "'";
        }

      } // end of if schema = null

      else { // schema not null
        // add the particular schema to the WHERE clause
        sql += where + "TABLE_OWNER" + equals + "'" + escape(schema) + "'";

        // are we searching for a particular table in this particular
        // schema?
        if (table == null) {
          // search 'em all (NOP)
        } else {
          // add the particular table to the WHERE clause
          sql += " AND " + "TABLE_NAME" + equals + "'" + escape(table) + "'";
        }

      } // end not schema

    } // end if catalog null

    else { // catalog not null

      // add the particular catalog to the WHERE clause
      sql += where + "TABLE_QUALIFIER" + equals + "'" + escape(catalog) + "'";

      // are we searching a particular schema?
      if (schema == null) {
        // search the whole catalog (NOP)
      } // end of if schema = null

      else { // schema not null
        // add the particular schema to the WHERE clause
        sql += " AND " + "TABLE_OWNER" + equals + "'" + escape(schema) + "'";

        // are we searching for a particular table in this particular
        // schema?
        if (table == null) {
          // search 'em all (NOP)
        } else {
          // add the particular table to the WHERE clause
          sql += " AND " + "TABLE_NAME" + equals + "'" + escape(table) + "'";
        }

      } // end schema not null

    } // end of not catalog

    // note: if "U" are requested, select nonunique=false
    // When unique is true, only rows with NON_UNIQUE = 0 are kept, and the condition is appended
    // with AND, or opens the WHERE clause when no filter came before. approximation is never read.
    if (unique) {
      sql += (sql.indexOf(where) < 0 ? where : " AND ") + "NON_UNIQUE = 0";
    }

    sql += " ORDER BY NON_UNIQUE, TYPE_CODE, INDEX_NAME, SEQ_IN_INDEX";

    // execute the query to obtain the actual data
    stmt.executeQuery(sql, true);

    // change name of TYPE_CODE to TYPE
    Descriptor rsDesc = stmt.getRowDesc();
    // The SQL and its ORDER BY use TYPE_CODE; the JDBC name TYPE is set only on the descriptor.
    rsDesc.setColName("TYPE_CODE", "TYPE");

    // set FILTER_CONDITION field to nullable
    ItemDesc nullCol = rsDesc.getDesc(12);
    // Position 12 counts TABLE_CAT as 0. FILTER_CONDITION is the '' literal.
    nullCol.setNull();

    // get the serialied result set
    return stmt.executeQuery2();

  } // end of getIndexInfo()

  // ------------------------------------------------------------------------//
  public boolean supportsResultSetType(int type) {

    // initialize the boolean to return
    boolean isSupported;

    // what type of result set are we testing for?
    switch (type) {
    case J204ResultSet.TYPE_FORWARD_ONLY:
      isSupported = true;
      break;
    case J204ResultSet.TYPE_SCROLL_INSENSITIVE:
      isSupported = true;
      break;
    case J204ResultSet.TYPE_SCROLL_SENSITIVE:
      isSupported = false;
      break;
    default:
      isSupported = false;
    }

    // return the result
    return isSupported;

  } // end of supportsResultSetType()

  // ------------------------------------------------------------------------//
  public boolean supportsResultSetConcurrency(int type, int concurrency) {

    // A combination is supported only when both switches allow it: a forward-only or
    // scroll-insensitive type with CONCUR_READ_ONLY. CONCUR_UPDATABLE is never supported, and an
    // unknown concurrency gives false whatever the type.
    boolean supportsConcur;

    // first, what result set type are they inquiring about?
    switch (type) {
    case J204ResultSet.TYPE_FORWARD_ONLY:
      supportsConcur = true;
      break;
    case J204ResultSet.TYPE_SCROLL_INSENSITIVE:
      supportsConcur = true;
      break;
    case J204ResultSet.TYPE_SCROLL_SENSITIVE:
      supportsConcur = false;
      break;
    default:
      supportsConcur = false;
    }

    // now determine if the concurrency is supported
    switch (concurrency) {
    case J204ResultSet.CONCUR_READ_ONLY:
      // Using & with true leaves the result of the type switch unchanged.
      supportsConcur = supportsConcur & true;
      break;
    case J204ResultSet.CONCUR_UPDATABLE:
      supportsConcur = supportsConcur & false;
      break;
    default:
      supportsConcur = false;
    }

    // report whether this concurrency/type combination is supported
    return supportsConcur;

  } // end of supportsResultSetConcurrency()

  // ------------------------------------------------------------------------//
  public boolean ownUpdatesAreVisible(int type) {

    return false;

  } // end of ownUpdatesAreVisible()

  // ------------------------------------------------------------------------//
  public boolean ownDeletesAreVisible(int type) {

    return false;

  } // end of ownDeletesAreVisible()

  // ------------------------------------------------------------------------//
  public boolean ownInsertsAreVisible(int type) {

    return false;

  } // end of ownInsertsAreVisible()

  // ------------------------------------------------------------------------//
  public boolean othersUpdatesAreVisible(int type) {

    return false;

  } // end of othersUpdatesAreVisible()

  // ------------------------------------------------------------------------//
  public boolean othersDeletesAreVisible(int type) {

    return false;

  } // end of othersDeletesAreVisible()

  // ------------------------------------------------------------------------//
  public boolean othersInsertsAreVisible(int type) {

    return false;

  } // end of othersInsertsAreVisible()

  // ------------------------------------------------------------------------//
  public boolean updatesAreDetected(int type) {

    return false;

  } // end of updatesAreDetected()

  // ------------------------------------------------------------------------//
  public boolean deletesAreDetected(int type) {

    return false;

  } // end of deletesAreDetected()

  // ------------------------------------------------------------------------//
  public boolean insertsAreDetected(int type) {

    return false;

  } // end of insertsAreDetected()

  // ------------------------------------------------------------------------//
  public boolean supportsBatchUpdates() {

    return false;

  } // end of supportsBatchUpdates()

  // ------------------------------------------------------------------------//
  public ResultSet getUDTs(String catalog, String schemaPattern,
      String typeNamePattern, int[] types) throws SQLException {

    // None of the arguments are read, including types.
    ResultSet rs;

    // build a null result Set
    ItemDesc[] col = { new CharDesc((byte) -64, 18, "TYPE_CAT"),
        new CharDesc((byte) -64, 18, "TYPE_SCHEM"),
        new CharDesc((byte) 64, 16, "TYPE_NAME"),
        new CharDesc((byte) 64, 32, "CLASS_NAME"),
        new CharDesc((byte) 64, 12, "DATA_TYPE"),
        new CharDesc((byte) 64, 255, "REMARKS") };

    // construct a J204ResultSet and return it
    rs = new J204ResultSet(col);

    if (f_log.isOn(32)) {
      // dump the metadata
      Descriptor rsDesc = ((J204ResultSetMetaData) rs.getMetaData()).getRowDesc();
      f_log.put(Fmt.log("MIU_DUMPMT", "J204DatabaseMetaData.getUDTs()"));
      f_log.put(Fmt.log("MIU_DUMP7", rsDesc.nItems()));
      rsDesc.dump(32);
    }

    return rs;

  } // end of getUDTs()

  // ------------------------------------------------------------------------//
  public Connection getConnection() throws SQLException {

    return f_dmdConnection;

  } // end of getConnection()

  // ------------------------------------------------------------------------//
  public boolean supportsSavepoints() {

    return false;

  } // end of supportsSavepoints()

  // ------------------------------------------------------------------------//
  public boolean supportsNamedParameters() {

    return false;

  }

  // ------------------------------------------------------------------------//
  public boolean supportsMultipleOpenResults() {

    return false;

  }

  // ------------------------------------------------------------------------//
  public boolean supportsGetGeneratedKeys() {

    return false;

  }

  // ------------------------------------------------------------------------//
  public ResultSet getSuperTypes(String catalog, String schemaPattern,
      String typeNamePattern) throws SQLException {

    // None of the arguments are read, and the six columns are fixed.
    ResultSet rs;

    // build a null result Set
    ItemDesc[] col = { new CharDesc((byte) -64, 18, "TYPE_CAT"),
        new CharDesc((byte) -64, 18, "TYPE_SCHEM"),
        new CharDesc((byte) 64, 16, "TYPE_NAME"),
        new CharDesc((byte) -64, 18, "SUPERTYPE_CAT"),
        new CharDesc((byte) -64, 18, "SUPERTYPE_SCHEM"),
        new CharDesc((byte) 64, 16, "SUPERTYPE_NAME") };

    // construct a J204ResultSet and return it
    rs = new J204ResultSet(col);

    if (f_log.isOn(32)) {
      // dump the metadata
      Descriptor rsDesc = ((J204ResultSetMetaData) rs.getMetaData()).getRowDesc();
      f_log.put(Fmt.log("MIU_DUMPMT", "J204DatabaseMetaData.getSuperTypes()"));
      f_log.put(Fmt.log("MIU_DUMP7", rsDesc.nItems()));
      rsDesc.dump(32);
    }

    return rs;

  } // end of getSuperTypes()

  // ------------------------------------------------------------------------//
  public ResultSet getSuperTables(String catalog, String schemaPattern,
      String tableNamePattern) throws SQLException {

    // None of the arguments are read, and the four columns are fixed.
    ResultSet rs;

    // build a null result Set
    ItemDesc[] col = { new CharDesc((byte) -64, 18, "TABLE_CAT"),
        new CharDesc((byte) -64, 18, "TABLE_SCHEM"),
        new CharDesc((byte) 64, 18, "TABLE_NAME"),
        new CharDesc((byte) 64, 18, "SUPERTABLE_NAME") };

    // construct a J204ResultSet and return it
    rs = new J204ResultSet(col);

    if (f_log.isOn(32)) {
      // dump the metadata
      Descriptor rsDesc = ((J204ResultSetMetaData) rs.getMetaData()).getRowDesc();
      f_log.put(Fmt.log("MIU_DUMPMT", "J204DatabaseMetaData.getSuperTables()"));
      f_log.put(Fmt.log("MIU_DUMP7", rsDesc.nItems()));
      rsDesc.dump(32);
    }

    return rs;

  } // end of getSuperTables()

  // ------------------------------------------------------------------------//
  public ResultSet getAttributes(String catalog, String schemaPattern,
      String typeNamePattern, String attributeNamePattern) throws SQLException {

    // None of the arguments are read. The twenty-one columns follow the JDBC attribute order, so
    // position-based readers depend on this exact sequence.
    ResultSet rs;

    // build a null result Set
    ItemDesc[] col = { new CharDesc((byte) -64, 18, "TYPE_CAT"),
        new CharDesc((byte) -64, 18, "TYPE_SCHEM"),
        new CharDesc((byte) 64, 16, "TYPE_NAME"),
        new CharDesc((byte) 64, 16, "ATTR_NAME"),
        new IntDesc((byte) 0, 4, "DATA_TYPE"),
        new CharDesc((byte) 64, 32, "ATTR_TYPE_NAME"),
        new IntDesc((byte) 0, 4, "ATTR_SIZE"),
        new IntDesc((byte) 0, 4, "DECIMAL_DIGITS"),
        new IntDesc((byte) 0, 4, "NUM_PREC_RADIX"),
        new IntDesc((byte) 0, 4, "NULLABLE"),
        new CharDesc((byte) -64, 255, "REMARKS"),
        new CharDesc((byte) -64, 32, "ATTR_DEF"),
        new IntDesc(ItemDesc.CIND_NULLVAL, 4, "SQL_DATA_TYPE"),
        new IntDesc(ItemDesc.CIND_NULLVAL, 4, "SQL_DATETIME_SUB"),
        new IntDesc(ItemDesc.CIND_NULLVAL, 4, "CHAR_OCTET_LENGTH"),
        new IntDesc((byte) 0, 4, "ORDINAL_POSITION"),
        new YNCharDesc((byte) 64, "IS_NULLABLE"),
        new CharDesc((byte) -64, 18, "SCOPE_CATALOG"),
        new CharDesc((byte) -64, 18, "SCOPE_SCHEMA"),
        new CharDesc((byte) -64, 18, "SCOPE_TABLE"),
        new IntDesc(ItemDesc.CIND_NULLVAL, 4, "SOURCE_DATA_TYPE") };

    // construct a J204ResultSet and return it
    rs = new J204ResultSet(col);

    if (f_log.isOn(32)) {
      // dump the metadata
      Descriptor rsDesc = ((J204ResultSetMetaData) rs.getMetaData()).getRowDesc();
      f_log.put(Fmt.log("MIU_DUMPMT", "J204DatabaseMetaData.getAttributes()"));
      f_log.put(Fmt.log("MIU_DUMP7", rsDesc.nItems()));
      rsDesc.dump(32);
    }

    return rs;

  } // end of getAttributes()

  // ------------------------------------------------------------------------//
  public boolean supportsResultSetHoldability(int holdability) {

    // This reports true for any holdability value, including values not defined by ResultSet.
    return true;

  } // end of supportsResultSetHoldability()

  // ------------------------------------------------------------------------//
  public int getResultSetHoldability() throws SQLException {

    return f_dmdConnection.getHoldability();

  } // end of getResultSetHoldability()

  // ------------------------------------------------------------------------//
  public int getDatabaseMajorVersion() {

    return J204Definitions.DATABASE_MAJOR_VER;

  } // end of getDatabaseMajorVersion()

  // ------------------------------------------------------------------------//
  public int getDatabaseMinorVersion() {

    return J204Definitions.DATABASE_MINOR_VER;

  } // end of getDatabaseMinorVersion()

  // ------------------------------------------------------------------------//
  public int getJDBCMajorVersion() {

    return J204Definitions.JDBC_MAJOR_VER;

  } // end of getJDBCMajorVersion()

  // ------------------------------------------------------------------------//
  public int getJDBCMinorVersion() {

    return J204Definitions.JDBC_MINOR_VER;

  } // end of getJDBCMinorVersion()

  // ------------------------------------------------------------------------//
  public int getSQLStateType() {

    return sqlStateXOpen;

  } // end of getSQLStateType()

  // ------------------------------------------------------------------------//
  public boolean locatorsUpdateCopy() throws SQLException {

    // not supported by this driver
    throw new SQLException(Fmt.msg("J204_UNSUPMETHOD",
        new Object[] { "J204DatabaseMetaData", "locatorsUpdateCopy()" }));

  } // end of locatorsUpdateCopy()

  // ------------------------------------------------------------------------//
  public boolean supportsStatementPooling() {

    return false;

  } // end of supportsStatementPooling()

  // ------------------------------------------------------------------------//
  /**
   * Retrieves the schema names available in this database. The results are
   * ordered by catalog name.
   * 
   * The schema column is:
   * 
   * TABLE_SCHEM String schema name TABLE_CATALOG String catalog name
   * (may be null)
   * 
   */
  public ResultSet getSchemas(String catalog, String schema)
      throws SQLException {

    // create the SQL statement object
    Statement stmt = f_dmdConnection.createStatement(RS_TYPE, RS_CONCUR);

    // execute the SQL query
    String sql = new String("SELECT DISTINCT TABLE_OWNER TABLE_SCHEM, "
        + "                TABLE_QUALIFIER TABLE_CATALOG "
        + "  FROM CATALOG.ODBC_TABLES ");

    // The ORDER BY is appended only at execution, after any WHERE. A null catalog adds no catalog
    // filter, while an empty one filters on an empty TABLE_QUALIFIER. A null or empty schema adds
    // no schema filter.
    String orderBy = " ORDER BY TABLE_QUALIFIER, TABLE_OWNER";
    String where = " WHERE ";
    String like = " LIKE ";
    String equals = " = ";

    // add WHERE clause to filter by parameters
    if (catalog != null) {
      // add the catalog
      sql += where + "TABLE_QUALIFIER" + equals + "'" + escape(catalog) + "'";
      if (schema != null && schema.length() != 0) {
        sql += " AND " + "TABLE_OWNER" + like + "'" + escape(schema) + "'";
      }
    } else {

      if (schema != null && schema.length() != 0) {
        sql += where + "TABLE_OWNER" + like + "'" + escape(schema) + "'";
      }

    }

    // execute the query
    return stmt.executeQuery(sql + orderBy);

  } // end of getSchemas()

  // ------------------------------------------------------------------------//
  // doubles single quotes so a value can be embedded in an SQL string literal
  private static String escape(String value) {

    // Doubling quotes keeps a value inside its string literal; for example A'B becomes 'A''B' in
    // the SQL. The LIKE wildcards % and _ are left as they are, so pattern arguments still match
    // as patterns. A null value is returned as null.
    return value == null ? null : value.replace("'", "''");

  } // end of escape()

  // ------------------------------------------------------------------------//
  public boolean autoCommitFailureClosesAllResultSets() throws SQLException {

    throw new SQLException(Fmt.msg("J204_UNSUPMETHOD",
        new Object[] { "J204DatabaseMetaData", "autoCommitFailureClosesAllResultSets()" }));

  } // end of autoCommitFailureClosesAllResultSets()

  // ------------------------------------------------------------------------//
  public ResultSet getClientInfoProperties() throws SQLException {

    throw new SQLException(Fmt.msg("J204_UNSUPMETHOD",
        new Object[] { "J204DatabaseMetaData", "getClientInfoProperties()" }));

  } // end of getClientInfoProperties()

  // ------------------------------------------------------------------------//
  public ResultSet getFunctionColumns(String catalog, String schemaPattern, String functionNamePattern, String columnNamePattern)
      throws SQLException {

    throw new SQLException(Fmt.msg("J204_UNSUPMETHOD",
        new Object[] { "J204DatabaseMetaData", "getFunctionColumns(String, String, String, String)" }));

  } // end of getFunctionColumns()

  // ------------------------------------------------------------------------//
  public ResultSet getFunctions(String catalog, String schemaPattern, String functionNamePattern)
      throws SQLException {

    throw new SQLException(Fmt.msg("J204_UNSUPMETHOD",
        new Object[] { "J204DatabaseMetaData", "getFunctions(String, String, String)" }));

  } // end of getFunctions()

  // ------------------------------------------------------------------------//
  public ResultSet getPseudoColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern)
      throws SQLException {

    throw new SQLException(Fmt.msg("J204_UNSUPMETHOD",
        new Object[] { "J204DatabaseMetaData", "getPseudoColumns(String, String, String, String)" }));

  } // end of getPseudoColumns()

  // ------------------------------------------------------------------------//
  public java.sql.RowIdLifetime getRowIdLifetime() throws SQLException {

    throw new SQLException(Fmt.msg("J204_UNSUPMETHOD",
        new Object[] { "J204DatabaseMetaData", "getRowIdLifetime()" }));

  } // end of getRowIdLifetime()

  // ------------------------------------------------------------------------//
  public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException {

    throw new SQLException(Fmt.msg("J204_UNSUPMETHOD",
        new Object[] { "J204DatabaseMetaData", "supportsStoredFunctionsUsingCallSyntax()" }));

  } // end of supportsStoredFunctionsUsingCallSyntax()

  // ------------------------------------------------------------------------//
  public boolean generatedKeyAlwaysReturned() throws SQLException {

    throw new SQLException(Fmt.msg("J204_UNSUPMETHOD",
        new Object[] { "J204DatabaseMetaData", "generatedKeyAlwaysReturned()" }));

  } // end of generatedKeyAlwaysReturned()

  // ------------------------------------------------------------------------//
  public <T> T unwrap(Class<T> iface) throws SQLException {

    throw new SQLException(Fmt.msg("J204_UNSUPMETHOD",
        new Object[] { "J204DatabaseMetaData", "unwrap(Class)" }));

  } // end of unwrap()

  // ------------------------------------------------------------------------//
  public boolean isWrapperFor(Class<?> iface) throws SQLException {

    throw new SQLException(Fmt.msg("J204_UNSUPMETHOD",
        new Object[] { "J204DatabaseMetaData", "isWrapperFor(Class)" }));

  } // end of isWrapperFor()

} // end class J204DatabaseMetaData
