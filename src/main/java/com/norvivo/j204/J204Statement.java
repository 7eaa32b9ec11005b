package com.norvivo.j204;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

/**Common base class for the driver's statement classes.
 */
public abstract class J204Statement implements Statement
  {
    protected static J204Log f_log = J204Driver.getLog();

    protected Protocol f_proto;  // communication server, manages network I/O
    protected J204Connection f_conn;  // belongs to this connection
    protected SQLWarning f_warnings;  // warnings applicable to this statement
    protected SQLWarning f_FIPSwarnings;  // FIPS warnings for this statement
    protected static int metricsSQLSTMT,  metricsSQLPSTMT;
    protected int f_stmtNumber;  // statement number (local to connection)
    protected String f_stmtName;  // statement name used for server-side indexing
    protected String f_cursorName;  // cursor name used for server-side indexing
    /**
     * setFetchSize keeps this consistent with f_nFetch: 0 only when the fetch size is 1.
     */
    protected short f_cursorCode = 1;  // 1 = multi rows, 0 = single row
    protected boolean f_stmtInUseOnServer = false;  // is stmt still defined on server?
    protected boolean f_positioned = false;  // fetch position set for this cursor?
    protected J204ResultSet f_lastResults;  // results from executing current statement
    protected int f_RStype;  // ...TYPE_FORWARD_ONLY or ...SCROLL_INSENSITIVE
    protected Descriptor f_RowDesc;  // statement or prepared-statement description
    /**
     * setMaxRows rejects negative values, so this is always 0 or more.
     */
    protected int f_maxRows = 0;  // # rows to return from query, 0 = no limit
    protected int f_nFetch = 0;  // # rows fetch at a time, 0 = as many as needed
    protected boolean f_fetchFixed = false;  // true when fetch size is fixed
    protected int f_maxFieldSize = Integer.MAX_VALUE;  // maximum length for a character column value
    protected boolean f_escProcessing;  // is escape processing enabled?

    protected J204Statement()
    throws SQLException
      {
      }

    protected J204Statement(Protocol proto, J204Connection conn, int inRStype) throws SQLException
      {
        f_proto = proto;
        f_conn = conn;
        f_RStype = inRStype;
        f_escProcessing = true;
         // Escape processing is on by default; log level 128 records each statement constructed.
         f_log.put(128, this, "ctor, connection = " + conn);
      }

    public abstract void close() throws SQLException;

    /*
	 * executes a statement and returns true if ResultSets are returned.
	 */
    public abstract boolean execute(String sql) throws SQLException;

    public abstract int executeUpdate(String sql) throws SQLException;

    public abstract java.sql.ResultSet executeQuery(String sql) throws SQLException;

    public abstract boolean getMoreResults() throws SQLException;

    /**
* @return assoc. <CODE>Connection</CODE> object.
*/
    public Connection getConnection() throws SQLException
      {
        return f_conn;
      }

    /**
@return row description of this statement.
*/
    Descriptor getRowDesc()
      {
        return f_RowDesc;
      }

    /**
@return schema name of the base table, "" (empty string) here.
*/
    String getSchemaName()
      {
        return "";
      }

    /**
@return table name of the base table, "" (empty string) here.
*/
    String getTableName()
      {
        return "";
      }

    /**Not supported.
@throws SQLException
*/
    public void cancel()  throws SQLException
    {
      throw new SQLException(Fmt.msg("J204_UNSUPMETHOD",
                                     new Object[]{"J204Statement", "cancel()"}));
    }

    
    /**Adds <CODE>warn</CODE> to this statement's list of warnings.
@param warn <CODE>SQLWarning</CODE> object to be added to the list maintained by this statement.
*/
    void addWarning(SQLWarning warn)
    {
      if (f_warnings == null)
      {
         f_warnings = warn;
      }
      else
      {
         // Only the first warning is chained onto directly; whether earlier chained warnings are
         // kept depends on SQLWarning.setNextWarning.
         f_warnings.setNextWarning(warn);
      }
    }
  
  /**Adds <CODE>warn</CODE> to this statement's list of FIPS warnings.
  @param warn <CODE>SQLWarning</CODE> object to be added to the list maintained by this statement.
  */
      protected void addFIPSWarning(SQLWarning warn)
        {
          if (f_FIPSwarnings == null)
          {
          f_FIPSwarnings = warn;
          }
          else
          {
          f_FIPSwarnings.setNextWarning(warn);
          }
        }
          
    
    /**@return assoc. list of <CODE>SQLWarning</CODE>s.
returns null if no warnings found.
*/
    public SQLWarning getWarnings()  throws SQLException
    {
      return f_warnings;
	}
	
	 /**@return assoc. list of FIPS <CODE>SQLWarning</CODE>s.
	returns null if no warnings found.
	*/
	public SQLWarning getFIPSWarnings()  throws SQLException
	  {
	    return f_FIPSwarnings;
	  }
    
    /**Clears assoc. list of <CODE>SQLWarning</CODE>s.
*/
    public void clearWarnings()   throws SQLException
    {
      // Both the ordinary and FIPS warning chains are dropped, and the connection's warnings are
      // cleared too.
      f_warnings = f_FIPSwarnings = null;
      // Clear the connection's warnings as well.
      f_conn.clearWarnings();
    }

    /**@return maximum length for a character column value.
*/
    public int getMaxFieldSize()  throws SQLException
    {
      return f_maxFieldSize;
	}
	
    /**Sets maximum length for a character column value.
@param max maximum length for a character column value.
*/
    public void setMaxFieldSize(int max)  throws SQLException
    {
      if (max < 0)
      {
         throw new SQLException(Fmt.msg("J204_BADARG", new Object[]{new Integer(max),
            "maxFieldSize"}));
      }

      // Any max from 0 up to Integer.MAX_VALUE is stored as given; a value of 0 is kept as 0 and
      // is not turned into "no limit" here.
      f_maxFieldSize = Integer.MAX_VALUE;
      if (max < Integer.MAX_VALUE)
      {
         f_maxFieldSize = max;
      }
    }

    /**@return Maximum number of rows returnable by a ResultSet.
A return value of zero implies there is no limit on the number of rows returnable.
*/
    public int getMaxRows()
    {
      return f_maxRows;
	}
	
    /**Not supported.
@throws SQLException
*/
    public int getQueryTimeout()  throws SQLException
    {
      throw new SQLException(Fmt.msg("J204_UNSUPMETHOD",
            new Object[]{"J204Statement", "getQueryTimeout()"}));
	}
	
    public abstract ResultSet getResultSet() throws SQLException;

    public abstract int getUpdateCount() throws SQLException;

    /**Sets the cursor name, stored in upper case.
@param name cursor name
*/
    public void setCursorName(String name)  throws SQLException
    {
      // The name is stored in upper case; a null name throws NullPointerException here instead of
      // SQLException.
      f_cursorName = name.toUpperCase();
    }

    String getCursorName()
    {
      return f_cursorName;
    }

    public void setEscapeProcessing(boolean b)  throws SQLException
    {
      f_escProcessing = b;
    }

    /**Sets the maximum number of rows returnable by a ResultSet, 0 = no limit.
@param max maximum number of rows
*/
    public void setMaxRows(int max)  throws SQLException
    {
      if (max < 0)
      {
         throw new SQLException(Fmt.msg("J204_BADARG", new Object[]{new Integer(max),
            "maxRows"}));
      }

      f_maxRows = max;
    }

    /**Not supported.
@throws SQLException
*/
    public void setQueryTimeout(int seconds)  throws SQLException
    {
      throw new SQLException(Fmt.msg("J204_UNSUPMETHOD",
            new Object[]{"J204Statement", "setQueryTimeout(int)"}));
    }

    public abstract void setFetchDirection(int direction) throws SQLException;

    public abstract int getFetchDirection() throws SQLException;

    /**Sets the number of rows fetched at a time; must not exceed maxRows when a limit is set.
@param fetchSize number of rows fetched at a time
*/
    public void setFetchSize(int fetchSize)  throws SQLException
    {
      // A fetch size larger than a set row limit is refused, so maxRows 10 with fetchSize 20
      // throws; with maxRows 0 any non-negative size is accepted.
      if (fetchSize < 0 || (f_maxRows > 0 && fetchSize > f_maxRows))
      {
         throw new SQLException(Fmt.msg("ST_BADFETCHSIZE",
               new Object[]{new Integer(fetchSize), new Integer(f_maxRows)}));
      }

      f_nFetch = fetchSize;
      // A fetch size of exactly 1 switches the cursor to single-row mode (code 0); every other
      // size, including 0, keeps multi-row mode (code 1).
      f_cursorCode = (short) (f_nFetch == 1
         ? 0 : 1);
      // The change is passed on to the current result set so that later fetches on it use the new
      // size as well.
      if (f_lastResults != null)
         f_lastResults.setFetchSize(f_nFetch);
    }

    public int getFetchSize()
    {
      return f_nFetch;
    }

    public abstract int getResultSetConcurrency() throws SQLException;

    public abstract int getResultSetType()  throws SQLException;

    /**Not supported.
@param sql
@throws SQLException
*/
    public void addBatch(String sql)   throws SQLException
    {
      throw new SQLException(Fmt.msg("J204_UNSUPMETHOD",
            new Object[]{"J204Statement", "addBatch(String)"}));
    }

    /**Not supported.
@throws SQLException
*/
    public void clearBatch()   throws SQLException
    {
      throw new SQLException(Fmt.msg("J204_UNSUPMETHOD",
            new Object[]{"J204Statement", "clearBatch()"}));
    }

    /**Not supported.
@throws SQLException
*/
    public int[] executeBatch()   throws SQLException
    {
      throw new SQLException(Fmt.msg("J204_UNSUPMETHOD",
            new Object[]{"J204Statement", "executeBatch()"}));
    }

    /**Sends and receives a given request to the server.
@param req request that being sent
@param nFetch number of rows to fetch, 0 = don't know ahead of time
@return Response object containing result of the request.
*/
    ProcessRspPkt sendPkt(ProcessReqPkt req, int nFetch) throws SQLException
    {
      return sendPkt(req, nFetch, 0);
    }

    /**Sends and receives a given request to the server.
@param req request that being sent
@param nFetch number of rows to fetch, 0 = don't know ahead of time
@param maxRows number of rows to return, 0 = no limit
@return Response object containing result of the request.
*/
    ProcessRspPkt sendPkt(ProcessReqPkt req, int nFetch,
      int maxRows) throws SQLException
      {
        ProcessRspPkt ret = (ProcessRspPkt) f_proto.sendAndReceive(req,
            this, nFetch, maxRows);
        // The response is parsed right after receipt, using the connection type and row limit,
        // before the caller reads it.
        ret.parseBuffer(f_conn.getConType(), maxRows);
        return ret;
      }

    /**Fetches the next rows of this statement's cursor from the server.
@return response, or null when all rows up to maxRows were received already.
*/
    ProcessRspPkt fetchCsr() throws SQLException
    {
      // A fetch size of 0 means "as many as needed", but a fetch request still has to ask for at
      // least one row.
      int nFetch = (f_nFetch == 0 ? 1 : f_nFetch);

      // Positioned cursors fetch a single row at a time
      if (f_positioned)
      {
         // This goes through setFetchSize, so a positioned cursor stays at fetch size 1 and cursor
         // code 0 for later fetches too; it throws if maxRows is set and negative, which
         // setMaxRows prevents.
         setFetchSize(1);
         nFetch = 1;
	  }

      // With a row limit (maxRows), request only the rows still allowed.
      ResultSet rs = getResultSet();
      int maxRows = f_maxRows;
      if (f_maxRows > 0)
      {
         int fetchedThusFar = 0;
         if (rs != null)
         {
            J204ResultSet jRS = (J204ResultSet) rs;
            // highRow is taken as the count of rows already received; this cast assumes
            // getResultSet returns this driver's result set.
            fetchedThusFar = jRS.highRow();
		 }

         // Only the rows still allowed are requested, so maxRows 100 with 95 rows held gives 5,
         // and a fetch size of 20 is then cut to 5.
         maxRows = f_maxRows - fetchedThusFar;
         if (maxRows <= 0)
            return null;  // all rows have been received already...

         // If fetch size too large, use (maxRows).
         if ((nFetch > maxRows))
         	nFetch = maxRows;
      }

      // The MIU inside this FETCH packet is FETCHCSR.
      ProcessReqPkt req = f_proto.createProcessReqPkt(RequestPkt.pkttypFETCH,
            toString());
      req.addFetchCsr('\0', f_cursorName, nFetch);
      req.endPkt();
      // The remaining row count is sent as maxRows so the response is parsed against the rows
      // still allowed rather than the full limit.
      return sendPkt(req, nFetch, maxRows);
    }

    /**Not supported.
@throws SQLException
*/
    public boolean getMoreResults(int current) throws SQLException
    {
      throw new SQLException(Fmt.msg("J204_UNSUPMETHOD",
            new Object[]{"J204Statement", "getMoreResults(int)"}));
    }

    /**Not supported.
@throws SQLException
*/
    public java.sql.ResultSet getGeneratedKeys() throws SQLException
    {
      throw new SQLException(Fmt.msg("J204_UNSUPMETHOD",
            new Object[]{"J204Statement", "getGeneratedKeys()"}));
    }

    /**Not supported.
@throws SQLException
*/
    public int executeUpdate(String sql, int autoGeneratedKeys)
    throws SQLException
      {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD",
      new Object[]{"J204Statement", "executeUpdate(String, int)"}));
    }

    /**Not supported.
@throws SQLException
*/
    public int executeUpdate(String sql, int columnIndexes[])
    throws SQLException
      {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD",
      new Object[]{"J204Statement", "executeUpdate(String, int[])"}));
    }

    /**Not supported.
@throws SQLException
*/
    public int executeUpdate(String sql, String columnNames[])
    throws SQLException
      {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD",
      new Object[]{"J204Statement", "executeUpdate(String, String[])"}));
    }

    /**Not supported.
@throws SQLException
*/
    public boolean execute(String sql, int autoGeneratedKeys)
    throws SQLException
      {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD",
      new Object[]{"J204Statement", "execute(String, int)"}));
    }

    /**Not supported.
@throws SQLException
*/
    public boolean execute(String sql, int columnIndexes[])
    throws SQLException
      {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD",
      new Object[]{"J204Statement", "execute(String, int[])"}));
    }

    /**Not supported.
@throws SQLException
*/
    public boolean execute(String sql, String columnNames[])
    throws SQLException
      {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD",
      new Object[]{"J204Statement", "execute(String, String[])"}));
    }

    /**Not supported.
@throws SQLException
*/
    public int getResultSetHoldability()
    throws SQLException
      {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD",
      new Object[]{"J204Statement", "getResultSetHoldability()"}));
    }

    public boolean isPoolable() throws SQLException
    {
      throw new SQLException(Fmt.msg("J204_UNSUPMETHOD",
            new Object[]{"J204Statement", "isPoolable()"}));
    }

    public void setPoolable(boolean poolable) throws SQLException
    {
      throw new SQLException(Fmt.msg("J204_UNSUPMETHOD",
            new Object[]{"J204Statement", "setPoolable(boolean)"}));
    }

    public void closeOnCompletion() throws SQLException
    {
      throw new SQLException(Fmt.msg("J204_UNSUPMETHOD",
            new Object[]{"J204Statement", "closeOnCompletion()"}));
    }

    public boolean isCloseOnCompletion() throws SQLException
    {
      throw new SQLException(Fmt.msg("J204_UNSUPMETHOD",
            new Object[]{"J204Statement", "isCloseOnCompletion()"}));
    }

    public <T> T unwrap(Class<T> iface) throws SQLException
    {
      throw new SQLException(Fmt.msg("J204_UNSUPMETHOD",
            new Object[]{"J204Statement", "unwrap(Class)"}));
    }

    public boolean isWrapperFor(Class<?> iface) throws SQLException
    {
      throw new SQLException(Fmt.msg("J204_UNSUPMETHOD",
            new Object[]{"J204Statement", "isWrapperFor(Class)"}));
    }
}
