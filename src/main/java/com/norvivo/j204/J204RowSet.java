package com.norvivo.j204;

import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Map;

/** JDBC 2.0 RowSet implementation that connects to the current J204Driver
 */
public class J204RowSet extends RowResultSet implements java.io.Serializable,
                                                        ResultSet
{
    /** Result set type used when preparing the command. */
    private int f_rosType;
    /**
     * Connection properties, credentials, isolation level, holdability and the dirty-data option
     * all live here; connect() compares them with those the open connection was made with to
     * decide whether that connection can be reused.
     */
    private Url f_url;         /* Connection properties */
    /** Copy of the f_url properties that f_conn was made with. */
    private Hashtable<String, Object> f_connParms;
//Connection is transient since it is not serializable
    protected transient SQLConnection f_conn;
    /**
     * Auto-commit setting applied to each new connection in connect(), and pushed at once to an
     * open connection by setAutoCommit.
     */
    private boolean f_auto;

    /**
     * Kept so prepare() can reuse it when the command, result set type and max field size are
     * unchanged, and closed by connect() before the connection is swapped.
     */
    protected SQLStatement f_stmt;   /* Statement of the last execute */
    private String f_cmd;
    /**
     * Parsed form of f_cmd; its type selects the prepared or plain path in execute(), and its
     * parameter count sizes f_params.
     */
    private SQLstmt f_nativeCmd;   /* NativeSQL(f_cmd) */
    /**
     * Null until a command is set, so every parameter setter fails through checkParam before
     * setCommand; one slot per parameter, indexed from zero while callers count from one.
     */
    private InParam f_params[];  /* Input bind parameters (init with number of parameters) */

    /**Maximum field size will use this value and truncate any item that is
     * greater than this value */
    private int f_maxFieldSize;
    /**Maximum row to fetch */
    private int f_maxRows;
    /**Fetch size hint passed to the prepared statement */
    private int f_nFetch;

    /** Constructor to be used by the beanDesigner.
     * @exception SQLException Thrown only if there is a load situation.
     */
    public J204RowSet() throws SQLException
    {
    // Loads the driver class before any property is touched, so a missing driver fails at
    // construction rather than at execute().
    init();
    }

    /** One place to store all init methods.
     * @exception SQLException Thrown only for an unloadable driver/db situation.
     */
    private void init() throws SQLException
    {
    try
        { Class.forName("com.norvivo.j204.J204Driver"); }
    catch (ClassNotFoundException cnfe)
        {
        // The message is printed as well as thrown, so it still shows up when a bean designer
        // swallows the exception.
        String msg = "loadDriver: ClassNotFoundException: " + cnfe.getMessage();
        System.err.println(msg);
        throw new SQLException(msg);
        }

    f_stmt = null;

    // Defaults: forward-only, no field-size limit (Integer.MAX_VALUE stands for "none"), unlimited
    // rows (0) and no fetch hint (0).
    f_rosType  = ResultSet.TYPE_FORWARD_ONLY;
    f_maxFieldSize = Integer.MAX_VALUE;
    f_maxRows = 0;

    f_auto = true;
    f_nFetch    = 0;
    f_url       = new Url();
    }

    /** The object is being gc'ed.  So clean up any left over connections/opened objects.
     * @exception Throwable all exceptions are thrown.
     */
    protected void finalize() throws Throwable
    {
    // Finalization closes the result set and, through close(), the connection, so an abandoned
    // rowset does not hold a connection open.
    f_log.put(256, this, Fmt.log("J204_FINALIZE"));

        close();
    super.finalize();
    }

    /** Close this ResultSet and its connection.
     */
    public void close() throws SQLException
        {
        f_log.put(128, this, "RS: " + Fmt.log("J204_CLOSE"));
        // The result set is closed first; the connection is closed only if it is still open, so
        // calling close twice does not close it twice.
        super.close();
        if (f_conn != null && !f_conn.isClosed())
        f_conn.close();
        // The next execute() connects again, with a new statement.
        f_conn = null;
        f_stmt = null;
    }

    /** Returns the url property to connect to the rowset.
     * @return The PropString containing the full url property to connect.
     * @see #setUrl
     */
    public String getUrl() throws SQLException
        { return(f_url.getUrlStr()); }

    /** Sets the url property to connect to the rowset.
     * @exception SQLException Thrown if the propstring parsing is invalid.
     * @see #getUrl
     */
    public void setUrl(String url) throws SQLException
        {
        f_log.put(256, this, "J204RowSet.setUrl(" + url + ")");
        // Parsing problems are kept inside the Url object rather than thrown, so they are fetched
        // and rethrown here; connect() checks the same errors again.
        f_url.setUrl(url);
        SQLException se = f_url.getErrors();
        if (se != null)
        throw(se);
    }

    /** Not supported. */
    public String getDataSourceName()
        { return(null); }

    /** Not supported. */
    public void setDataSourceName(String name) throws SQLException
        {
        throw new SQLException(
            Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setDataSourceName(String)"}));
        }

    /**Gets the current username the rowset will use to connect with.*/
    public String getUsername()
        { return(f_url.getUid()); }

    /**Sets the current username the rowset will use to connect with.*/
    public void setUsername(String username)
        {
        f_log.put(256, this, "J204RowSet.setUsername(" + username + ")");
        f_url.setUid(username);
        }

    /**Gets the current password the rowset will use to connect with.*/
    public String getPassword()
        { return (f_url.getPwd()); }

    /**Sets the current password the rowset will use to connect with.*/
    public void setPassword(String password)
        {
        // The password value is left out of the log on purpose, unlike the other setters, which
        // log their argument.
        f_log.put(256, this, "J204RowSet.setPassword()");
        f_url.setPwd(password);
        }

    /** The current transaction isolation level.*/
    public int getTransactionIsolation()
        { return(f_url.getIsoLevel()); }

    /**Set the current transaction isolation level in the url*/
    public void setTransactionIsolation(int level) throws SQLException
        { f_log.put(256, this, "J204RowSet.setTransactionIsolation(" + level + ")");
          f_url.setIsoLevel(level); }

    /** Type maps are not supported.
      * @return An empty Hashtable, since no defaults for any SQL types.
      */
    public Map<String, Class<?>> getTypeMap() throws SQLException
        {
    // A new empty map on each call, so changes the caller makes never affect this rowset.
    return new Hashtable<String, Class<?>>(1);
    }

    /** Not implemented for type map.
      * @exception SQLException always, not supported.
      */
    public void setTypeMap(Map map) throws SQLException
        {
        throw new SQLException(
            Fmt.msg("J204_UNSUPMETHOD", new Object[]{"J204RowSet","setTypeMap(Map)"}));
    }

    /** Get the current command.  J204 specific.  Will return the user's SQL string.
      * @return The SQL command.
      */
    public String getCommand()
        { return(f_cmd); }

    public String getNativeCommand()
    { 
      // Null until setCommand accepts a command.
      return (f_nativeCmd == null) ? null : f_nativeCmd.getStmt();
    }

    /** Set the sql command; update statements are rejected and the
    * parameter list is reset to the command's parameter count.
    */
    public void setCommand(String sql) throws SQLException
    {
        f_log.put(256, this, "J204RowSet.setCommand(" + sql + ")");
        // Setting the same text again does nothing, so bound parameters survive; a null command is
        // ignored rather than clearing the current one.
        if (sql != null && !sql.equals(f_cmd)) {
        SQLstmt nsql = new SQLstmt(sql, false);
    // The rowset only reads; a command that updates is rejected before any state changes, so the
    // previous command and its parameters stay in place.
    if (nsql.isUpdate())
        throw new SQLException(Fmt.msg("ROS_NOTUPDATE"));
        f_cmd = sql;
        f_nativeCmd  = nsql;
        // Any new command throws away all bound parameters, even when the count is the same.
        f_params     = new InParam[f_nativeCmd.getParamCount()];
        }
    }

    /** Is the RowSet readOnly?
      */
    public boolean isReadOnly() {
          // f_ro is inherited; this class never changes it, and connect() copies it to each new
          // connection.
          return f_ro;
     }

    /** Set this RowSet as readOnly. Here is only possible to pass the readOnly
     * value as true.
     */
    public void setReadOnly(boolean readOnly) throws SQLException {
          // Passing true is accepted without changing anything; only false is refused.
          if (!readOnly) {
               throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setReadOnly(boolean)"}));
          }
     }

    /** Returns the maximum field size.
     * @return The current maximum field size
     * @see #setMaxFieldSize
     */
    public int getMaxFieldSize()
        { return(f_maxFieldSize); }

    /** Sets the maximum field size.
     * @param lim is the  new maxFieldSize limit in bytes; zero means there is no limit
     * @see #getMaxFieldSize
     */
    public void setMaxFieldSize(int lim)
        {
        f_log.put(256, this, "J204RowSet.setMaxFieldSize(" + lim + ")");
        // Zero means no limit and is stored as Integer.MAX_VALUE; an int can never be above
        // MAX_VALUE, so the second test never holds. Negative values are stored as given.
        if (lim == 0 || lim > Integer.MAX_VALUE) lim = Integer.MAX_VALUE;
        f_maxFieldSize = lim;
        }

    /** Returns the maximum number of rows.
     * @return The maximum number of rows that any rowset may contain, where
     *          zero is unlimited.
     * @see #setMaxRows
     */
    public int getMaxRows() throws SQLException
        { return (f_maxRows); }

    /** Sets the maximum number of rows.
     * @param max is the maximum number of rows that any rowset may contain,
     *          where zero is unlimited.
     * @see #getMaxRows
     */
    public void setMaxRows(int max) throws SQLException
        {
        f_log.put(256, this, "J204RowSet.setMaxRows(" + max + ")");
        // The value is applied when prepare() builds or reuses the statement.
        this.f_maxRows = max;
        }

    /** Escape processing is always reported as on. */
    public boolean getEscapeProcessing()
        { return(true); }

    /** The escape processing setting is ignored. */
    public void setEscapeProcessing(boolean enable)
    throws SQLException
    {
    }

    /** Our query timeout is always zero aka never */
    public int getQueryTimeout()
        { return(0); }

    /** Our query timeout is always zero aka never */
    public void setQueryTimeout(int seconds)
        { }

    /** Gettype/setType aka the resultsettype.
    */
    public int getType() throws SQLException
    { return(f_rosType); }

    public void setType(int type) throws SQLException
    {
        f_log.put(256, this, "J204RowSet.setType(" + type + ")");
    // The type must be a key in J204ResultSet.RSTMAP, and TYPE_SCROLL_SENSITIVE is refused even if
    // it is listed there.
    if (J204ResultSet.RSTMAP.containsKey(new Integer(type)) && type != TYPE_SCROLL_SENSITIVE)
        f_rosType = type;
    else
        throw(new SQLException(
        Fmt.msg("J204_BADARG", new Object[] {new Integer(type), "type"})));
    }

    /** We don't support CONCUR_UPDATABLE. */
    public void setConcurrency(int value) throws SQLException
    {
        f_log.put(256, this, "J204RowSet.setConcurrency(" + value + ")");
        // Only checks the value; nothing is stored, so any accepted value leaves the rowset
        // read-only.
        if (J204ResultSet.CONMAP.containsKey(new Integer(value)) && value != CONCUR_UPDATABLE)
            { }
        else
            throw(new SQLException(
        Fmt.msg("J204_BADARG", new Object[] {new Integer(value), "concurrency"})));

    }


    /** J204 specific.  Set the type of logging we want to do */
    public void setLogType(int logType)
        { f_log.logMsgType(logType); }

    /** J204 specific.  The conversion option for what to do about
     *  dirty data */
    public int getDirtyData()
        {
    return(f_url.getCnveOpt());
    }

    /** J204 specific.  The conversion option for what to do about dirty data.
    */
    public void setDirtyData(int cnve)
    throws SQLException
    {
        f_log.put(256, this, "J204RowSet.setDirtyData(" + cnve + ")");
        f_url.setCnveOpt(cnve);
    }


    /**Return the current holdability based on the url.*/
    public int getHoldability()
        { return f_url.getHoldability(); }

    /**Sets the holdability level in the url.*/
    public void setHoldability(int holdability) throws SQLException
        {
        f_log.put(256, this, "J204RowSet.setHoldability(" + holdability + ")");
        f_url.setHoldability(holdability);
    }

    /**While using connection pooling, we need to be able to turn off and on auto commit mode.*/
    public boolean getAutoCommit() { return f_auto; }

    /**While using connection pooling, we need to be able to turn off and on auto commit mode.*/
    public void setAutoCommit(boolean auto) throws SQLException {
     f_auto = auto;
     // Applied at once to an open connection; otherwise only stored for the next connect().
     if ( f_conn != null ) f_conn.setAutoCommit(f_auto);
    }

    /**Returns the fetch size hint.*/
    public int getFetchSize() { return f_nFetch; }

    /**Sets the fetch size hint; negative values are treated as zero.*/
    public void setFetchSize(int fetchSize) {
        // A negative hint becomes 0, which means no hint; it is applied when prepare() builds or
        // reuses the statement.
        if ( fetchSize < 0 ) fetchSize = 0;
        f_nFetch = fetchSize;
    }

    /**Sets the designated parameter to SQL NULL*/
    public void setNull(int parameterIndex, int sqlType) throws SQLException
        {
        f_log.put(256, this, "J204RowSet.setNull(" + parameterIndex + ", " + sqlType + ")");
        checkParam(parameterIndex);
        // An empty StringParam is how NULL is bound, whatever sqlType says.
        f_params[parameterIndex-1] = new StringParam();
    }

    /**Sets the designated parameter to SQL NULL*/
    public void setNull(int parameterIndex, int sqlType, String typeName) throws SQLException
        {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setNull(int, int, String)"}));
        }

    /**Sets the designated parameter to a java boolean value*/
    public void setBoolean(int parameterIndex, boolean x) throws SQLException
        {
        f_log.put(256, this, "J204RowSet.setBoolean(" + parameterIndex + ", " + x + ")");
        checkParam(parameterIndex);
        // Booleans, longs, dates, times and timestamps are all bound as strings, here and in
        // setObject.
        f_params[parameterIndex-1] = new StringParam(x);
    }

    /**Sets the designated parameter to a java byte value*/
    public void setByte(int parameterIndex, byte x) throws SQLException
        {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setByte(int, byte)"}));
        }

    /**Sets the designated parameter to a java short value*/
    public void setShort(int parameterIndex, short x) throws SQLException
        {
        f_log.put(256, this, "J204RowSet.setShort(" + parameterIndex + ", " + x + ")");
        checkParam(parameterIndex);
        f_params[parameterIndex-1] = new ShortParam(x);
    }

    /**Sets the designated parameter to a java int value*/
    public void setInt(int parameterIndex, int x) throws SQLException
        {
        f_log.put(256, this, "J204RowSet.setInt(" + parameterIndex + ", " + x + ")");
        checkParam(parameterIndex);
        f_params[parameterIndex-1] = new IntParam(x);
    }

    /**Sets the designated parameter to a java long value*/
    public void setLong(int parameterIndex, long x) throws SQLException
        {
        f_log.put(256, this, "J204RowSet.setLong(" + parameterIndex + ", " + x + ")");
        checkParam(parameterIndex);
        f_params[parameterIndex-1] = new StringParam(x);
    }

    /**Sets the designated parameter to a java float value*/
    public void setFloat(int parameterIndex, float x) throws SQLException
        {
        f_log.put(256, this, "J204RowSet.setFloat(" + parameterIndex + ", " + x + ")");
        checkParam(parameterIndex);
        f_params[parameterIndex-1] = new FloatParam(x);
    }

    /**Sets the designated parameter to a java double value*/
    public void setDouble(int parameterIndex, double x) throws SQLException
        {
        f_log.put(256, this, "J204RowSet.setDouble(" + parameterIndex + ", " + x + ")");
        checkParam(parameterIndex);
        f_params[parameterIndex-1] = new DoubleParam(x);
    }

    /**Sets the designated parameter to a java BigDecimal value*/
    public void setBigDecimal(int parameterIndex, BigDecimal x) throws SQLException
        {
        f_log.put(256, this, "J204RowSet.setBigDecimal(" + parameterIndex + ", " + x + ")");
        checkParam(parameterIndex);
        f_params[parameterIndex-1] = new BigDecParam(x);
    }

    /**Sets the designated parameter to a java String value*/
    public void setString(int parameterIndex, String x) throws SQLException
        {
        f_log.put(256, this, "J204RowSet.setString(" + parameterIndex + ", " + x + ")");
        checkParam(parameterIndex);
        f_params[parameterIndex-1] = new StringParam(x);
    }

    /**Sets the designated parameter to a java byte array value*/
        public void setBytes(int parameterIndex, byte[] x) throws SQLException
        {
        // Byte arrays and streams are not logged, so their contents stay out of the log.
        checkParam(parameterIndex);
        f_params[parameterIndex-1] = new BlobParam(x);
    }

    /**Sets the designated parameter to a java Date value*/
    public void setDate(int parameterIndex, Date x) throws SQLException
        {
        f_log.put(256, this, "J204RowSet.setDate(" + parameterIndex + ", " + x + ")");
        checkParam(parameterIndex);
        f_params[parameterIndex-1] = new StringParam(x);
    }

    /**Sets the designated parameter to a java Time value*/
    public void setTime(int parameterIndex, Time x) throws SQLException
        {
        f_log.put(256, this, "J204RowSet.setTime(" + parameterIndex + ", " + x + ")");
        checkParam(parameterIndex);
        f_params[parameterIndex-1] = new StringParam(x);
    }

    /**Sets the designated parameter to a java timestamp value*/
    public void setTimestamp(int parameterIndex, Timestamp x) throws SQLException
        {
        f_log.put(256, this, "J204RowSet.setTimestamp(" + parameterIndex + ", " + x + ")");
        checkParam(parameterIndex);
        f_params[parameterIndex-1] = new StringParam(x);
    }

    /**Sets the designated parameter to a java inputstream of ASCII characters value*/
    public void setAsciiStream(int parameterIndex, java.io.InputStream x, int length)
        throws SQLException
        {
        checkParam(parameterIndex);
        f_params[parameterIndex-1] = new ClobParam(x, length, "ASCII");
    }

    /**Sets the designated parameter to a java inputstream of uninterpreted bytes value*/
    public void setBinaryStream(int parameterIndex, java.io.InputStream x, int length)
        throws SQLException
        {
        checkParam(parameterIndex);
        f_params[parameterIndex-1] = new BlobParam(x, length);
    }

    /**Sets the designated parameter to a java reader of character data*/
    public void setCharacterStream(int parameterIndex, java.io.Reader reader, int length)
        throws SQLException
        {
        checkParam(parameterIndex);
        f_params[parameterIndex-1] = new ClobParam(reader, length);
    }

    /**Sets the value of a parameter converted to the given SQL type*/
    public void setObject(int parameterIndex, Object x, int targetSqlType, int scale) throws SQLException {
        checkParam(parameterIndex);

        switch (targetSqlType) {
        case Types.SMALLINT:    f_params[parameterIndex-1] = new ShortParam(x); break;
        case Types.INTEGER:     f_params[parameterIndex-1] = new IntParam(x); break;
        case Types.REAL:        f_params[parameterIndex-1] = new FloatParam(x); break;
        case Types.DOUBLE:      f_params[parameterIndex-1] = new DoubleParam(x); break;
        case Types.DECIMAL:
        case Types.NUMERIC:     f_params[parameterIndex-1] = new BigDecParam(x, scale); break;
        case Types.CHAR:        f_params[parameterIndex-1] = new StringParam(x); break;
        case Types.CLOB:        f_params[parameterIndex-1] = new ClobParam(x); break;
        case Types.BLOB:        f_params[parameterIndex-1] = new BlobParam(x); break;
        // The null check happens only here; a null x with a listed type is handed to the param
        // constructor unchecked, but with any other type it fails on x.getClass().
        default:                throw new SQLException(Fmt.msg("PST_BADTYPE",
                                new Object[] {x.getClass().getName(), new Integer(targetSqlType)}));
        }
    }

    /**Sets the value of a parameter converted to the given SQL type*/
    public void setObject(int parameterIndex, Object x, int targetSqlType)
        throws SQLException {
        // Scale 0 matters only for DECIMAL and NUMERIC.
        setObject(parameterIndex, x, targetSqlType, 0);
    }

    /**Sets the value of a parameter based on the object's class*/
    public void setObject(int parameterIndex, Object x) throws SQLException {
        checkParam(parameterIndex);
        // Types are tested in order and the first match wins; a null x falls through to the last
        // branch and fails there on getClass().
        if (x instanceof String)             f_params[parameterIndex-1] = new StringParam(x);
        else if (x instanceof BigDecimal)    f_params[parameterIndex-1] = new BigDecParam((BigDecimal)x);
        else if (x instanceof Boolean)       f_params[parameterIndex-1] = new StringParam(x);
        else if (x instanceof Short)         f_params[parameterIndex-1] = new ShortParam(x);
        else if (x instanceof Integer)       f_params[parameterIndex-1] = new IntParam(x);
        else if (x instanceof Long)          f_params[parameterIndex-1] = new StringParam(x);
        else if (x instanceof Float)         f_params[parameterIndex-1] = new FloatParam(x);
        else if (x instanceof Double)        f_params[parameterIndex-1] = new DoubleParam(x);
        else if (x instanceof Date)          f_params[parameterIndex-1] = new StringParam(x);
        else if (x instanceof Time)          f_params[parameterIndex-1] = new StringParam(x);
        else if (x instanceof Timestamp)     f_params[parameterIndex-1] = new StringParam(x);
        else throw new SQLException(Fmt.msg("PST_BADARG", x.getClass().getName()));
    }

    /**Sets a REF(<structured-type>) parameter value.  Not supported.*/
    public void setRef(int i, Ref x)
        throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setRef(int, Ref)"}));
    }

    /**Sets a Blob parameter value.  Not supported.*/
    public void setBlob(int i, Blob x) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setBlob(int, Blob)"}));
    }

    /**Sets a Clob parameter value.  Not supported.*/
    public void setClob(int i, Clob x) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setClob(int, Clob)"})); }

    /**Sets an Array parameter value.  Not supported.*/
    public void setArray(int i, Array x) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setArray(int, Array)"})); }

    /**setDate(int index, Date, Calendar).  Not supported.*/
    public void setDate(int parameterIndex, Date x, Calendar cal)
        throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setDate(int, Date, Calendar)"})); }

    /**setTime(int index, Time, Calendar).  Not supported.*/
    public void setTime(int parameterIndex, Time x, Calendar cal)
        throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setTime(int, Time, Calendar)"})); }

    /**setTimestamp(int index, Timestamp, Calendar).  Not supported.*/
    public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal)
        throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setTimestamp(int, Timestamp, Calendar)"})); }

    /**This command clears the list of the current parameters all types are cleared.*/
    public void clearParameters() throws SQLException
        { f_log.put(256, this, "J204RowSet.clearParameters()");
        // The array is replaced only when the command has parameters; with no command, f_params
        // stays as it was.
        if (f_nativeCmd != null && f_nativeCmd.hasParams())
        f_params = new InParam[f_nativeCmd.getParamCount()]; }

    /**Executes the command, and then has the ResultSet reference the
    * result, if any.
    */
    public void execute() throws SQLException {
        f_log.put(256, this, "J204RowSet.execute()");
        // connect() may close and replace the connection, and the statement with it, when the url
        // properties have changed.
        f_conn = connect();

    // Type 0 commands are prepared and must return a result set; others run as plain statements
        if (f_nativeCmd.getType() == SQLstmt.STMT_select)
    {
        // prepare() may return the same statement as last time, so rerunning with unchanged
        // settings does not prepare again.
        f_stmt = (SQLStatement) prepare();
        // A type-0 command must produce a result set; a false return from execute means no rows
        // can be read, so it is treated as an internal error.
        if (!((PreparedStatement) f_stmt).execute())
        throw(new SQLException(Fmt.msg("J204_INTERNALERRIN", new Object [] {"J204RowSet.execute", Fmt.msg("ROS_INFO_URL")})));
        f_rs = (J204ResultSet) f_stmt.getResultSet();
    }

    else {
        if (f_stmt != null) f_stmt.close();
        f_stmt = (SQLStatement) f_conn.createStatement();
        f_stmt.execute(f_nativeCmd);
        // Other commands produce no result set, and hasResultSet() then reports false.
        f_rs = null;
    }
    }

    /** Returns whether or not execute brought back a valid result set */
    public boolean hasResultSet() throws SQLException
        { return(this.f_rs != null); }

    /**Connection utility for execute */
    protected SQLConnection connect() throws SQLException {
        f_log.put(256, this, "J204RowSet.connect()");

        if (f_conn != null) {
        // Reused only when its url equals the current properties; otherwise the old statement and
        // connection are closed so a stale connection is never used.
        if (f_url.getProperties().equals(f_connParms)) {
        return f_conn;
        } else {
        if ( f_stmt != null ) {
            f_stmt.closeStmt();
            f_stmt = null;
        }
        f_conn.close();
        f_conn = null;
        }
        }
        if (f_url.getConnectUrl().isEmpty())
    throw(new SQLException(Fmt.msg("ROS_MISSINGINFO", Fmt.msg("ROS_INFO_URL"))));
        SQLException propErrs = f_url.getErrors();
        if (propErrs != null) throw(propErrs);
        if (f_url.getUid().isEmpty())
    throw(new SQLException(Fmt.msg("ROS_MISSINGINFO", Fmt.msg("ROS_INFO_UID"))));
        if (f_url.getPwd().isEmpty())
    throw(new SQLException(Fmt.msg("ROS_MISSINGINFO", Fmt.msg("ROS_INFO_PWD"))));
        if (f_cmd == null)
    throw(new SQLException(Fmt.msg("ROS_MISSINGINFO", Fmt.msg("ROS_INFO_CMD"))));

    // A new connection takes the current read-only and auto-commit settings.
    SQLConnection conn = (SQLConnection) J204Driver.connect(f_url);
    f_connParms = new Hashtable<String, Object>(f_url.getProperties());
    conn.setReadOnly(f_ro);
    conn.setAutoCommit(f_auto);
    return conn;
    }

    /**Prepares the command, reusing the current statement when its settings still match.*/
    protected PreparedStatement prepare() throws SQLException {
        f_log.put(256, this, "J204RowSet.prepare()");
        // Reused only when command text, result set type and max field size all match; a change to
        // max rows or fetch size alone does not cause a new prepare, and both are set again.
        if (f_stmt != null && f_stmt.getNativeCmd().equals(getNativeCommand()) &&
        f_stmt.getResultSetType() == f_rosType && f_stmt.getMaxFieldSize() == f_maxFieldSize) {
        f_stmt.setMaxRows(f_maxRows);
        f_stmt.setFetchSize(f_nFetch);
        if (f_nativeCmd.hasParams()) ((SQLPreparedStatement) f_stmt).setParameters(f_params);
        return (PreparedStatement) f_stmt;
    } else {
        if (f_stmt != null) f_stmt.close();
        PreparedStatement pstmt =
            f_conn.prepareStatement(f_nativeCmd, f_rosType);
        pstmt.setMaxRows(f_maxRows);
        pstmt.setMaxFieldSize(f_maxFieldSize);
        pstmt.setFetchSize(f_nFetch);
        // Both branches bind the current f_params, which clearParameters may have replaced.
        if (f_nativeCmd.hasParams()) ((SQLPreparedStatement) pstmt).setParameters(f_params);
        return pstmt;
    }
    }

    /**Utility method to check the parameter index.*/
    protected void checkParam(int parameterIndex) throws SQLException {
    // No command means there are no parameter slots yet, so this is reported separately from a bad
    // index.
    if (f_params == null) {
        throw new SQLException(Fmt.msg("ROS_CMD_B4_PARMS"));
    }
        // Indexes run from 1; for example, with 3 parameters only 1 to 3 are accepted.
        if (parameterIndex < 1 || parameterIndex > f_params.length)
    throw(new SQLException(Fmt.msg("PST_BADINDEX", parameterIndex)));
    }

    // RowSet methods for named parameters and JDBC 4.x; not supported.
    public void setAsciiStream(String parameterName, java.io.InputStream x, int length) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setAsciiStream(String, InputStream, int)"})); }

    public void setBigDecimal(String parameterName, BigDecimal x) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setBigDecimal(String, BigDecimal)"})); }

    public void setBinaryStream(String parameterName, java.io.InputStream x, int length) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setBinaryStream(String, InputStream, int)"})); }

    public void setBoolean(String parameterName, boolean x) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setBoolean(String, boolean)"})); }

    public void setByte(String parameterName, byte x) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setByte(String, byte)"})); }

    public void setBytes(String parameterName, byte[] x) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setBytes(String, byte[])"})); }

    public void setCharacterStream(String parameterName, java.io.Reader x, int length) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setCharacterStream(String, Reader, int)"})); }

    public void setDate(String parameterName, Date x) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setDate(String, Date)"})); }

    public void setDate(String parameterName, Date x, Calendar cal) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setDate(String, Date, Calendar)"})); }

    public void setDouble(String parameterName, double x) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setDouble(String, double)"})); }

    public void setFloat(String parameterName, float x) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setFloat(String, float)"})); }

    public void setInt(String parameterName, int x) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setInt(String, int)"})); }

    public void setLong(String parameterName, long x) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setLong(String, long)"})); }

    public void setNull(String parameterName, int sqlType) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setNull(String, int)"})); }

    public void setNull(String parameterName, int sqlType, String typeName) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setNull(String, int, String)"})); }

    public void setObject(String parameterName, Object x) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setObject(String, Object)"})); }

    public void setObject(String parameterName, Object x, int targetSqlType) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setObject(String, Object, int)"})); }

    public void setObject(String parameterName, Object x, int targetSqlType, int scale) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setObject(String, Object, int, int)"})); }

    public void setShort(String parameterName, short x) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setShort(String, short)"})); }

    public void setString(String parameterName, String x) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setString(String, String)"})); }

    public void setTime(String parameterName, Time x) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setTime(String, Time)"})); }

    public void setTime(String parameterName, Time x, Calendar cal) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setTime(String, Time, Calendar)"})); }

    public void setTimestamp(String parameterName, Timestamp x) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setTimestamp(String, Timestamp)"})); }

    public void setTimestamp(String parameterName, Timestamp x, Calendar cal) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setTimestamp(String, Timestamp, Calendar)"})); }

    public void setURL(int parameterIndex, java.net.URL x) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setURL(int, URL)"})); }

    public void setAsciiStream(int parameterIndex, java.io.InputStream x) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setAsciiStream(int, InputStream)"})); }

    public void setBinaryStream(int parameterIndex, java.io.InputStream x) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setBinaryStream(int, InputStream)"})); }

    public void setBlob(int parameterIndex, java.io.InputStream x) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setBlob(int, InputStream)"})); }

    public void setBlob(int parameterIndex, java.io.InputStream x, long length) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setBlob(int, InputStream, long)"})); }

    public void setCharacterStream(int parameterIndex, java.io.Reader x) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setCharacterStream(int, Reader)"})); }

    public void setClob(int parameterIndex, java.io.Reader x) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setClob(int, Reader)"})); }

    public void setClob(int parameterIndex, java.io.Reader x, long length) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setClob(int, Reader, long)"})); }

    public void setNCharacterStream(int parameterIndex, java.io.Reader x) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setNCharacterStream(int, Reader)"})); }

    public void setNCharacterStream(int parameterIndex, java.io.Reader x, long length) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setNCharacterStream(int, Reader, long)"})); }

    public void setNClob(int parameterIndex, java.sql.NClob x) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setNClob(int, NClob)"})); }

    public void setNClob(int parameterIndex, java.io.Reader x) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setNClob(int, Reader)"})); }

    public void setNClob(int parameterIndex, java.io.Reader x, long length) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setNClob(int, Reader, long)"})); }

    public void setNString(int parameterIndex, String x) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setNString(int, String)"})); }

    public void setRowId(int parameterIndex, java.sql.RowId x) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setRowId(int, RowId)"})); }

    public void setSQLXML(int parameterIndex, java.sql.SQLXML x) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setSQLXML(int, SQLXML)"})); }

    public void setAsciiStream(String parameterName, java.io.InputStream x) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setAsciiStream(String, InputStream)"})); }

    public void setBinaryStream(String parameterName, java.io.InputStream x) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setBinaryStream(String, InputStream)"})); }

    public void setBlob(String parameterName, java.io.InputStream x) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setBlob(String, InputStream)"})); }

    public void setBlob(String parameterName, java.io.InputStream x, long length) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setBlob(String, InputStream, long)"})); }

    public void setCharacterStream(String parameterName, java.io.Reader x) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setCharacterStream(String, Reader)"})); }

    public void setClob(String parameterName, java.io.Reader x) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setClob(String, Reader)"})); }

    public void setClob(String parameterName, java.io.Reader x, long length) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setClob(String, Reader, long)"})); }

    public void setNCharacterStream(String parameterName, java.io.Reader x) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setNCharacterStream(String, Reader)"})); }

    public void setNCharacterStream(String parameterName, java.io.Reader x, long length) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setNCharacterStream(String, Reader, long)"})); }

    public void setNClob(String parameterName, java.sql.NClob x) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setNClob(String, NClob)"})); }

    public void setNClob(String parameterName, java.io.Reader x) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setNClob(String, Reader)"})); }

    public void setNClob(String parameterName, java.io.Reader x, long length) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setNClob(String, Reader, long)"})); }

    public void setNString(String parameterName, String x) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setNString(String, String)"})); }

    public void setRowId(String parameterName, java.sql.RowId x) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setRowId(String, RowId)"})); }

    public void setSQLXML(String parameterName, java.sql.SQLXML x) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setSQLXML(String, SQLXML)"})); }

    public void setBlob(String parameterName, Blob x) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setBlob(String, Blob)"})); }

    public void setClob(String parameterName, Clob x) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","setClob(String, Clob)"})); }

    public <T> T unwrap(Class<T> iface) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","unwrap(Class)"})); }

    public boolean isWrapperFor(Class<?> iface) throws SQLException
        { throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204RowSet","isWrapperFor(Class)"})); }
}
