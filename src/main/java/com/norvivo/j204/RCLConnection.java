package com.norvivo.j204;

import java.io.UnsupportedEncodingException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

//
//	This Connection sets up a Connection for just Reflex CLauses.  It is used by
//	an RCLStatement to execute Reflex CLauses against the host.
//
public class RCLConnection extends J204Connection {


//	Name of the TP passed to the base connection.

private  static final String TPNAME = "CCARCL";


//
//	Constructor.
//
//	The URL supplies the EOC used for initialization.
//

		RCLConnection(Protocol proto, Url url)
				throws SQLException {

		// The base connection is opened under the TP name; the EOC initialization below is sent
		// only after it succeeds.
		super(proto, TPNAME, url);

		clearWarnings();

		//	Now send a Process Request with intialization text

		ProcessReqPkt	req = f_proto.createProcessReqPkt(RequestPkt.pkttypINITSQL, this);

		// Only the first byte of the converted EOC is sent, so a multi-character EOC is cut to its
		// first byte.
		req.addInit('\0', convertEoc(url.getEoc()));	//initialize EOC
		req.endPkt();

		ProcessRspPkt rsp;
		try {
			// A failure here is logged at level 2 and rethrown with the CON_RCL_INIT prefix and
			// SQLState S1000, so the caller sees an initialization error rather than a raw
			// protocol one.
			rsp = (ProcessRspPkt) f_proto.sendAndReceive(req);
			}
		catch (SQLException e) {
			String s = Fmt.msg("CON_RCL_INIT") + e.getMessage();
			f_log.put(2, this, s);
			throw new SQLException(s, "S1000", 0);
			}

		//	Parse the returned buffer.

		rsp.parseBuffer(f_conType, 0);

		//	Save warnings for later display
		f_warnings = rsp.getWarnings();
		}


//
//	Create the appropriate statement
//

public Statement createStatement()
		throws SQLException {

		// A plain statement is always forward-only; scrolling needs createStatement(int, int).
		return new RCLStatement(f_proto, this, ResultSet.TYPE_FORWARD_ONLY);
		}

public PreparedStatement prepareStatement(String sql)
		throws SQLException {
		throw new SQLException(Fmt.msg("CON_RCLNOTAPPLY", "prepareStatement(String)"));
		}

public CallableStatement prepareCall(String sql)
		throws SQLException {
		throw new SQLException(Fmt.msg("CON_RCLNOTAPPLY", "prepareCall(String)"));
		}

public String nativeSQL(String sql)
		throws SQLException {
		// No escape translation is done; the text is handed back unchanged.
		return sql;
		}

//	Connection state

public void setAutoCommit(boolean autoCommit)
		throws SQLException {
		throw new SQLException(Fmt.msg("CON_RCLNOTAPPLY", "setAutoCommit()"));
		}

public void commit()
		throws SQLException {
		throw new SQLException(Fmt.msg("CON_RCLNOTAPPLY", "commit()"));
		}

public void rollback()
		throws SQLException {
		throw new SQLException(Fmt.msg("CON_RCLNOTAPPLY", "rollback()"));
		}

public DatabaseMetaData getMetaData()
		throws SQLException {
		throw new SQLException(Fmt.msg("CON_RCLNOTAPPLY", "getMetaData()"));
		}

public void setReadOnly(boolean readOnly)
		throws SQLException {
		throw new SQLException(Fmt.msg("CON_RCLNOTAPPLY", "setReadOnly()"));
		}

public boolean isReadOnly()
		throws SQLException {
		throw new SQLException(Fmt.msg("CON_RCLNOTAPPLY", "isReadOnly()"));
		}

public String getCatalog()
		throws SQLException {
		throw new SQLException(Fmt.msg("CON_RCLNOTAPPLY", "getCatalog()"));
		}

public void setTransactionIsolation(int level)
		throws SQLException {
		throw new SQLException(Fmt.msg("CON_RCLNOTAPPLY", "setTransactionIsolation(int)"));
		}

public int getTransactionIsolation()
		throws SQLException {
		// Reports no transactions instead of throwing, since commit and rollback are not available
		// on this connection.
		return Connection.TRANSACTION_NONE;
		}

public Statement createStatement(int resultSetType, int resultSetConcurrency)
		 throws SQLException {

		String s =	"createStatement(int, int):" +
					Env.nl() +
					"\ttype = " + J204ResultSet.RSTMAP.get(new Integer(resultSetType)) +
					", concurrency = " + J204ResultSet.CONMAP.get(new Integer(resultSetConcurrency));
		f_log.put(128, this, s);

		// Only forward-only or scroll-insensitive types with read-only concurrency are accepted;
		// anything else throws CON_BAD_TYPCON.
		if (((resultSetType != ResultSet.TYPE_FORWARD_ONLY) &&
						(resultSetType != ResultSet.TYPE_SCROLL_INSENSITIVE)) ||
					(resultSetConcurrency != ResultSet.CONCUR_READ_ONLY)) {
			throw new SQLException(Fmt.msg("CON_BAD_TYPCON"));
			}

		if (resultSetType == ResultSet.TYPE_FORWARD_ONLY)
			return createStatement();
		else
			return new RCLStatement(f_proto, this, ResultSet.TYPE_SCROLL_INSENSITIVE);
		}

public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency)
		 throws SQLException {
		throw new SQLException(Fmt.msg("CON_RCLNOTAPPLY", "prepareStatement(int,int)"));
		}

public int getHoldability()
		 throws SQLException {
		throw new SQLException(Fmt.msg("CON_RCLNOTAPPLY", "getHoldability()"));
		}


/**
 * Any SQLException, and a closed connection, yields an empty string, so callers cannot tell a
 * failure from an empty version.
 */
public String getServerVersion () {

		String rtn = "";
		Statement stmt;

		try {
			if ( ! isClosed ( )) {
				stmt = createStatement ();
				// The statement is closed also when executeQuery or next throws.
				try {
					ResultSet rs = stmt.executeQuery ("VIEW VERSION;");
					if ( rs.next () )
						rtn = rs.getString (1);
					}
				finally {
					stmt.close ();
					}
				}
			}
		catch (SQLException e) {
			;
			}
		return rtn;
		}


//
//	Check first for Japanese; convert String to EBCDIC if so.
//

private static final char convertEoc(String eoc)
		throws SQLException {

		char rtn;
		if (eoc.length() == 0)
			throw new SQLException(Fmt.msg("URL_INVALIDVAL", new Object[] {Fmt.msg("URL_EOCkey"), eoc}));
		try {
			// In DBCS mode the text goes through the Shift-JIS to EBCDIC conversion; otherwise it
			// is encoded with the configured single-byte charset.
			if (Env.doinDBCS())
				rtn = (char) DBCSConvert.sjisToEbc(eoc)[0];
			else
				rtn = (char) eoc.getBytes(Env.encS())[0];
			}
		catch (UnsupportedEncodingException e) {
			// An unknown charset name is reported as a URL encoding error, since the encoding
			// comes from the connection settings.
			throw new SQLException(Fmt.msg("URL_BAD_ENC", e.getMessage()));
			}

		return rtn;

		}

}
