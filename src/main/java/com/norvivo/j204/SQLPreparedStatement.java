/*
 * Implements a JDBC prepared statement on top of SQLStatement by exchanging PREPARE, OPEN,
 * EXECUTE, CLOSE and DROP request packets with the server through the Protocol object.
 * Construction prepares the SQL at once and sizes f_params from the parameter descriptor the
 * server returns. The setters then fill f_params one 1-based slot at a time, and execute() sends
 * those values. For a SELECT, execute() declares and opens a named cursor, fetches the first
 * response and wraps it in a forward-only or scrollable result set. For other statements it runs
 * the prepared name, or an immediate execution when there are no markers, and records the update
 * count. Cursor registration, fetches and executions synchronize on the connection's
 * f_openCursorsVector, so the connection's list of open cursors stays consistent with what is sent
 * to the server.
 */
package com.norvivo.j204;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.ParameterMetaData;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;

/**
 * Each instance prepares its SQL once, at construction, and reuses the same server-side statement
 * name and cursor name for every execution. Parameter values stay in f_params between executions
 * until a setter replaces them or clearParameters() resets them.
 */
public class SQLPreparedStatement extends SQLStatement 
            implements java.sql.PreparedStatement {

    // SQLPreparedStatement: Member Fields
    // -------------------------------------------------------
    // f_params[] is an array of parameters for the PreparedStatement
    // f_ParamDesc is the parameter descriptor returned by the server when the statement is prepared.

    protected InParam[] f_params;
    /**
     * f_ParamDesc stays null when the server returns no parameter descriptor. In that case
     * f_params also stays null, so every setter fails in checkParam and getParameterMetaData()
     * returns empty metadata.
     */
    protected Descriptor f_ParamDesc;

    //
    // Package-Only Constructors
    //

    SQLPreparedStatement() throws SQLException {
    	
    }
    
    /**
     * Takes an already-built SQLstmt from the caller, and initPS() sends the PREPARE before the
     * constructor returns.
     */
    SQLPreparedStatement(Protocol connect, SQLConnection con, SQLstmt stmt, int RSType)
			throws SQLException {
		super(connect, con, RSType);
		f_SQLstmt = stmt;
		// This SQLstmt was built elsewhere, so its read-only flag is aligned with the connection
		// here; the String constructor instead passes the flag to SQLstmt directly.
		f_SQLstmt.setReadOnly(f_conn.isReadOnly());
		initPS();
	}

    /**
     * Wraps the SQL text in a new SQLstmt carrying the connection's read-only flag, then prepares
     * it through initPS().
     */
    SQLPreparedStatement(Protocol       connect,
                         SQLConnection  con,
                         String         stmt,
                         int            RSType)
            throws SQLException {
		super(connect, con, RSType);
		f_SQLstmt = new SQLstmt(stmt, f_conn.isReadOnly());
		initPS();
	}
       
    /**
     * initPS names the statement and cursor, then sends a PREPARE. For a SELECT it asks for a row
     * descriptor and, when there are markers, a parameter descriptor; other statements ask only
     * for the parameter descriptor. f_params is sized from whatever descriptor comes back.
     */
    private void initPS() throws SQLException {
		char            flags = 0;
		ProcessRspPkt   rsp;
		// The counter is bumped before any server request, so a construction whose PREPARE fails
		// is still counted.
		++metricsSQLPSTMT;

		// Names derive from the connection's statement number; for example, number 7 gives
		// "SQL_STMT_7_" and, unless a cursor name is already present, "SQL_CUR_7_".
		f_stmtNumber = f_conn.getStmtNumber();
		f_stmtName = "SQL_STMT_" + Integer.toString(f_stmtNumber) + "_";
		if(f_cursorName == null) {
			f_cursorName = "SQL_CUR_" + Integer.toString(f_stmtNumber) + "_";
		}
		
		// f_SQL is the exact text that prepareStmt() sends in the PREPARE request.
		f_SQL = f_SQLstmt.getStmt();
		
		f_log.put(128, this, "[" + f_stmtName + "," + f_cursorName + "]");
		f_log.put(128, f_SQL);

		/****************************************************************************/
		// If SELECT, prepare it for selection (with parameters if it has any).
		/****************************************************************************/
		// Type 0 is the SELECT path, and the same test is made again in execute().
		if (f_SQLstmt.getType() == SQLstmt.STMT_select) {

			// flags is a char bitmask; a SELECT with ? markers sends reqflgDESCROWS |
			// reqflgDESCPARMS, and one without markers sends only reqflgDESCROWS.
			flags |= ReqMIU.reqflgDESCROWS;
			if (f_SQLstmt.hasParams()) {
				flags |= ReqMIU.reqflgDESCPARMS;
			}

			// If prepareStmt throws, the constructor fails before f_stmtInUseOnServer is set.
			rsp = prepareStmt(flags);
			f_stmtInUseOnServer = true;

			/****************************************************************************/
			// Must contain a Row Descriptor
			/****************************************************************************/
			f_RowDesc = rsp.getRowDesc();
			// The row descriptor is required because execute() sets the max field size on it and
			// getMetaData() builds metadata from it before any execution.
			if (f_RowDesc == null) {
				throw new SQLException(Fmt.msg("ST_NOROWDESC"), "S1000", 0);
			}

			/****************************************************************************/
			// If parameters were set, build an array to hold them.
			/****************************************************************************/
			f_ParamDesc = rsp.getParamDesc();
			// When no descriptor comes back, f_params stays null and openCsr() declares the cursor
			// without parameter values.
			if (f_ParamDesc != null)
				f_params = new InParam[f_ParamDesc.nItems()];
		} else {
			f_log.put(128, this,
					"SQLPreparedStatement ctor: non-SELECT stmt");

			if (f_SQLstmt.hasParams()) {
				// Non-SELECT statements request only the parameter descriptor; no row descriptor
				// is asked for.
				flags |= ReqMIU.reqflgDESCPARMS;
			}

			/****************************************************************************/
			// else we are in PREPARED STATEMENT ( w/ or w/out params )
			/****************************************************************************/
			// get the paramdesc packet & build the parameter array
			rsp = prepareStmt(flags);
			// Marks the prepared name as existing on the server until dropStmt() removes it below.
			f_stmtInUseOnServer = true;
						
            f_ParamDesc = rsp.getParamDesc();

            // If parameters were set, build an array to hold them.
            if (f_ParamDesc != null) {
				// Every slot starts null, and execute() refuses to run until each one has been
				// set.
				f_params = new InParam[f_ParamDesc.nItems()];
			// else the saved statement is now useless for this Prepare and can be dropped.
			} else if (f_stmtInUseOnServer) {
				// With no parameter descriptor, the prepared name is dropped and f_params stays
				// null, so execute() later takes the execImmedStmt() path instead of execStmt().
				dropStmt();
				f_stmtInUseOnServer = false;
			}
		}	// end of PREPARED STATEMENT section

	}

    //
    // PreparedStatement Public Interface
    //

    public boolean execute () throws SQLException {
		// Returns true only on the SELECT path, once the first fetch response is wrapped in a
		// result set. The non-SELECT path and a cursor that is no longer open both return false.
		ProcessRspPkt rsp = null;

		// A closed statement is rejected before any parameter check or server traffic.
		if (!f_isStmtOpen) {
			f_log.put(2, this, Fmt.log("ST_CLOSED"));
			throw new SQLException(Fmt.log("ST_CLOSED"), "S1000", 0);
		}

		if (f_params != null) {
			// The message reports 1-based positions; an unset f_params[0] is reported as parameter
			// 1.
			for (int i = 0; i < f_params.length; i++) {
				if (f_params[i] == null) {
					f_log.put(128, this, Fmt.msg(
							"PST_PARAMNOTSET", i + 1));
					throw new SQLException(Fmt.msg("PST_PARAMNOTSET", i + 1),
							"S1000", 0);
				}
			}// for loop ends
		}// end if(f_params...

		// Clear warnings that may exist
		clearWarnings();
		// Both statement and connection warnings are cleared, so warnings gathered from here on
		// come only from this execution.
		f_conn.clearWarnings();

		/******************************************************************************************/
		// IF SELECT STMT
		/******************************************************************************************/
		if (f_SQLstmt.getType() == SQLstmt.STMT_select) {
			f_log.put(128, this,
					Fmt.log("ST_EXECUTE", new Object[] { f_stmtName,
							f_cursorName }));
			// Logs the statement and its parameter values, but only when log level 128 is on.
			dump();

			// close an open resultset before creating a new one
			if (f_lastResults != null) {
				// Each execution reuses the same cursor name, so the previous cursor must be
				// closed and dropped on the server before openCsr() declares it again.
				closeCsr();
				f_lastResults = null;
			}

			// Sends the declare and open with the current parameter values and registers this
			// statement as an open cursor on the connection.
			openCsr();
			
			// Set the Max Field Size for this statement...
			f_RowDesc.setMaxFieldSize(f_maxFieldSize);

			// With autocommit on, the commit runs after the open and before the first fetch, and
			// the warnings from that commit are merged into this statement.
			if (f_conn.getAutoCommit()) {
				f_conn.commit();
				addWarning(f_conn.getWarnings());
				addFIPSWarning(f_conn.getFIPSWarnings());
			}

            // Holding the same lock that openCsr(), closeCsr() and execStmt() use keeps another
            // thread from changing the open-cursor list between this check and the fetch.
            synchronized (f_conn.f_openCursorsVector) {
                if (!f_conn.isCursorOpenRO(this)) {
					// The cursor is no longer open, so there are no
					// results to fetch.
					return false;
				}
				rsp = fetchCsr();
			}

			// Errors carried in the fetch response are thrown as they are, after the cursor has
			// been opened and registered.
			SQLException sqlExc = rsp.getErrors();
			if (sqlExc != null) {
                throw sqlExc;
            }

            /**********************************************************************/
            // Begin Cursors section
            /**********************************************************************/
            if ( f_RStype == ResultSet.TYPE_FORWARD_ONLY) {
                f_lastResults = new J204ResultSet(this, rsp);
            } else {
                f_lastResults = new J204ResultSetScroll(this, rsp);
            }

            // An update count of -1 marks a result-set outcome, which executeQuery() requires.
            f_updateCount = -1;

            return true;
            /****************************************************************************/
            // !! NON SELECT STMTS ## !!
            /****************************************************************************/
        } else {
            f_log.put(128, this, Fmt.log("ST_EXECUTENON"));
            dump();

            // close an open resultset, if any, before creating a new one
            if (f_lastResults != null) {
				// On this path the previous result set is closed through its own close() rather
				// than through closeCsr().
				f_lastResults.close();
			}

			/**************************************************************************/
			// IF INDIVIDUAL STATEMENT PARAMETER SYNTAX
			/**************************************************************************/
			if (f_params != null) {
				for (int i = 0; i < f_params.length; i++) {
					if (f_params[i] == null) {
						f_log.put(128, this, Fmt.msg(
								"PST_PARAMNOTSET", f_ParamDesc.getDesc(i + 1)
										.name()));
						throw new SQLException(Fmt.msg("PST_PARAMNOTSET",
								f_ParamDesc.getDesc(i + 1).name()), "S1000", 0);
					}
				}
			}// end if (f_Params...

			if (f_params != null) {
				// With markers, the EXECUTE request sends f_params against the prepared name;
				// without them, the inherited immediate path is used.
				rsp = execStmt();
			} else {
				// IN THIS CASE THERE ARE NO PARAMETER MARKERS ( i.e '?')
				rsp = execImmedStmt();
			}

			// The update count comes from the server response and is what executeUpdate() returns.
			f_updateCount = rsp.getUpdateCount();

			// Under autocommit, every successful non-SELECT execution is committed here, and the
			// commit's warnings are merged into this statement.
			if (f_conn.getAutoCommit()) {
				f_conn.commit();
				addWarning(f_conn.getWarnings());
				addFIPSWarning(f_conn.getFIPSWarnings());
			}
		}
		// NOTE: that statement and cursor are left around.

		return false;
    }

    /**
     * Runs execute() and accepts only an outcome whose update count is -1; any other count raises
     * PST_BADUPCNT with that count.
     */
    public ResultSet executeQuery() throws SQLException {
		execute();
		if (f_updateCount != -1) {
			f_log.put(128, this, Fmt.msg("PST_BADUPCNT",
					f_updateCount));
			throw new SQLException(Fmt.msg("PST_BADUPCNT", f_updateCount),
					"S1000", 0);
		}
		return f_lastResults;
	}

    /**
     * Rejects the call with PST_RESULTSET when execute() produced a result set; otherwise returns
     * the count recorded from the server.
     */
    public int executeUpdate() throws SQLException {
		if (execute()) {
			f_log.put(128, this, Fmt.msg("PST_RESULTSET"));
			throw new SQLException(Fmt.msg("PST_RESULTSET"), "S1000", 0);
		}

		return f_updateCount;
	}

    /**
     * Batching is not offered; the call always throws with J204_UNSUPMETHOD.
     */
    public void addBatch() throws SQLException {
        throw new SQLException(
                            Fmt.msg("J204_UNSUPMETHOD",
                                    new Object[] { "SQLPreparedStatement",
                                   				   "addBatch()" }));
    }

    /**
     * Replaces f_params with a fresh all-null array sized by the SQLstmt's parameter count, so
     * every parameter must be set again before execute(). Without markers the array is left
     * untouched.
     */
    public void clearParameters() {
		if (f_SQLstmt.hasParams()) {
			f_params = new InParam[f_SQLstmt.getParamCount()];
		}
    }

    /**
     * Prefers the metadata of the last result set. Before any execution it builds metadata from
     * the PREPARE row descriptor, and a statement with neither a result set nor a row descriptor
     * raises PST_ROWDESC.
     */
    public ResultSetMetaData getMetaData() throws SQLException {
		if (f_lastResults != null) {
			return f_lastResults.getMetaData();
		} else if (f_RowDesc != null) {
			return new J204ResultSetMetaData(f_RowDesc, this);
		} else {
			f_log.put(128, this, Fmt.msg("PST_ROWDESC"));
			throw new SQLException(Fmt.msg("PST_ROWDESC"), "S1000", 0);
		}
	}

    /**
     * Always throws with J204_UNSUPMETHOD and leaves f_params untouched.
     */
    public void setArray(int paramIdx, Array array)
            throws SQLException {
        throw new SQLException(
                            Fmt.msg("J204_UNSUPMETHOD",
                                    new Object[] { "SQLPreparedStatement",
                                   				   "setArray(int, Array)"}));
    }

    public void setAsciiStream (int paramIdx, InputStream value, int length)
    throws SQLException {

    	// Every supported setter validates first and then writes slot paramIdx - 1; for example,
    	// paramIdx 3 fills f_params[2].
    	checkParam(paramIdx);
    	// The stream and its length are stored in a ClobParam tagged with the "ASCII" encoding
    	// name.
    	f_params[paramIdx - 1] = new ClobParam(value, length,"ASCII");	
    	
    }


    public void setBigDecimal(int paramIdx, BigDecimal x)
            throws SQLException {
        checkParam(paramIdx);
        f_params[paramIdx - 1] = new BigDecParam(x);
    }

    public void setBinaryStream(int paramIdx, InputStream x, int length)
            throws SQLException {
        checkParam(paramIdx);
        // Binary streams are stored in a BlobParam together with their declared length.
        f_params[paramIdx - 1] = new BlobParam(x, length);
    }

    public void setBlob(int paramIdx, Blob blob)
            throws SQLException {
         throw new SQLException(
                            Fmt.msg("J204_UNSUPMETHOD",
                                    new Object[] { "SQLPreparedStatement",
                                   				   "setBlob(int, Blob)" }));
    }

    public void setBoolean(int paramIdx, boolean x)
            throws SQLException {
        checkParam(paramIdx);
        // Booleans are carried as a StringParam rather than a numeric parameter type.
        f_params[paramIdx - 1] = new StringParam(x);
    }

    public void setByte(int paramIdx, byte x)
            throws SQLException {
		// Single bytes are rejected; setShort or setInt take small integers.
		throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {
				"SQLPreparedStatement", "setByte(int, byte)" }));
	}

    public void setBytes(int paramIdx, byte[] x)
            throws SQLException {
        checkParam(paramIdx);
        // A byte array is stored directly in a BlobParam, with no length argument.
        f_params[paramIdx - 1] = new BlobParam(x);
    }

    public void setCharacterStream (int paramIdx, Reader value, int length)
            throws SQLException {
        checkParam(paramIdx);
        // The reader and its length are stored in a ClobParam with no encoding name, unlike the
        // ASCII and Unicode stream setters.
        f_params[paramIdx - 1] = new ClobParam(value, length);
    }

    public void setClob(int paramIdx, Clob cObj)
            throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {
				"SQLPreparedStatement", "setClob(int, Clob)" }));
	}

    public void setDate(int paramIdx, Date x)
            throws SQLException {
        checkParam(paramIdx);
        // Dates, times and timestamps are all carried as StringParam values.
        f_params[paramIdx - 1] = new StringParam(x);
    }

    public void setDate(int paramIdx, Date date, Calendar cal)
            throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {
				"SQLPreparedStatement", "setDate(int, Date, Calendar)" }));
	}

    public void setDouble(int paramIdx, double x)
            throws SQLException {
        checkParam(paramIdx);
        f_params[paramIdx - 1] = new DoubleParam(x);
    }

    public void setFloat(int paramIdx, float x)
            throws SQLException {
        checkParam(paramIdx);
        f_params[paramIdx - 1] = new FloatParam(x);
    }

    public void setInt(int paramIdx, int x)
            throws SQLException {
        checkParam(paramIdx);
        f_params[paramIdx - 1] = new IntParam(x);
    }

    public void setLong (int paramIdx, long x)
            throws SQLException {
        checkParam(paramIdx);
        // Longs are carried as a StringParam, not as IntParam.
        f_params[paramIdx - 1] = new StringParam(x);
    }

    public void setNull(int paramIdx, int jdbcType)
            throws SQLException {
        checkParam(paramIdx);
        // The JDBC type is ignored; a no-argument StringParam stands for SQL NULL whatever the
        // target type is.
        f_params[paramIdx - 1] = new StringParam();
    }

    public void setNull(int paramIdx, int jdbcType, String typeName)
            throws SQLException {
        checkParam(paramIdx);
        f_params[paramIdx - 1] = new StringParam();
    }

    public void setObject(int paramIdx, Object x)
            throws SQLException {
        // Dispatches on the runtime class of x. String, Boolean, Long and the java.sql date and
        // time classes become StringParam; numbers get their matching param types; byte[] becomes
        // BlobParam. Any other class raises PST_BADARG naming that class.
        checkParam(paramIdx);
        if (x instanceof String)
            f_params[paramIdx - 1] = new StringParam(x);
        else if (x instanceof BigDecimal)
            f_params[paramIdx - 1] = new BigDecParam((BigDecimal) x);
        else if (x instanceof Boolean)
            f_params[paramIdx - 1] = new StringParam(x);
        else if (x instanceof Short)
            f_params[paramIdx - 1] = new ShortParam(x);
        else if (x instanceof Integer)
            f_params[paramIdx - 1] = new IntParam(x);
        else if (x instanceof Long)
            f_params[paramIdx - 1] = new StringParam(x);
        else if (x instanceof Float)
            f_params[paramIdx - 1] = new FloatParam(x);
        else if (x instanceof Double)
            f_params[paramIdx - 1] = new DoubleParam(x);
        else if (x instanceof Date)
            f_params[paramIdx - 1] = new StringParam(x);
        else if (x instanceof Time)
            f_params[paramIdx - 1] = new StringParam(x);
        else if (x instanceof Timestamp)
            f_params[paramIdx - 1] = new StringParam(x);
        else if (x instanceof byte[])
            f_params[paramIdx - 1] = new BlobParam(x);
        else
            throw new SQLException(
                Fmt.msg("PST_BADARG", x.getClass().getName()));
    }

    public void setObject(int paramIdx, Object x, int targetJdbcType)
            throws SQLException {
        // Delegates with a scale of 0, which matters only for DECIMAL and NUMERIC.
        setObject(paramIdx, x, targetJdbcType, 0);
    }

    public void setObject(int paramIdx, Object x, int targetJdbcType, int scale)
            throws SQLException {

        checkParam(paramIdx);
        // The target type, not the class of x, picks the param type. For example, Types.NUMERIC
        // with scale 2 gives BigDecParam(x, 2). Any type not listed here, such as VARCHAR, raises
        // PST_BADTYPE.
        switch(targetJdbcType) {
            case Types.CHAR:
                f_params[paramIdx - 1] = new StringParam(x);
                break;
            case Types.DECIMAL:
                f_params[paramIdx - 1] = new BigDecParam(x, scale);
                break;
            case Types.DOUBLE:
                f_params[paramIdx - 1] = new DoubleParam(x);
                break;
            case Types.REAL:
                f_params[paramIdx - 1] = new FloatParam(x);
                break;
            case Types.INTEGER:
                f_params[paramIdx - 1] = new IntParam(x);
                break;
            case Types.NUMERIC:
                f_params[paramIdx - 1] = new BigDecParam(x, scale);
                break;
            case Types.SMALLINT:
                f_params[paramIdx - 1] = new ShortParam(x);
                break;
            case Types.BLOB:
                f_params[paramIdx - 1] = new BlobParam(x);
                break;
            case Types.CLOB:
                f_params[paramIdx - 1] = new ClobParam(x);
                break;
            default:
                throw new SQLException(
		            Fmt.msg("PST_BADTYPE", new Object[] { x.getClass().getName(),
		                                         new Integer(targetJdbcType)}));
      }
    }

    public void setRef(int paramIdx, Ref ref)
            throws SQLException {
         throw new SQLException(
                            Fmt.msg("J204_UNSUPMETHOD",
                                    new Object[] { "SQLPreparedStatement",
                                   				   "setRef(int, Ref)" }));
    }

    public void setShort(int paramIdx, short x)
            throws SQLException {
        checkParam(paramIdx);
        // Shorts get their own ShortParam, as they also do in setObject.
        f_params[paramIdx - 1] = new ShortParam(x);
    }

    public void setString(int paramIdx, String x)
            throws SQLException {
        checkParam(paramIdx);
        f_params[paramIdx - 1] = new StringParam(x);
    }

    public void setTime(int paramIdx, Time x)
            throws SQLException {
        checkParam(paramIdx);
        f_params[paramIdx - 1] = new StringParam(x);
    }

    public void setTime(int paramIdx, Time x, Calendar cal)
            throws SQLException {
         throw new SQLException(
                            Fmt.msg("J204_UNSUPMETHOD",
                                    new Object[] { "SQLPreparedStatement",
                                   				   "setTime(int, Time, Calendar)" }));
    }

    public void setTimestamp(int paramIdx, Timestamp x)
            throws SQLException {
        checkParam(paramIdx);
        f_params[paramIdx - 1] = new StringParam(x);
    }

    public void setTimestamp(int paramIdx, Timestamp x, Calendar cal)
            throws SQLException {
        throw new SQLException(
                Fmt.msg("J204_UNSUPMETHOD",
                        new Object[] { "SQLPreparedStatement",
                                       "setTimestamp(int, Timestamp, Calendar)" }));
    }

    public void setUnicodeStream (int paramIdx, InputStream value, int length)
            throws SQLException {
        checkParam(paramIdx);
        // Same path as setAsciiStream, but the ClobParam is tagged "UTF-8".
        f_params[paramIdx - 1] = new ClobParam(value, length, "UTF-8");
    }

    //
    // Package Interface
    //

    // Replaces the parameter array after checking its length against the
    // statement's parameter count.
    void setParameters (InParam[] params) throws SQLException {
		int paramCount;

		// A negative count raises PST_NOPARAM. A length mismatch, for example 3 values for a
		// 2-marker statement, raises PST_BADPARAMCNT.
		paramCount = f_SQLstmt.getParamCount();
		if (paramCount < 0) {
			throw new SQLException(Fmt.msg("PST_NOPARAM"), "S1000", 0);
		}

		if (paramCount != params.length) {
			throw new SQLException(Fmt.msg("PST_BADPARAMCNT"), "S1000", 0);
		}

		// point the Prepared Statement's f_parameters to those passed in.
		f_params = params;
	}

    //
    // Unsupported/Illegal java.sql.Statement methods
    //

    public boolean execute(String str) throws SQLException {
		// The SQL is fixed when the statement is constructed, so the String-taking execute forms
		// always throw.
		throw new SQLException(this.getClass()
				+ " execute(String) Invalid method");
	}

    public int executeUpdate(String str) throws SQLException {
		throw new SQLException(this.getClass()
				+ " executeUpdate(String) Invalid method");
	}

    public ResultSet executeQuery(String sql) throws SQLException {
		throw new SQLException(this.getClass()
				+ " executeQuery(String) Invalid method");
	}


//////////////////////////////////////////////////////////////////////////////
//                                                                          //
//  Private methods                                                         //
//                                                                          //
//////////////////////////////////////////////////////////////////////////////

    // checkParam(paramNum) ensures that parameter index "paramNum" is
    // valid for this PreparedStatement. If not, it generates an
    // appropriate error message.

    private void checkParam (int paramNum) throws SQLException {
        // f_params is null when the statement has no parameter descriptor, so any setter call is
        // rejected.
        if (f_params == null)
        {
            f_log.put(2, this, Fmt.msg("PST_NOPARAM"));
            throw new SQLException(Fmt.msg("PST_NOPARAM"), "S1000", 0 );
        }

        // Valid indexes run from 1 to f_params.length; with 2 markers, 1 and 2 pass, while 0 and 3
        // raise PST_BADINDEX.
        if ((paramNum < 1) || (paramNum > f_params.length))
        {
            f_log.put(2, this, Fmt.msg("PST_BADINDEX", paramNum));
            throw new SQLException(
                    Fmt.msg("PST_BADINDEX", paramNum), "S1000", 0 );
        }
    }

    // prepareStmt() prepares the statement which functions for Select and Non-Select.

    private ProcessRspPkt prepareStmt (char flags) throws SQLException {

		// The response is returned so that initPS() can read the row and parameter descriptors
		// from it; its warnings are merged into this statement first.
		ProcessRspPkt rsp;

		// initialize the request packet for a PREPARE request
		ProcessReqPkt req = f_proto
				.createProcessReqPkt(RequestPkt.pkttypPREPARE, this);

		// add prepare req
		req.addPrepare(flags, f_SQL, f_stmtName, false);

		// end the message
		req.endPkt();

		// send the message and get response
		rsp = sendPkt(req, 1);
		// transfer send warning to current statement and connection objects
		addWarning(rsp.getWarnings());
		addFIPSWarning(rsp.getFIPSWarnings());

		return rsp;
	}

    // execStmt() executes the prepared statement with the current parameters.
	private ProcessRspPkt execStmt() throws SQLException {

		// Sends the current f_params under the prepared statement name.
		ProcessRspPkt rsp;

		// initialize the packet for a EXECUTE req
		ProcessReqPkt req = f_proto.createProcessReqPkt(
				RequestPkt.pkttypEXECUTE, this);

		// add the Execute request
		req.addExecute('\0', f_stmtName, f_params);

		// end the message
		req.endPkt();

		// The send and the transaction-pending flag are set under the cursor lock, which
		// serializes them with cursor opens, fetches and closes on this connection.
		synchronized (f_conn.f_openCursorsVector) {
			// send the message and get the response
			rsp = sendPkt(req, 1);
			((SQLConnection) f_conn).f_transactionPending = true;
		}

		// transfer send warning to current statement and connection objects
		addWarning(rsp.getWarnings());
		addFIPSWarning(rsp.getFIPSWarnings());

		return rsp;
	}

    // Declares and opens the cursor for a SELECT statement and registers it
    // with the connection.

	private ProcessRspPkt openCsr() throws SQLException {
		// Uses the inherited declare-and-open helper with the current parameters and the
		// statement's positioned flag, sending both in one OPEN packet.
		ProcessRspPkt rsp;

		// initialize the message
		ProcessReqPkt req = f_proto.createProcessReqPkt(
				RequestPkt.pkttypOPEN, this);

		// add declare cursor and open cursor request
		declare_and_OpenCsr(req, f_params, f_SQLstmt.isPositioned());

		// end the message
		req.endPkt();

		synchronized (f_conn.f_openCursorsVector) {
			// send the message and get the response
			rsp = sendPkt(req, 2);
			// transfer send warning to current statement and connection
			// objects
			addWarning(rsp.getWarnings());
			addFIPSWarning(rsp.getFIPSWarnings());

			// Registration happens inside the lock after a successful send; execute() checks it
			// with isCursorOpenRO and closeCsr() with isCursorOpen.
			f_conn.addOpenCursor(this);
		}

		return rsp;
	}

	// Closes (if still open) and drops the cursor on the server.
	private void closeCsr() throws SQLException {
		// A CLOSE is added only while the connection still lists this cursor as open, while the
		// DROP is always sent. Any warning in the response is turned into an SQLException.
		ProcessReqPkt req;
		ProcessRspPkt rsp;
		SQLWarning sqlWarn;
		String errMsg;

		synchronized (f_conn.f_openCursorsVector) {
			// initialize the message
			req = f_proto.createProcessReqPkt(RequestPkt.pkttypCLOSE,
					this);

			/****************************************************************************/
			// base the close cursor request on whether this cursor can be found in the connection obj's cursor vector
			/****************************************************************************/
			if (f_conn.isCursorOpen(this)) {
				req.addCloseCsr('\0', f_cursorName);
			}
			req.addDropCsr('\0', f_cursorName);

			// end the message
			req.endPkt();

			// send the message and get the response
			rsp = sendPkt(req, 2);
		}

		// transfer send warning to current statement and connection objects
		sqlWarn = rsp.getWarnings();
		addFIPSWarning(rsp.getFIPSWarnings());

		// throw the warning if present
		if (sqlWarn != null) {
			errMsg = getClass().getName() + ":dropStmt() SQLWarning="
					+ sqlWarn.getMessage();
			// SQLState 08S01 is used for a warning returned by this request.
			throw new SQLException(errMsg, "08S01");
		}
	}

	/**
	 * Removes the prepared statement name from the server. initPS() uses it when a non-SELECT
	 * statement has no parameter descriptor; a warning in the response becomes an SQLException
	 * with SQLState 08S01.
	 */
	private ProcessRspPkt dropStmt() throws SQLException {

		ProcessRspPkt rsp;
		ProcessReqPkt req;
		SQLWarning sqlWarn;
		String errMsg;

		// initialize the message
		req = f_proto.createProcessReqPkt(RequestPkt.pkttypDROP, this);

		// add drop request
		req.addDropStmt('\0', f_stmtName);

		// end the message
		req.endPkt();

		// send the message and get the response
		rsp = sendPkt(req, 1);
		// transfer send warning to current statement and connection objects
		sqlWarn = rsp.getWarnings();
		addFIPSWarning(rsp.getFIPSWarnings());

		// throw the warning if present
		if (sqlWarn != null) {
			errMsg = getClass().getName() + ":dropStmt() SQLWarning="
					+ sqlWarn.getMessage();
			throw new SQLException(errMsg, "08S01");
		}
		return rsp;
	}

	/**
	 * Logs only at level 128. Each parameter dumps itself with a 1-based number, and f_dumpMsg is
	 * set before the superclass prints the common statement details. execute() calls this only
	 * after every slot has been checked as set.
	 */
	void dump() {
		if (!f_log.isOn(128)) {
			return;
		}
		if (f_params != null) {
			f_log.put(128, "Parameter array, length= "
					+ f_params.length + ":");
			f_dumpMsg = "";
			for (int i = 0; i < f_params.length; i++) {
				f_params[i].dump(i + 1);
			}
		} else {
			f_dumpMsg = "\tNo Parameters";
		}

		super.dump();
	}

    public void setURL(int i, URL x) throws SQLException {
          // Always throws with J204_UNSUPMETHOD and leaves f_params untouched.
          throw new SQLException(
                          Fmt.msg("J204_UNSUPMETHOD",
                                  new Object[] { "SQLPreparedStatement",
                                 				 "setURL(int, URL)"}));
    }

	public ParameterMetaData getParameterMetaData() throws SQLException
	{
				
			// With no parameter descriptor, an empty metadata object is returned instead of
			// throwing.
			if (f_ParamDesc == null) {
				f_log.put("SQLPreparedStatement.getParameterMetaData() called for a statement with no parameters");
				return new J204ParameterMetaData();
			}
		

		return new J204ParameterMetaData(f_ParamDesc);
	}

    /**
     * This and every following setter (the length-less and long-length stream forms, the Reader
     * and NClob LOB forms, national strings, RowId and SQLXML) always throw J204_UNSUPMETHOD. Only
     * the int-length stream setters above store a value.
     */
    public void setAsciiStream(int paramIdx, InputStream x)
            throws SQLException {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {
                "SQLPreparedStatement", "setAsciiStream(int, InputStream)" }));
    }

    public void setAsciiStream(int paramIdx, InputStream x, long length)
            throws SQLException {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {
                "SQLPreparedStatement", "setAsciiStream(int, InputStream, long)" }));
    }

    public void setBinaryStream(int paramIdx, InputStream x)
            throws SQLException {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {
                "SQLPreparedStatement", "setBinaryStream(int, InputStream)" }));
    }

    public void setBinaryStream(int paramIdx, InputStream x, long length)
            throws SQLException {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {
                "SQLPreparedStatement", "setBinaryStream(int, InputStream, long)" }));
    }

    public void setBlob(int paramIdx, InputStream x)
            throws SQLException {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {
                "SQLPreparedStatement", "setBlob(int, InputStream)" }));
    }

    public void setBlob(int paramIdx, InputStream x, long length)
            throws SQLException {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {
                "SQLPreparedStatement", "setBlob(int, InputStream, long)" }));
    }

    public void setCharacterStream(int paramIdx, Reader x)
            throws SQLException {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {
                "SQLPreparedStatement", "setCharacterStream(int, Reader)" }));
    }

    public void setCharacterStream(int paramIdx, Reader x, long length)
            throws SQLException {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {
                "SQLPreparedStatement", "setCharacterStream(int, Reader, long)" }));
    }

    public void setClob(int paramIdx, Reader x)
            throws SQLException {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {
                "SQLPreparedStatement", "setClob(int, Reader)" }));
    }

    public void setClob(int paramIdx, Reader x, long length)
            throws SQLException {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {
                "SQLPreparedStatement", "setClob(int, Reader, long)" }));
    }

    public void setNCharacterStream(int paramIdx, Reader x)
            throws SQLException {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {
                "SQLPreparedStatement", "setNCharacterStream(int, Reader)" }));
    }

    public void setNCharacterStream(int paramIdx, Reader x, long length)
            throws SQLException {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {
                "SQLPreparedStatement", "setNCharacterStream(int, Reader, long)" }));
    }

    public void setNClob(int paramIdx, java.sql.NClob x)
            throws SQLException {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {
                "SQLPreparedStatement", "setNClob(int, NClob)" }));
    }

    public void setNClob(int paramIdx, Reader x)
            throws SQLException {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {
                "SQLPreparedStatement", "setNClob(int, Reader)" }));
    }

    public void setNClob(int paramIdx, Reader x, long length)
            throws SQLException {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {
                "SQLPreparedStatement", "setNClob(int, Reader, long)" }));
    }

    public void setNString(int paramIdx, String x)
            throws SQLException {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {
                "SQLPreparedStatement", "setNString(int, String)" }));
    }

    public void setRowId(int paramIdx, java.sql.RowId x)
            throws SQLException {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {
                "SQLPreparedStatement", "setRowId(int, RowId)" }));
    }

    public void setSQLXML(int paramIdx, java.sql.SQLXML x)
            throws SQLException {
        throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {
                "SQLPreparedStatement", "setSQLXML(int, SQLXML)" }));
    }
	
}
