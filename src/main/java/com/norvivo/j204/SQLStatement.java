package com.norvivo.j204;

import java.sql.ResultSet;
import java.sql.SQLException;

/** 
 * SQL {@link java.sql.Statement}.
 * Objects of this class are constructed within the protocol handler
 * and pass back to its callers via {@link java.sql.Connection} implementation.
 * Normally caller doesn't create Statement objects directly.
 */

public class  SQLStatement  extends J204Statement
{
  /** 
   * SQL statement information.
   */
  protected SQLstmt f_SQLstmt;

  /**
   * SQL statement.
   */
  protected String f_SQL;

  /**
   * Has cursor been prepared and declared for this statement ?
   */
  private boolean f_csrDeclared = false;

  /** 
   * Update count after execution.
   */
  protected int f_updateCount = -1;

  /**
   * Is this Statement open i.e not closed
   */
  protected boolean f_isStmtOpen = true;

  /**
   * This text is appended to the dump output only when non-empty, and dump() starts it as an empty
   * string the first time it runs.
   */
  protected String  f_dumpMsg;


  /**
   * Protected constructor.
   */
  protected SQLStatement () throws SQLException
  { 
    super();
  } 

  /**
   * Protected constructor.
   */
  protected SQLStatement (Protocol proto, SQLConnection c, int RStype) 
    throws SQLException
  {
    super(proto, c, RStype);
  }

  /**
   * Closes the statement if its connection is still open.
   */
  protected void finalize() throws Throwable
  {
    // Cleanup runs only while the connection is open; once the connection has closed, the server
    // objects are no longer released from here.
    f_log.put(128, this, Fmt.log("J204_FINALIZE")); 
    if (!f_conn.isClosed())
    {
      close();
    }
    super.finalize();
  }

  String getSchemaName()
  {
    return (f_SQLstmt == null) ? "" : f_SQLstmt.schemaName();
  }

  String getTableName()
  {
    return (f_SQLstmt == null) ? "" : f_SQLstmt.tableName();
  }

  /**
   * {@inheritDoc}
   */
  public void close() throws SQLException
  { 
    f_log.put(128, this, Fmt.log("J204_CLOSE")); 
    // Clear the flag first, so a later execute is refused even if the close below throws; on a
    // closed connection there is nothing left on the server to free.
    f_isStmtOpen = false;
    if (!f_conn.isClosed())
    {
      // When a result set exists, closing it is relied on to free the server statement as well;
      // otherwise the statement frees itself.
      if (f_lastResults != null)
      {
        f_lastResults.close();  // close resultset (will also close us)
      }
      else
      {
        closeStmt();
      }
    }
  }

  /**
   * {@inheritDoc}
   */
  public boolean execute(String sql) throws SQLException
  { 
    return execute(sql, false);
  }

  /**
   * Internal execution request.
   * @param strSQL the SQL statement to be executed.
   * @param deferFN is processing of FETCH to be deferred.
   * @return true if the first result is a 
   *  {@link java.sql.ResultSet ResultSet} object; 
   *  false if the first result is an update count or there is no result
   * @throws SQLException if a sql error occurs.
   */
  private boolean execute(String strSQL, boolean deferFN) throws SQLException
  {
    // Checked before the SQL is parsed, so a closed statement never builds an SQLstmt or sends
    // anything.
    if (!f_isStmtOpen)
    {
      f_log.put(2, this, Fmt.log("ST_CLOSED"));
      throw new  SQLException( Fmt.log("ST_CLOSED"), SQLSt.GENRLERR, 0);
    }

    /*
     * Before we get on with it create a SQLSTMT and analyse the command 
     * to allow easy access to its features.  
     */  
    f_SQLstmt = new SQLstmt(strSQL, f_conn.isReadOnly());
   
    /* 
     * First CALL execute (SQLStatement version)
     */
    if ( exec1())
    {
      /* 
       * Only need to process FETCH packet if it wasn't deferred
       */
      if (!deferFN)  // if FETCH wasn't deferred
      {
        // With deferFN set, true is still returned but f_lastResults stays unset until
        // executeQuery2() runs the FETCH.
        exec2();
      }
      return true;
    }
    else
    {
      return false;
    }
  }

  boolean execute(SQLstmt s) throws SQLException
  {
    if (!f_isStmtOpen)
    {
      f_log.put(2, this, Fmt.log("ST_CLOSED"));
      throw new  SQLException(Fmt.log("ST_CLOSED"), SQLSt.GENRLERR, 0);
    }

    // This replaces the current statement info; readOnly is taken from the connection at execute
    // time, not from the caller's object.
    this.f_SQLstmt = s;
    f_SQLstmt.setReadOnly(f_conn.isReadOnly()); 
    if ( exec1() )
    {
      exec2();
      return true;
    }
    else
    {
    return false;
    }
  }


  /**
   * Execute the given statement. execute() comprises exec1() and exec2().
   * Queries are prepared with an open cursor; other commands are executed
   * immediately. The FETCH is not sent here.
   * @return true if the statement produces a result set.
   */
  private boolean exec1() throws SQLException
  {
    // Counted before any check, so a statement that later fails is still counted.
    metricsSQLSTMT++;
    // Only one result set per statement: the earlier one is closed before the new command runs.
    if (f_lastResults != null)
    { 
      f_lastResults.close();
    }

    clearWarnings();
    f_SQL = f_SQLstmt.getStmt();


    // A type of 0 takes the cursor path; any other type runs as an immediate command with an
    // update count.
    if (f_SQLstmt.getType() == SQLstmt.STMT_select)
    {
      /* 
       * Create a SQL statement name (if one hasn't been assigned)
       */
      if (f_stmtName == null)
      {
        // Names are built once and reused on later executions. With number 7 they are
        // "SQL_STMT_7_" and "SQL_CUR_7_".
        f_stmtNumber = f_conn.getStmtNumber();              // use unique number
        f_stmtName   = "SQL_STMT_"+Integer.toString(f_stmtNumber)+"_";
      }
      if (f_cursorName == null)
      { 
        // An existing cursor name is kept; only a null one gets the number-based default.
        f_cursorName = "SQL_CUR_"+Integer.toString(f_stmtNumber)+"_" ;
      }

      /*
       * Create SQL statement at the server and associate a cursor with it
       */
      f_log.put(128, this, 
                Fmt.log("ST_EXECUTE", new Object[]{f_stmtName, f_cursorName}));
      dump();               // print out statement attributes
      ProcessRspPkt pRsp = prepareStmt();
      // Both flags are set only after prepareStmt returns, so if it throws, closeStmt does not try
      // to drop server objects.
      f_stmtInUseOnServer = true;
      f_csrDeclared = true;

      f_RowDesc     = pRsp.getRowDesc();
      // The row layout is needed to decode the fetched rows, so a reply without one is an error.
      if (f_RowDesc == null)
      {
        throw new  SQLException(Fmt.msg("ST_NOROWDESC"), SQLSt.GENRLERR, 0);
      }
      f_RowDesc.setMaxFieldSize(f_maxFieldSize);   // set max field limit
  
      // Autocommit commits right after the cursor is opened and before any FETCH, and the
      // connection's warnings are copied onto this statement.
      if( f_conn.getAutoCommit() )
      { 
        f_conn.commit();
        addWarning( f_conn.getWarnings() );
        addFIPSWarning( f_conn.getFIPSWarnings() );
      }
      return true;
    }
    else   // NON-QUERY --> DML
    {
      f_log.put(128, this, Fmt.log("ST_EXECUTENON"));
      dump();               // print out statement attributes      
      ProcessRspPkt pRsp = execImmedStmt();
      f_updateCount = pRsp.getUpdateCount();

      // A negative count would clash with the -1 that means "result set", so it is treated as an
      // error.
      if (f_updateCount < 0)
      {
        throw new  SQLException(Fmt.msg("ST_BADUPDCNT2", f_updateCount), 
                             SQLSt.GENRLERR, 0);
      }
      if( f_conn.getAutoCommit() )
      {
        f_conn.commit();
        addWarning( f_conn.getWarnings() );
        addFIPSWarning( f_conn.getFIPSWarnings() );
      }
      return false;    // there isn't a ResultSet --> DML
    }
  }

  /**
   * Execute the given statement. execute() comprises exec1() and exec2().
   * This method sends the FETCH and builds the result set; it may be
   * deferred until the application asks for the ResultSet.
   */
  private  ResultSet exec2() throws SQLException
  {
    ProcessRspPkt pRsp;

    // The open check and the FETCH are held under one lock, so the cursor cannot be closed between
    // them.
    synchronized (f_conn.f_openCursorsVector)
    {
      /*
       * Nothing to fetch if the cursor is no longer open.
       */
      if (!f_conn.isCursorOpenRO(this))
      {
        // A null return leaves f_lastResults and f_updateCount unchanged.
        return null;
      }

      /* 
       * Fetch the first rows.
       */
      pRsp = fetchCsr(); 
    }

    /* 
     * Create presentation object for the result set.
     */
    if( f_RStype == ResultSet.TYPE_FORWARD_ONLY )
    {
      // The result set class follows the type fixed when the statement was created.
      f_lastResults = new J204ResultSet(this, pRsp);
    }
    else
    {
      f_lastResults = new J204ResultSetScroll(this, pRsp);
    }
    f_lastResults.setFetchSize(f_nFetch);
    // -1 is what getResultSet and executeQuery check to tell a result set from an update count.
    f_updateCount = -1;                         // make sure !

    return f_lastResults;
  }

  /**
   * {@inheritDoc}
   */
  public ResultSet executeQuery(String strSQL) throws SQLException
  { 
    return executeQuery(strSQL, false);
  }

  ResultSet executeQuery(String strSQL, boolean deferFN) 
    throws SQLException
  {
    execute(strSQL, deferFN);

    /* No ResultSet yet if the FETCH was deferred */
    if (deferFN)
    {
      // The caller has to call executeQuery2() later to get the rows.
      return null;
    }

    /* Ensure result-set was returned.  */
    if (f_updateCount != -1)
    {
      f_log.put(128, this, 
                Fmt.log("ST_BADUPDCNT1", f_updateCount)); 
      throw new  SQLException( Fmt.msg("ST_BADUPDCNT1", f_updateCount), 
                             SQLSt.GENRLERR, 0);
    }

    return f_lastResults;
  }

  /**
   * Implementation for executeQuery when called on "deferred" statements
   */
  ResultSet executeQuery2() throws SQLException
  {
    exec2(); 

    /* 
     * Ensure result-set was returned.
     */
    if (f_updateCount != -1)
    {
      f_log.put(128, this, 
                Fmt.log("ST_BADUPDCNT1", f_updateCount)); 
      throw new  SQLException( Fmt.msg("ST_BADUPDCNT1", f_updateCount), 
                             SQLSt.GENRLERR, 0);
    }

    return f_lastResults;
  }

  /***
   *  {@inheritDoc}
   */
  public int executeUpdate(String strSQL) throws SQLException
  { 
    // A query run through this method is still executed on the server before the error is thrown.
    if( execute(strSQL) )
    {
      f_log.put(128, this, Fmt.log("ST_RESULTSET"));
      throw new SQLException (Fmt.log("ST_RESULTSET"), SQLSt.GENRLERR, 0);
    }
    return f_updateCount;
  }

  /**
   * Get more results.
   * Only used for SQL commands that return multiple results.
   * No such thing in this drivers concept, so always returns false.
   */
  public boolean  getMoreResults() throws SQLException
  { 
    return false;
  }

  /**
   * {@inheritDoc}
   */
  public ResultSet getResultSet() throws SQLException
  { 
    // A non-query command leaves f_updateCount at 0 or more, so this returns null after one.
    if( f_updateCount == -1 ) 
    {
      return f_lastResults;
    }
    return null;
  }

  /**
   * Get the update count (Internal).
   * -1 if a result set has been returned.
   * @return Number of rows affected by a Modify statement.
   */
  public int getUpdateCount() throws SQLException
  {
    return f_updateCount;
  }

  /**
   * {@inheritDoc}
   */
  public void setFetchDirection(int dir) throws SQLException
  { 
    /* Only FETCH_FORWARD currently provided */
    if( dir != ResultSet.FETCH_FORWARD   ) 
      throw new SQLException (Fmt.msg("J204_BADARG", new Object[]{new Integer(dir), "direction"})); 
  }
      
  /**
   * {@inheritDoc}
   */
  public int getFetchDirection()
  {
    return ResultSet.FETCH_FORWARD;
  }

  /**
   * {@inheritDoc}
   */
  public int getResultSetConcurrency() 
  {
    return ResultSet.CONCUR_READ_ONLY;
  }

  /**
   * {@inheritDoc}
   */
  public int getResultSetType() 
  {
    return f_RStype;
  }

  /* JDBC3 methods */
  /**
   * @return Integer describing the holdability of the ResultSets
   * of this statement, as reported by the connection.
   * @exception SQLException Forwarded from the connection
   */
  public int getResultSetHoldability() throws SQLException
  {
    return f_conn.getHoldability();  
  }

  protected ProcessRspPkt execImmedStmt() throws SQLException
  {
    // Type 3 requests carry one immediate command, optionally tied to a cursor.
    ProcessReqPkt reqPkt = f_proto.createProcessReqPkt(RequestPkt.pkttypEXECIMM, this);
    /* Check if positionedUPDATE or DELETE
     */
    if (f_SQLstmt.isPositioned())
    {
      // A positioned update or delete carries the name of the cursor it acts on.
      reqPkt.addExecImm(ReqMIU.reqflgPOSSTMT, f_SQL, f_SQLstmt.getPosCursor());
    }
    else
    {
      reqPkt.addExecImm('\0', f_SQL);
    }
    reqPkt.endPkt();                    // only supports one command at a time

    synchronized (f_conn.f_openCursorsVector)
    {
      ProcessRspPkt pkt = sendPkt(reqPkt, 1);
      ((SQLConnection) f_conn).f_transactionPending = true;
      addWarning(pkt.getWarnings());
      addFIPSWarning(pkt.getFIPSWarnings());
      return pkt;
    }
  }

  /**
   * Prepares the statement, then declares and opens a cursor for it.
   */
  private ProcessRspPkt prepareStmt() throws SQLException
  {
    // Prepare, declare and open cursor
    ProcessReqPkt reqPkt = f_proto.createProcessReqPkt(RequestPkt.pkttypPREPARE, this);

    // The request prepares, declares and opens in one round trip, in that order, because the
    // cursor needs the prepared statement.
    reqPkt.addPrepare(ReqMIU.reqflgDESCROWS, f_SQL, f_stmtName, true);

    declare_and_OpenCsr(reqPkt, null, f_SQLstmt.isPositioned());

    reqPkt.endPkt();                    // only supports one command at a time

    synchronized (f_conn.f_openCursorsVector)
    {
      ProcessRspPkt pkt = sendPkt(reqPkt, 3);
      addWarning(pkt.getWarnings());
      addFIPSWarning(pkt.getFIPSWarnings());

      // The cursor is registered only after a successful reply.
      f_conn.addOpenCursor(this);
      return pkt;
    }
  }

  /**
   * Common method to declare and open cursor.
   */
  protected void declare_and_OpenCsr(ProcessReqPkt reqPkt, InParam[] in_params, boolean isPositionedCmd) 
    throws SQLException
  {
    // On later executions the cursor is already declared, so it is not declared again; it is
    // closed first only if it is still open.
    if (!f_csrDeclared)
    {
      if(isPositionedCmd==true)
      {
        reqPkt.addDeclareCsrUP('\0', f_stmtName, f_cursorName);
      }
      else
        reqPkt.addDeclareCsrRO(ReqMIU.reqflgREADONLY, f_stmtName, f_cursorName, f_cursorCode, (short) 0);
    }
    else if (f_conn.isCursorOpen(this))  
    { 
      // Reopening an open cursor is avoided by closing it inside the same request.
      reqPkt.addCloseCsr('\0', f_cursorName);
    }

    if (in_params != null)   // open cursor with parameters
    {
      reqPkt.addOpenCsr(ReqMIU.reqflgPARMS, f_cursorName, in_params);
    }
    else
    {
      reqPkt.addOpenCsr('\0', f_cursorName);
    }
  }

  /**
   * Closes the statement
   * use if statement was declared and not closed with a resultset
   */
  void closeStmt() throws SQLException
  {
    f_log.put(128, this, Fmt.log("ST_CLOSESTMT", f_stmtInUseOnServer)); 

    // Local state is cleared before the server call, so it is reset even if the call fails.
    f_lastResults = null;      //release lastresultset
    clearWarnings();           // clear any existing warnings

    // Only free server side objects if they are still in use
    try
    {
      if (f_stmtInUseOnServer)
      {
        // Cleared before sending, so a second close sends nothing even if this one fails.
        f_stmtInUseOnServer = false;     // reset flag
        f_csrDeclared     = false;

        ProcessRspPkt pRsp;
        synchronized (f_conn.f_openCursorsVector)
        {
          ProcessReqPkt pkt;
          pkt = f_proto.createProcessReqPkt(RequestPkt.pkttypCLOSE, this);
          // The cursor is closed and dropped only if it is still open; the statement is always
          // dropped.
          if (f_conn.isCursorOpen(this))
          {
            pkt.addCloseCsr('\0', f_cursorName);
            pkt.addDropCsr('\0', f_cursorName);
          }
          pkt.addDropStmt('\0', f_stmtName);
          pkt.endPkt();
          pRsp = sendPkt(pkt, 3);
        }
        addWarning(pRsp.getWarnings());
        addFIPSWarning(pRsp.getFIPSWarnings());

        /* Log any unexpected warnings
         */
        while (f_warnings != null)
        {
          // Every warning from a close is logged and the chain is emptied, so none of them reach
          // the caller.
          f_log.put(2,this, Fmt.log("ST_UNEXPECTD"));
          f_log.put(2,  "  "+f_warnings.getErrorCode()+"  "+
                f_warnings.getSQLState()+"  "+f_warnings.getMessage()); 
          f_warnings = f_warnings.getNextWarning();
        }

        while (f_FIPSwarnings != null)
        {
          f_log.put(2,this, Fmt.log("ST_UNEXPECTD"));
          f_log.put(2,  "  "+f_FIPSwarnings.getErrorCode()+
            "  "+f_FIPSwarnings.getSQLState()+"  "+
            f_FIPSwarnings.getMessage()); 
          f_FIPSwarnings = f_FIPSwarnings.getNextWarning();
        }
      }
    }
    catch (SQLException ex)
    {
      /* Errors -7129 and -501 are expected when the server side cursor
       * or statement is already gone; they are cleaned up below.
       */
      if ((ex.getErrorCode() != -7129) &&
          (ex.getErrorCode() != SQLCd.CSRCLOSED))
      {
        /* if not the EXPECTED error code throw an internal error
         */
        ex.setNextException(new SQLException( 
              Fmt.msg("ST_INTERNALERRIN", new Object[]{"closeStmt()", 
                SQLErrMap.getState(-1006), 
                new Integer(-1006)  })));
        // The original error is rethrown with an internal-error note chained to it.
        throw ex;
      }  
  
      // Code -501: only the statement drop is retried, without the cursor commands.
      if(ex.getErrorCode() == SQLCd.CSRCLOSED)
      {
        f_log.put(2,this, Fmt.log("ST_501ERR", f_stmtName)); 
               
        ProcessReqPkt pkt;
        pkt = f_proto.createProcessReqPkt(RequestPkt.pkttypCLOSE, this);
        pkt.addDropStmt('\0', f_stmtName);
        pkt.endPkt();
        sendPkt(pkt, 1);
      }
      
      // Code -7129: close, drop cursor and drop statement are all sent again.
      if(ex.getErrorCode() == -7129)
      {
        f_log.put(2, this, Fmt.log("ST_7129ERR", f_stmtName)); 

        ProcessReqPkt pkt;
        pkt = f_proto.createProcessReqPkt(RequestPkt.pkttypCLOSE, this);
        pkt.addCloseCsr('\0', f_cursorName);
        pkt.addDropCsr('\0', f_cursorName);
        pkt.addDropStmt('\0', f_stmtName);
        pkt.endPkt();
        sendPkt(pkt, 2);
      }
    }
  }

  /**
   * @return the SQL text of this statement.
   */
  String getNativeCmd()
  {
    return f_SQL;
  }           

  /**
   * Logs the statement attributes if comprehensive logging is on.
   */
  void dump()
  {
    // Returns early so the strings are never built when level 128 logging is off.
    if (!f_log.isOn(128))  // if LOG isn't on 
    {
      return;
    }

    if (f_dumpMsg == null)
    {
      f_dumpMsg = "";
    }
    f_log.put(128, this, "Statement:");
    f_log.put(128, "\t"+f_SQL);
    f_log.put(128, "\tstmt name: "+f_stmtName+
              ", csr name: "+f_cursorName);
    f_log.put(128, "\tin use: "+f_stmtInUseOnServer+
              ", fetch size: "+f_nFetch+", csr declared: "+f_csrDeclared);
    if ((f_dumpMsg != null) && (f_dumpMsg.length() != 0))
    {
      f_log.put(128, f_dumpMsg);
    }
  }

  /**
   * {@inheritDoc}
   */
  public boolean isClosed() throws SQLException 
  { 
    return !f_isStmtOpen;
  }
}
