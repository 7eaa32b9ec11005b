package com.norvivo.j204;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Savepoint;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

/**
  * Base class for connections of this driver.
  * <P>Transaction handling, statement creation and metadata are left to
  * the derived classes. The constructor opens the associated
  * <code>Protocol</code> object; <code>close</code> closes it.
  *
  * <P>The following non-JDBC method is provided in <code>J204Connection</code>:
  * <UL>
  *   <LI><code>getFIPSWarnings</code>
  * </UL>
  *
  * <P>Calls to JDBC methods that are not supported throw
  * a SQLException.
  * </P>
  */
public abstract class J204Connection implements Connection
{
    protected static J204Log f_log = J204Driver.getLog();

    /*
     * Values to distinguish SQL connections from RCL connections.
     */
    static final int CONTYPE_RCL = 0x0F00;
    static final int CONTYPE_SQL = 0x0F01;

    public static final int RSQL_DIRTY_READ = 0;
    public static final int RSQL_CURSOR_STABILITY = 1;
    public static final int RSQL_SERIALIZABLE = 3;

    public static final byte CNVE_DEFAULT  = (byte)0;
    public static final byte CNVE_SKIP     = (byte)1;
    public static final byte CNVE_ERROR    = (byte)2;


    /**
     * Each map below holds both directions, URL text to Integer code and Integer code to URL text,
     * keyed by different classes in one table.
     */
    static final Hashtable<Object, Object> TYPMAP = new Hashtable<>(4);
    static {
       TYPMAP.put(Fmt.msg("URL_SQL"), new Integer(CONTYPE_SQL));
       TYPMAP.put(Fmt.msg("URL_RCL"), new Integer(CONTYPE_RCL));

       TYPMAP.put(new Integer(CONTYPE_SQL), Fmt.msg("URL_SQL"));
       TYPMAP.put(new Integer(CONTYPE_RCL), Fmt.msg("URL_RCL"));
    }

    /*
     * Maps between transaction isolation names and JDBC levels.
     */
    static final Hashtable<Object, Object> ISOMAP = new Hashtable<>(10);
    static {
       ISOMAP.put(Fmt.msg("URL_TRANSACTION_NONE"), new Integer(Connection.TRANSACTION_NONE));
       ISOMAP.put(Fmt.msg("URL_TRANSACTION_READ_UNCOMMITTED"), new Integer(Connection.TRANSACTION_READ_UNCOMMITTED));
       ISOMAP.put(Fmt.msg("URL_TRANSACTION_READ_COMMITTED"), new Integer(Connection.TRANSACTION_READ_COMMITTED));
       ISOMAP.put(Fmt.msg("URL_TRANSACTION_SERIALIZABLE"), new Integer(Connection.TRANSACTION_SERIALIZABLE));

       ISOMAP.put(new Integer(Connection.TRANSACTION_NONE), Fmt.msg("URL_TRANSACTION_NONE"));
       ISOMAP.put(new Integer(Connection.TRANSACTION_READ_UNCOMMITTED), Fmt.msg("URL_TRANSACTION_READ_UNCOMMITTED"));
       ISOMAP.put(new Integer(Connection.TRANSACTION_READ_COMMITTED), Fmt.msg("URL_TRANSACTION_READ_COMMITTED"));
       ISOMAP.put(new Integer(Connection.TRANSACTION_SERIALIZABLE), Fmt.msg("URL_TRANSACTION_SERIALIZABLE"));
    }

    /*
     * Maps between CNVE option names and their values.
     */
    static final Hashtable<Object, Object> CNVEMAP = new Hashtable<>(6);
    static {
       CNVEMAP.put(Fmt.msg("URL_CNVE_DEFAULT"), new Integer(CNVE_DEFAULT));
       CNVEMAP.put(Fmt.msg("URL_CNVE_SKIP"), new Integer(CNVE_SKIP));
       CNVEMAP.put(Fmt.msg("URL_CNVE_ERROR"), new Integer(CNVE_ERROR));

       CNVEMAP.put(new Integer(CNVE_DEFAULT), Fmt.msg("URL_CNVE_DEFAULT"));
       CNVEMAP.put(new Integer(CNVE_SKIP), Fmt.msg("URL_CNVE_SKIP"));
       CNVEMAP.put(new Integer(CNVE_ERROR), Fmt.msg("URL_CNVE_ERROR"));
    }


    /**
     * Set by the constructor from the TP name.
     */
    protected int f_conType;
    protected Protocol f_proto;
    protected Url f_url;
    protected SQLWarning f_warnings;
    protected SQLWarning f_FIPSwarnings;
    protected boolean f_autoCommit;
    private boolean f_open;
    /**
     * Never assigned in this class; addOpenCursor and the cursor checks fail with
     * NullPointerException unless a subclass creates the vector first.
     */
    protected Vector<Statement> f_openCursorsVector;
    /**
     * Statement numbers start at 1 and grow by one per call to getStmtNumber, with no reuse.
     */
    private int f_stmtNumber = 1;

    static int metricsSQLCONN = 0;


    J204Connection(Protocol proto, String tpName, Url url) throws SQLException
    {
       // Reads the shared static log again, which also rebinds it for every instance.
       f_log = J204Driver.getLog();
       f_proto = proto;
       f_url = url;
       f_autoCommit = true;
       // tpName must not be null. The type is decided before open, so the protocol sees a fully
       // typed connection.
       f_conType = (tpName.equals("CCARSQL")) ? 
                          CONTYPE_SQL : CONTYPE_RCL ;
       // If open throws, f_open stays false, so a later close or finalize will not call
       // f_proto.close.
       f_proto.open(tpName, f_url.getUid(), f_url.getPwd(), this);
       f_log.put(64, this, "ctor: tpname = "+ tpName +
                            ", uid = " + f_url.getUid());


       // Set only after a successful open, so close sends a protocol close only for a connection
       // that was really opened.
       f_open = true;
       f_warnings = null;
       f_FIPSwarnings = null;
    }

    int getConType() { return f_conType; }

    /**
     * Set the autocommit mode.
     * @param autoCommit - true enables auto commit; false disables it
     * @exception SQLException Never thrown
     */
    public void setAutoCommit(boolean autoCommit) throws SQLException {
       f_log.put(64, this, "autocommit changed to " + autoCommit);
       f_autoCommit = autoCommit;
    }
    
    /**
     * Get the current autocommit mode.
     * @return the current state of auto commit mode
     * @exception    SQLException     Thrown when a problem occurs.
     */
    public boolean getAutoCommit() throws SQLException {
        return f_autoCommit;
    }

    /**
     * Closes the connection to the database.
     * Calling it again has no effect.
     * @exception    SQLException     Thrown when a problem occurs.
     */
    public void close() throws SQLException {
       // Clearing the flag before calling the protocol makes a second close, or a close from
       // finalize, a no-op even if f_proto.close throws.
       if (f_open) {                          // also called from finalize
           f_open = false;
           f_proto.close(this);
       }
    }


    /**
     * Tests if the connection is closed.
     * If this JDBC connection class has been closed, return <B>true</B>.
     * Otherwise, return <B>false</B>.
     * @return true if the connection is closed
     * @exception    SQLException     Thrown when a problem occurs.
     */
    public boolean isClosed() throws SQLException {
         return !f_open; }

    /**
     * Get the first warning reported on the current connection.
     * @return              Warning
     */
    public SQLWarning getWarnings() throws SQLException {
        return f_warnings; }

    /**
     * Get the FIPS warnings reported on the current connection.
     * @return              Warning
     */
    public SQLWarning getFIPSWarnings() throws SQLException {
        return f_FIPSwarnings; }

    /**
     * Clear all warnings reported on the current connection object.
     * After this method is called, method getWarnings returns null
     * (until a new warning is reported) for the connection.
     * @exception    SQLException     Thrown when a problem occurs.
     */
    public void clearWarnings() throws SQLException {
        f_warnings = null;
        f_FIPSwarnings = null;
    }

    /**
     * Closes a connection that was never closed explicitly; close is idempotent, so a prior
     * explicit close is harmless.
     */
    protected void finalize() throws Throwable {
        f_log.put(64, this, Fmt.log("J204_FINALIZE") );
        this.close();        
        super.finalize();
    }

    /**
     * Makes all changes made since the previous commit/rollback permanent,
     * and releases any database locks currently held by this connection.
     * @see #setAutoCommit
     */
    public abstract void commit() throws SQLException;

    /**
     * Undoes all changes made in the current transaction
     * and releases any database locks currently held
     * by this connection.
     * @see #setAutoCommit
     */
    public abstract void rollback() throws SQLException;


    /**
     * Creates a Statement object for sending
     * SQL statements to the database.
     *
     * @return a new Statement object
     * @exception	SQLException 	Thrown when a problem occurs
     * 						during this call.
     */
    public abstract Statement createStatement() throws SQLException;


    /**
     * Creates a PreparedStatement object for sending
     * parameterized SQL statements to the database.
     *
     * @param sql - a String containing the SQL statement
     * @return a new PreparedStatement containing the pre-compiled SQL statement
     * @exception	SQLException	Thrown when the prepare fails.
     * @see #createStatement
     */
    public abstract PreparedStatement prepareStatement(String sql) throws SQLException;


    /**
     * Not supported; always throws a SQLException.
     */
    public CallableStatement prepareCall(String sql) throws SQLException
    {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", 
                 new Object [] { "J204Connection", "prepareCall(String)" }));
    }


    /**
     * Converts the given SQL statement into the system's native SQL grammar.
     * @param sql - a String containing the SQL statement
     * @return the native form of this statement
     */
    public abstract String nativeSQL(String sql) throws SQLException;

    /**
     * Gets the metadata regarding this connection's database.
     * @return a DatabaseMetaData object for this connection
     */
    public abstract DatabaseMetaData getMetaData() throws SQLException;

    /**
     * Sets this connection to the read-only mode.
     * @param readOnly true enables read-only mode
     */
    public abstract void setReadOnly(boolean readOnly) throws SQLException;

    /**
     * Tests if this connection is in the read-only mode
     * @return true if the connection is in read-only mode
     */
    public abstract boolean isReadOnly() throws SQLException;

    /**
     * Ignored; catalogs are not used.
     * @param catalog name of the catalog
     */
    public void setCatalog(String catalog) throws SQLException {}

    /**
     * Gets this connection's catalog name.
     * @return the catalog name of this connection
     */
    public abstract String getCatalog() throws SQLException;

    /**
     * Changes the transaction isolation level to the one given.
     *
     * @param level - one of the transaction isolation level
     *       constants defined in Connection
     */
    public abstract void setTransactionIsolation(int level) throws SQLException;

    /**
     * Gets this connection's transaction isolation mode.
     * @return the isolation mode of this connection
     */
    public abstract int getTransactionIsolation() throws SQLException;

    /**
     * Creates a Statement object with the given result set type
     * and concurrency.
     *
     * @param resultSetType - a ResultSet type constant
     * @param resultSetConcurrency - a ResultSet concurrency constant
     * @return a new Statement object
     * @exception	SQLException 	Thrown when a problem occurs
     * 						during this call.
     */
    public abstract Statement createStatement(int resultSetType,
					      int resultSetConcurrency) throws SQLException;

    /**
     * Creates a PreparedStatement object with the given result set type
     * and concurrency.
     *
     * @param resultSetType - a ResultSet type constant
     * @param resultSetConcurrency - a ResultSet concurrency constant
     * @return a new PreparedStatement containing the pre-compiled SQL statement
     * @exception	SQLException	Thrown when the prepare fails.
     * @see #createStatement
     */
    public abstract PreparedStatement prepareStatement(String sql,
						       int resultSetType, 
				                       int resultSetConcurrency) throws SQLException;


    /**
     * Returns the version of the server.
     */
    public abstract String getServerVersion();

    
    /**
     * Not supported; always throws a SQLException.
     */
    public CallableStatement prepareCall(String sql, int resultSetType, 
				         int resultSetConcurrency) throws SQLException
    {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object [] {
                   "J204Connection", 
                   "prepareCall(String, int, int)" }));
    }
    /**
     * Not supported; always throws a SQLException.
     * @see #setTypeMap
     */
    public Map<String, Class<?>> getTypeMap() throws SQLException
    {
       throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object [] {
                   "J204Connection",  "getTypeMap()" }));
    }


    /**
     * Not supported; always throws a SQLException.
     * @see #getTypeMap
     */
    public void setTypeMap(Map m) throws SQLException
    {
       throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object [] {
                   "J204Connection",  "setTypeMap(Map)" }));
    }


    /**
     * Generates the next statement number for this connection.
     * @return the next statement number for this connection
     */
    int getStmtNumber() { return f_stmtNumber++; }

    Url getUrl() { return f_url; }
    String getUserName() {  return f_url.getUid(); }

    /* 
     * Tracking of statements with open cursors.
     */
    protected void addOpenCursor(Statement statement) {
       f_openCursorsVector.add(statement);
    }

    // Also removes the statement from the open cursor list when found.
    protected boolean isCursorOpen(Statement statement) {
       if (f_openCursorsVector.contains(statement)) {
          f_openCursorsVector.removeElement(statement); 
          return true;
       }
       else 
           return false;
    }

    /**
     * Read-only variant of isCursorOpen that leaves the list unchanged.
     */
    protected boolean isCursorOpenRO(Statement statement) {
       if (f_openCursorsVector.contains(statement)) 
          return true;
       else 
           return false;
    }


    /**
     * Not supported; always throws a SQLException.
     */
    public void setHoldability(int hold) throws SQLException
    {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object [] {
                   "J204Connection",  "setHoldability(int)" }));
    }


    /**
     * Gets the current holdability of <code>ResultSet</code> objects created 
     * from this Connection. 
     */
    public abstract int getHoldability() throws SQLException;



    /**
     * Unsupported methods; each throws a SQLException.
     */
    public Savepoint setSavepoint() throws SQLException
    {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object [] {
                   "J204Connection",  "setSavepoint()" }));
    }

    public Savepoint setSavepoint(String s) throws SQLException
    {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object [] {
                   "J204Connection",  "setSavepoint(String)" }));
    }

    public void rollback(Savepoint sp) throws SQLException
    {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object [] {
                   "J204Connection",  "rollback(Savepoint)" }));
    }

    public void releaseSavepoint(Savepoint sp) throws SQLException
    {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object [] {
                   "J204Connection",  "releaseSavepoint(Savepoint)" }));
    }

    public Statement createStatement(int type, int concurrency, int holdability) throws SQLException
    {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object [] {
                   "J204Connection",  "createStatement(int, int, int)" }));
    }

    public PreparedStatement prepareStatement(String sql, int type, int concurrency, int holdability) throws SQLException
    {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object [] {
                   "J204Connection",  "prepareStatement(String, int, int, int)" }));
    }

    public CallableStatement prepareCall(String sql, int type, int concurrency, int holdability) throws SQLException
    {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object [] {
                   "J204Connection",  "prepareCall(String, int, int, int)" }));
    }

    public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys)
                throws SQLException
    {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object [] {
                   "J204Connection",  "prepareStatement(String, int)" }));
    }

    public PreparedStatement prepareStatement(String sql, int []columnIndexes) 
               throws SQLException
    {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object [] {
                   "J204Connection",  "prepareStatement(String, int[])" }));
    }

    public PreparedStatement prepareStatement(String sql, String []columnNames) 
               throws SQLException
    {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object [] {
                   "J204Connection",  "prepareStatement(String, String[])" }));
    }

    public java.sql.Array createArrayOf(String typeName, Object[] elements) throws SQLException
    {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object [] {
                   "J204Connection",  "createArrayOf(String, Object[])" }));
    }

    public java.sql.Blob createBlob() throws SQLException
    {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object [] {
                   "J204Connection",  "createBlob()" }));
    }

    public java.sql.Clob createClob() throws SQLException
    {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object [] {
                   "J204Connection",  "createClob()" }));
    }

    public java.sql.NClob createNClob() throws SQLException
    {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object [] {
                   "J204Connection",  "createNClob()" }));
    }

    public java.sql.SQLXML createSQLXML() throws SQLException
    {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object [] {
                   "J204Connection",  "createSQLXML()" }));
    }

    public java.sql.Struct createStruct(String typeName, Object[] attributes) throws SQLException
    {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object [] {
                   "J204Connection",  "createStruct(String, Object[])" }));
    }

    public java.util.Properties getClientInfo() throws SQLException
    {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object [] {
                   "J204Connection",  "getClientInfo()" }));
    }

    public String getClientInfo(String name) throws SQLException
    {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object [] {
                   "J204Connection",  "getClientInfo(String)" }));
    }

    public boolean isValid(int timeout) throws SQLException
    {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object [] {
                   "J204Connection",  "isValid(int)" }));
    }

    public void setClientInfo(java.util.Properties properties) throws java.sql.SQLClientInfoException
    {
        throw new java.sql.SQLClientInfoException(Fmt.msg("J204_UNSUPMETHOD", new Object [] {
                   "J204Connection",  "setClientInfo(Properties)" }), null);
    }

    public void setClientInfo(String name, String value) throws java.sql.SQLClientInfoException
    {
        throw new java.sql.SQLClientInfoException(Fmt.msg("J204_UNSUPMETHOD", new Object [] {
                   "J204Connection",  "setClientInfo(String, String)" }), null);
    }

    public void abort(java.util.concurrent.Executor executor) throws SQLException
    {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object [] {
                   "J204Connection",  "abort(Executor)" }));
    }

    public int getNetworkTimeout() throws SQLException
    {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object [] {
                   "J204Connection",  "getNetworkTimeout()" }));
    }

    public String getSchema() throws SQLException
    {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object [] {
                   "J204Connection",  "getSchema()" }));
    }

    public void setNetworkTimeout(java.util.concurrent.Executor executor, int milliseconds) throws SQLException
    {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object [] {
                   "J204Connection",  "setNetworkTimeout(Executor, int)" }));
    }

    public void setSchema(String schema) throws SQLException
    {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object [] {
                   "J204Connection",  "setSchema(String)" }));
    }

    public <T> T unwrap(Class<T> iface) throws SQLException
    {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object [] {
                   "J204Connection",  "unwrap(Class)" }));
    }

    public boolean isWrapperFor(Class<?> iface) throws SQLException
    {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object [] {
                   "J204Connection",  "isWrapperFor(Class)" }));
    }

}
