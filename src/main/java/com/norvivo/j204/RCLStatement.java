package com.norvivo.j204;

import java.sql.ResultSet;
import java.sql.SQLException;

//
//	This Statement is for just setting up and reading Reflex CLauses through an
//	RCLConnection.  It is not intended for general usage with
//	ANY IQL SQL statement.
//
//

public class RCLStatement extends J204Statement {

//	f_isStmtOpen is used to detect whether the statement
//	is being used after it is closed.

private		boolean f_isStmtOpen	= true;

/**
 * Text of the last RCL sent, kept for tracing by dump().
 */
private	String	f_RCL;



protected	RCLStatement (Protocol proto, RCLConnection conn, int rstype)
					throws SQLException {

			super(proto, conn, rstype);

			// Every RCL statement uses the same fixed cursor name.
			f_cursorName = "RCL_CUR_0";

			return;
			}


//
//	Clean up at object destruction
//

protected void finalize()
			throws Throwable {

			f_log.put(128, this, Fmt.log("J204_FINALIZE"));
			// close() marks this statement closed; its results are closed only while the
			// connection is still open.
			close();
			super.finalize();
			return;
			}
//
//	Just mark myself as closed in case the user continues to use me
//
//

public void close()
			throws SQLException {

			f_log.put(128, this, Fmt.log("J204_CLOSE"));

			// On a closed connection the statement is only marked closed.
			f_isStmtOpen = false;			// mark as closed
			if (! f_conn.isClosed()) {

				if (f_lastResults != null)		// close last results
					f_lastResults.close();

				}

			return;
			}


public boolean execute (String s)
			throws SQLException {

			if (! f_isStmtOpen) {
				f_log.put(2, this, Fmt.log("ST_CLOSED"));
				throw new SQLException(Fmt.log("ST_CLOSED"), "S1000", 0);
				}

			//	Close and discard last results if needed

			if (f_lastResults != null) {
				// Results of the previous RCL are closed before the new one is sent, so only one
				// result set exists per statement.
				f_lastResults.close();
				f_lastResults = null;
				}

			this.clearWarnings();

			if (s == null) {
				throw new SQLException(
					"RCLStatement.execute: null RCL Statement",
					"S1000", 0);
				}

			//	Send the RCL and extract the row descriptor.  This will throw an exception
			//	if there are any errors.

			f_RowDesc = execDir(zapcrlf(s)).getRowDesc();
			if (f_RowDesc == null) {
				throw new SQLException(
					"RCLStatement.execute: No row descriptor",
					"S1000", 0);
				}
			f_RowDesc.setMaxFieldSize(f_maxFieldSize);

			//	The RCL should now be executed with the first data or EOD
			//	returned in the packet.

			ProcessRspPkt	rsp = fetchCsr();

			// Host errors carried in the fetch response are thrown here, before any result set is
			// built over the packet.
			SQLException err = rsp.getErrors();			// any errors?
			if (err != null) throw err;

			//	Create a result set

			if (f_RStype == ResultSet.TYPE_FORWARD_ONLY)
				f_lastResults = new J204ResultSet(this, rsp);
			else
				f_lastResults = new J204ResultSetScroll(this, rsp);

			if (f_lastResults == null) {
				throw new SQLException(
					"RCLStatement.execute: No ResultSet",
					"S1000", 0);
				}

			//	Return true only if there is data pending

			return (! f_lastResults.isAfterLast());
			}




public int executeUpdate (String s)
			throws SQLException {
			throw new SQLException(Fmt.msg("ST_RCL_NOTAPPLY", "executeUpdate(String)"));
			}


//
//	Executes the RCL and returns its result set.
//	There is only one rset per RCL statement.
//

public ResultSet executeQuery (String s)
			throws SQLException {

			execute (s);
			return f_lastResults;
			}





//	(from interface)
//	Cannot move to next results for RCL, since you can only
//	have one result set.

public boolean getMoreResults()
			throws SQLException {
			throw new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"RCLStatement", "getMoreResults()"}));
			}

public ResultSet getResultSet ()
			throws SQLException {

			// A result set already read to the end is reported as null, as if no results remained.
			return ((f_lastResults != null && !f_lastResults.isAfterLast()) ? f_lastResults : null);
			}


public int getUpdateCount()
			throws SQLException {
			throw new SQLException(Fmt.msg("ST_RCL_NOTAPPLY", "getUpdateCount()"));
			}

public void setEscapeProcessing(boolean enable)
			throws SQLException {
			throw new SQLException(Fmt.msg("ST_RCL_NOTAPPLY", "setEscapeProcessing(boolean)"));
			}


public void setFetchDirection(int direction)
			throws SQLException {
			throw new SQLException(Fmt.msg("ST_RCL_NOTAPPLY", "setFetchDirection(int)"));
			}

public int getFetchDirection()
			throws SQLException {
			throw new SQLException(Fmt.msg("ST_RCL_NOTAPPLY", "getFetchDirection()"));
			}

public int getResultSetConcurrency()
			throws SQLException {
			throw new SQLException(Fmt.msg("ST_RCL_NOTAPPLY", "getResultSetConcurrency()"));
			}

public int getResultSetType()
			throws SQLException {
			return f_RStype;
			}






////////////////////////////////////////////////////////////////////////////////
//
//	Local Methods
//
////////////////////////////////////////////////////////////////////////////////

//
//	Send one Reflex CLause through the EXECDIR request packet and wait
//	for the Cursor return packet

private ProcessRspPkt execDir(String rcl)
			throws SQLException {

			f_RCL = rcl;

			//	Log it

			dump();

		//	Send EXECDIR request and return the response with
		//	the row descriptor.

			ProcessReqPkt	req = f_proto.createProcessReqPkt(RequestPkt.pkttypEXECDIR, this);
			req.addExecDir(f_RCL, f_cursorCode);
			req.endPkt();
			// f_nFetch sets how many rows the host may return with the EXECDIR response.
			return sendPkt(req, f_nFetch);

			}


//
//  Replace line end characters with spaces and collapse runs
// 	of spaces into one.  Spaces inside quoted strings
//	are left alone.
//

private String zapcrlf(String s)
			throws SQLException {

	String eol = Env.nl();
	int neol   = eol.length();
	// Each character of the platform line separator is replaced on its own, so "\r\n" gives two
	// spaces, which the loop then merges.
	for (int i=0; i<neol; i++)
		s = s.replace(eol.charAt(i), ' ');
	StringBuffer t = new StringBuffer(s);
	boolean onquote = false;
	boolean onspace = false;
	// n is reduced on every delete so the bound follows the shrinking buffer; for example "A  B"
	// becomes "A B". A single quote toggles quoting, so spaces inside 'x  y' are kept, and an
	// unmatched quote keeps every space after it.
	for(int i=0, n=t.length(); i<n;) {
		char c = t.charAt(i);
		if (c == ' ') {
			if (onquote)
				i++;
			else if (onspace) {
				t.deleteCharAt(i);
				n--;
				}
			else {
				onspace = true;
				i++;
				}
			}
		else {
			if (c == '\'') onquote = ! onquote;
			onspace = false;
			i++;
			}
		}
	return t.toString();
	}




//  Trace the text of the RCL with the fetch count and cursor code.

void dump() {

	f_log.put(128, this, f_RCL);
	f_log.put(128, "\tFetch: " + f_nFetch + ", Csr Code: " + f_cursorCode );
	return;
	}

//
//  Return the statement state.
//


public boolean isClosed() throws SQLException {

		return (! f_isStmtOpen);
		}


}
