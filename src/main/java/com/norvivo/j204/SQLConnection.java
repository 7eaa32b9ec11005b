package com.norvivo.j204;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * This class implements specifics to the CCA SQL connection by overriding methods
 * in the J204Connection class.
 *
 */
public class SQLConnection extends J204Connection {
    /**
     * This transaction-program name is passed to the superclass constructor. It identifies the
     * server-side program this connection talks to.
     */
    private static final String TPNAME = "CCARSQL";
    /**
     * Kept only on the client. setReadOnly never contacts the server; the flag is read by
     * nativeSQL and dump.
     */
    private boolean f_readOnly = false;
    private int f_TxnIsolation;
    private int f_Convert;
    private int f_preserveCsr;
    /**
     * Set to false by commit and rollback. close() checks it to decide whether it must roll back
     * before disconnecting and then raise SQLSTATE 25000.
     */
    protected boolean f_transactionPending = false;

    /**
     * Constructor for the SQLConnection object
     *
     * @param prot the protocol object
     * @param url the url object
     * @exception SQLException thrown if the isolation level is not supported
     * or the connection fails
     */
    SQLConnection(Protocol prot, Url url)
            throws SQLException {
        // The holdability, isolation level and conversion option are all fixed from the URL for
        // the lifetime of the connection. Later requests for a different isolation level or
        // holdability are rejected rather than applied.
        super(prot, TPNAME, url);
        f_preserveCsr = url.getHoldability();
        f_TxnIsolation = url.getIsoLevel();
        f_Convert = url.getCnveOpt();
        // This cursor list must exist before commit() or rollback() can run, because both methods
        // synchronize on it and clear it.
        this.f_openCursorsVector = new Vector<>(1);
        metricsSQLCONN++;
        this.dump();

        // The JDBC isolation level is mapped to the server's lock mode: READ_UNCOMMITTED→0,
        // READ_COMMITTED→1, SERIALIZABLE→3. REPEATABLE_READ and NONE have no mapping and make the
        // constructor throw before any packet is sent.
        int loMode;
        switch (f_TxnIsolation) {
            case Connection.TRANSACTION_READ_UNCOMMITTED:
                loMode = RSQL_DIRTY_READ;
                break;
            case Connection.TRANSACTION_READ_COMMITTED:
                loMode = RSQL_CURSOR_STABILITY;
                break;
            case Connection.TRANSACTION_SERIALIZABLE:
                loMode = RSQL_SERIALIZABLE;
                break;

            default:
                throw(new SQLException(Fmt.msg("J204_INTERNALERRIN", new Object[] {
                        "SQLConnection",
                        Fmt.msg("CON_REASON_BADISO") })));
        }
        // Load the buffer
        this.clearWarnings();
        // Request type 2 carries the initialisation request, with the lock mode and conversion
        // option in it. It must succeed before any other request is made on this connection.
        ProcessReqPkt req = f_proto.createProcessReqPkt(RequestPkt.pkttypINITSQL, this);
        req.addInit('\0', loMode, f_Convert);
        req.endPkt();
        ProcessRspPkt reply = null;

        // A failed initialisation is logged and rethrown with general SQLSTATE S1000. The original
        // message is prefixed to the new one, but the original exception is not chained.
        try {
            reply = (ProcessRspPkt)(f_proto.sendAndReceive(req));
        } catch (SQLException e) {
            String str = Fmt.msg("CON_INIT") + e.getMessage();
            f_log.put(2,this, str);
            throw(new SQLException(str, "S1000", 0));
        }

        // process stuff
        reply.parseBuffer(f_conType, 0);
        // save warnings so they can be consumed.
        this.f_warnings = reply.getWarnings();
        // Warnings from the initialisation reply stay pending until the caller reads them or a
        // later call clears them.
        this.f_FIPSwarnings = reply.getFIPSWarnings();
    }

    /**
     * NEEDSWORK must do SQL specific handling
     *
     *@return the Statement
     *@exception SQLException thrown only if connection fails
     */
    public Statement createStatement()
            throws SQLException {
        // Call our own implementation to set the defaults
        return createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
    }


    /**
     * NEEDSWORK check on parameter and handle custom handling
     *
     *@param sql of type String
     *@return the PreparedStatement
     *@exception SQLException thrown only if connection fails
     */
    public PreparedStatement prepareStatement(String sql)
            throws SQLException {
        // createStatement() uses the same pair of defaults.
        return prepareStatement(sql, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
    }

    /**
     * Returns the appropriate instance of a prepared statement.
     *
     * @param sql of type SQLstmt
     * @param type the result set type
     * @return the PreparedStatement
     * @exception SQLException thrown only if connection fails
     */
    PreparedStatement prepareStatement(SQLstmt sql, int type) throws SQLException {
        // This package-level overload takes an already parsed SQLstmt. It skips the type and
        // concurrency checks done by the public String overloads.
        PreparedStatement result = null;

        try {
            result = new SQLPreparedStatement(f_proto, this, sql, type);
        }
        catch (SQLException e) {
            f_log.put(2, this, Fmt.log("CON_PREP_ERR") + Env.nl() + e.getMessage());
            throw(e);
        }

        return result;
    }


    /**
     * NEEDSWORK must do SQL specific handling
     *
     *@exception SQLException thrown only if connection fails
     */
    public void close() throws SQLException {
        // An uncommitted transaction is rolled back and the connection is still closed, but the
        // caller always gets SQLSTATE 25000 so the discarded work is not silent. If rollback()
        // itself fails, the connection is still closed and the rollback's error is thrown.
        f_log.put(64,this, Fmt.log("J204_CLOSE"));
        if (f_transactionPending) {
            try {
                this.rollback();
            } finally {
                super.close();
            }
            throw(new SQLException(Fmt.msg("CON_TRANSTATE"), "25000"));
        } else {
            super.close();
        }
    }


    /**
     *  NEEDSWORK must do SQL specific handling
     *
     *@param sql of type String
     *@return the String of legal CCA-SQL
     *@exception SQLException thrown only if connection fails
     */
    public String nativeSQL(String sql)
            throws SQLException {
        // The statement is rewritten through SQLstmt with the connection's read-only flag and
        // nothing is sent to the server. The result may therefore differ depending on
        // isReadOnly().
        return new SQLstmt(sql, this.isReadOnly()).getStmt();
    }


    /**
     * NEEDSWORK must do SQL specific handling
     *
     *@exception SQLException thrown only if connection fails
     */
    public void commit()
            throws SQLException {
        ProcessRspPkt reply;

        f_log.put(64, this, Fmt.log("CON_COMMIT"));

         // Clear out any pending warnings
        this.clearWarnings();

        // hold open cursors over the commit
        char coHold = 0;
        // Cursors are held across the commit when the URL asked for holdability 1 or when
        // autocommit is on. Closing cursors on every implicit commit would end open result sets
        // after each statement.
        if ((f_preserveCsr == ResultSet.HOLD_CURSORS_OVER_COMMIT) || this.getAutoCommit()){
            // The check below compares against exactly this flag value.
            coHold = ReqMIU.reqflgPRESERVE;
        }

        // Locking the cursor list keeps the send and the clearing of the list atomic with respect
        // to other threads that use the list. Without the lock, a cursor could be registered
        // between the clear and the server closing its cursors.
        synchronized (f_openCursorsVector) {
           ProcessReqPkt req = f_proto.createProcessReqPkt(RequestPkt.pkttypCOMMIT, this);
           // Load the buffer
           req.addCommit(coHold);
           req.endPkt();
           // The local cursor list is cleared only when the server is told not to hold cursors, so
           // the list matches what the server kept. The list is cleared after the send, so it is
           // kept if the send throws.
           reply = (ProcessRspPkt)f_proto.sendAndReceive(req);
           if(coHold != ReqMIU.reqflgPRESERVE ){
               f_openCursorsVector.clear();
           }
           // The pending flag is reset only after sendAndReceive returns. A failed commit leaves
           // it true, so close() will still roll back.
           f_transactionPending = false;
        }
        // process stuff
        reply.parseBuffer(f_conType, 0);
        // save warnings so they can be consumed.
        f_warnings = reply.getWarnings();
        f_FIPSwarnings = reply.getFIPSWarnings();
    }


    /**
     * NEEDSWORK must do SQL specific handling
     *
     *@exception SQLException thrown only if connection fails
     */
    public void rollback()
            throws SQLException {
        ProcessRspPkt reply;

        f_log.put(64,this, Fmt.log("CON_ROLLBACK"));

        // Clear out any pending warnings
        this.clearWarnings();

        // Rollback never holds cursors. The open-cursor list is therefore always cleared, under
        // the same lock that commit() uses.
        synchronized (f_openCursorsVector) {
            ProcessReqPkt req = f_proto.createProcessReqPkt(RequestPkt.pkttypROLLBACK, this);
            // Load the buffer
            req.addRollback('\0');
            req.endPkt();
            reply = (ProcessRspPkt)f_proto.sendAndReceive(req);
            f_openCursorsVector.clear();
        }
        // process stuff
        reply.parseBuffer(f_conType, 0);
        // save warnings so they can be consumed.
        f_warnings = reply.getWarnings();
        f_FIPSwarnings = reply.getFIPSWarnings();
        // Unlike commit(), the flag is reset only after the reply has been parsed. An exception
        // from parseBuffer leaves it set.
        f_transactionPending = false;
    }


    /**
     *  NEEDSWORK must do SQL specific handling
     *
     *@return the DatabaseMetaData
     *@exception SQLException thrown only if connection fails
     */

    public DatabaseMetaData getMetaData()
            throws SQLException {
        // Any failure while building the metadata object is replaced by a generic message. The
        // original cause and SQLSTATE are lost.
        try {
            return new J204DatabaseMetaData(this);
        } catch (SQLException e) {
            throw(new SQLException("Error in SQLConnection.getMetaData"));
        }
    }

    /**
     *  is the connection read only?
     *
     *@param readOnly of type boolean
     */
    public void setReadOnly(boolean readOnly) {
        f_readOnly = readOnly;
    }


    /**
     *  is the connection read only?
     *
     *@return the read only value
     */
    public boolean isReadOnly() {
        return (f_readOnly);
    }


    /**
     *  NEEDSWORK must do SQL specific handling
     *
     *@return the catalog name
     */
    public String getCatalog() {
        // A constant is returned; the server is not queried.
        return ("CCACAT");
    }


    /**
     *  NEEDSWORK must do SQL specific handling
     *
     *@param level of type int
     *@exception SQLException thrown if the transaction isolation is not supported
     */
    public void setTransactionIsolation(int level)
            throws SQLException {
        // Asking for the level that is already in force is a no-op. Any other level is logged and
        // rejected, because the lock mode was fixed by the initialisation packet in the
        // constructor.
        if (level == f_TxnIsolation)
            return;
        f_log.put(64,this, "SQLConnection.setTransactionIsolation(): " +
                "attempting to set level to " + J204Connection.ISOMAP.get(new Integer(level))
                 + "; the level set at initialization was "
                 + J204Connection.ISOMAP.get(new Integer(f_TxnIsolation)));
        throw(new SQLException(Fmt.msg("J204_UNSUPMETHOD",
                                      new Object[] {"SQLConnection", "setTransactionIsolation(int)"})));
    }


    /**
     *  NEEDSWORK must do SQL specific handling
     *
     *@return the transaction isolation value
     */
    public int getTransactionIsolation() {
        return (f_TxnIsolation);
    }


    /**
     *  NEEDSWORK must do SQL specific handling
     *
     *@param type of type int
     *@param concurrency of type int
     *@return the type Statement value
     *@exception SQLException thrown if the type Statement is not supported
     */
    public Statement createStatement(int type, int concurrency)
            throws SQLException {
        f_log.put(128, this, "createStatement(int, int):" +
                Env.nl() + "\ttype = " + J204ResultSet.RSTMAP.get(new Integer(type)) +
                ", concurrency = " + J204ResultSet.CONMAP.get(new Integer(concurrency)));

        // Only forward-only or scroll-insensitive statements with read-only concurrency are
        // accepted. Everything else fails before a statement object is created.
        if (((type != ResultSet.TYPE_FORWARD_ONLY) && (type != ResultSet.TYPE_SCROLL_INSENSITIVE)) ||
                (concurrency != ResultSet.CONCUR_READ_ONLY)) {
            throw(new SQLException(Fmt.msg("CON_BAD_TYPCON")));
        }

        return new SQLStatement(f_proto, this, type);
    }


    /**
     *  NEEDSWORK must do SQL specific handling
     *
     *@param type of type int
     *@param concurrency of type int
     *@param holdability is this a holdable statement?
     *@return the type Statement value
     *@exception SQLException thrown if the type Statement is not supported
     */
    public Statement createStatement(int type, int concurrency, int holdability)
            throws SQLException {
        f_log.put(128, this, "createStatement(int, int, int):" +
                Env.nl() + "\ttype = " + J204ResultSet.RSTMAP.get(new Integer(type)) +
                ", concurrency = " + J204ResultSet.CONMAP.get(new Integer(concurrency)) +
                ", holdability = " + J204ResultSet.CSRMAP.get(new Integer(holdability)));

        // Holdability cannot be chosen per statement. It must equal the value taken from the URL,
        // because commit() decides whether to hold cursors for the whole connection.
        if (holdability != f_preserveCsr) {
            throw(new SQLException(Fmt.msg("CON_BAD_HOLD")));
        }

        return createStatement(type, concurrency);
    }


    /**
     *  NEEDSWORK must do SQL specific handling
     *
     *@param sql of type String
     *@param type of type int
     *@param concurrency of type int
     *@return the PreparedStatement value
     *@exception SQLException thrown only if connection fails
     */
    public PreparedStatement prepareStatement
             (String sql, int type, int concurrency)
            throws SQLException {
        PreparedStatement result = null;
        String logMsg = "prepareStatement(String, int, int):" + Env.nl() +
                "\tsql = " + sql  + Env.nl() +
                "\ttype = " + J204ResultSet.RSTMAP.get(new Integer(type)) +
                ", concurrency = " + J204ResultSet.CONMAP.get(new Integer(concurrency));
        f_log.put(128, logMsg);

        // The same type and concurrency rule as createStatement(int, int) applies, so prepared and
        // plain statements accept the same combinations.
        if (((type != ResultSet.TYPE_FORWARD_ONLY) && (type != ResultSet.TYPE_SCROLL_INSENSITIVE)) ||
                (concurrency != ResultSet.CONCUR_READ_ONLY)) {
            throw(new SQLException(Fmt.msg("CON_BAD_TYPCON")));
        }

        try {
            result = new SQLPreparedStatement(f_proto, this, sql, type);
        } catch (SQLException e) {
            f_log.put(2,Fmt.log("CON_PREP_ERR") + Env.nl() + e.getMessage());
            throw(e);
        }
        return result;
    }

    /**
     *  NEEDSWORK must do SQL specific handling
     *
     *@param sql of type String
     *@param type of type int
     *@param concurrency of type int
     *@param holdability must match the connection's holdability
     *@return the PreparedStatement value
     *@exception SQLException thrown only if connection fails
     */
    public PreparedStatement prepareStatement
             (String sql, int type, int concurrency, int holdability)
            throws SQLException {
        PreparedStatement result = null;
        String logMsg = "prepareStatement(String, int, int, int):" + Env.nl() +
                "\tsql = " + sql  + Env.nl() +
                "\ttype = " + J204ResultSet.RSTMAP.get(new Integer(type)) +
                ", concurrency = " + J204ResultSet.CONMAP.get(new Integer(concurrency)) +
                ", holdability = " + J204ResultSet.CSRMAP.get(new Integer(holdability));
        f_log.put(128, logMsg);

        // After the holdability check, the caller's type and concurrency are checked by
        // prepareStatement(String, int, int), as createStatement(int, int, int) does.
        if (holdability != f_preserveCsr) {
            throw(new SQLException(Fmt.msg("CON_BAD_HOLD")));
        }

        return prepareStatement(sql, type, concurrency);
    }


    /**
     * Determine the cursor holdability for this <code>Connection</code> object,
     * as set from the url.
     *
     * @return either <code>ResultSet.HOLD_CURSORS_OVER_COMMIT</code>
     * or <code>CLOSE_CURSORS_AT_COMMIT</code>
     * @exception SQLException thrown if a database access occurs
     */
    public int getHoldability() throws SQLException{
        return this.f_preserveCsr;
    }


    /**
     * Returns the version of the DBMS.
     *
     * @return return the DBMS version
     */
    public String getServerVersion(){
        // An empty string is returned when the connection is closed, when the query fails, or when
        // it returns no row. SQLException is swallowed, so callers cannot tell these cases apart.
        String sqlVersion = "";
        try{
            if (!isClosed()){
                Statement stmt = createStatement();
                try {
                    // The version is read from the first column of the catalog query. Only the
                    // first row is used.
                    ResultSet rs = stmt.executeQuery("select sqlversion, count(*) from catalog.odbc_types");
                    if (rs.next()){
                         sqlVersion = rs.getString(1);
                    }
                } finally {
                    // The statement is closed also when the query or the fetch throws.
                    stmt.close();
                }
            }
        } catch (SQLException ex){
            // ignored; returns whatever version was read
        }
        return sqlVersion;
    }

    /**
     *  Dump important members to the log.
     */
    protected void dump() {
        f_log.put(64,this, "readOnly = " + f_readOnly + ", autocommit = " + f_autoCommit );
        f_log.put(64,"     txnIsolation = " + f_TxnIsolation + ", convert = " + f_Convert + ", preserveCsr = " + f_preserveCsr);
    }
}
