/*
 * Gives JDBC callers the rows of a query one at a time, forward only and read-only. The
 * constructor takes the first block of rows from the statement's response, cut to its maxRows.
 * next() walks that block and, when it is used up, getNext() fetches another through the
 * statement's fetchCsr(); the new block replaces the old one and f_base grows so that row numbers
 * keep counting. Row r is held at index r - f_base - 1 of f_rowList, and f_curRow with
 * f_isPastLast marks the position. Column getters convert the current row's ColData, and the label
 * forms find the number through findColumn(). Backward or absolute moves and all updates throw.
 */
package com.norvivo.j204;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.sql.rowset.serial.SerialBlob;
import javax.sql.rowset.serial.SerialClob;

/***************************************************************************
*
*   Forward-only, read-only result of a query. The rows come in blocks: the
*   first with the response the statement passes in, the next ones by FETCH
*   through the statement when the current block is used up. Only the current
*   block is kept; J204ResultSetScroll keeps them all.
*
*   row = 0             before the first row.
*   row = 1 ... n       rows of the fetched data.
*   row = n + 1         after the last row.
**/
public class J204ResultSet implements ResultSet {

    /**
     * The driver's one log, read when this class loads. Every put(128, ...) below writes only when
     * bit 128 is in that log's mask.
     */
    protected static J204Log f_log = J204Driver.getLog();

    /*
     * Result-set types, concurrencies and cursor holdabilities. Each map holds both directions,
     * name to Integer and Integer to name, like J204Connection.TYPMAP.
     */
    static final Hashtable<Object, Object> RSTMAP = new Hashtable<>(6);
    /**
     * These maps are filled only by the static block below, when the class loads.
     */
    static final Hashtable<Object, Object> CONMAP = new Hashtable<>(4);
    static final Hashtable<Object, Object> CSRMAP = new Hashtable<>(4);
    static {
        // Each call below adds two entries, so RSTMAP ends up with six and CONMAP and CSRMAP with
        // four each.
        map(RSTMAP, "RS_TYPE_FORWARD_ONLY", TYPE_FORWARD_ONLY);
        map(RSTMAP, "RS_TYPE_SCROLL_INSENSITIVE", TYPE_SCROLL_INSENSITIVE);
        map(RSTMAP, "RS_TYPE_SCROLL_SENSITIVE", TYPE_SCROLL_SENSITIVE);
        map(CONMAP, "RS_CONCUR_READ_ONLY", CONCUR_READ_ONLY);
        map(CONMAP, "RS_CONCUR_UPDATABLE", CONCUR_UPDATABLE);
        map(CSRMAP, "RS_CURSORS_DROP", CLOSE_CURSORS_AT_COMMIT);
        map(CSRMAP, "RS_CURSORS_PRES", HOLD_CURSORS_OVER_COMMIT);
    }

    /**
     * Puts both directions into one table: the text Fmt.msg gives for key maps to the Integer
     * constant, and that Integer maps back to the text. Keys are either Strings or Integers, so
     * the two directions never collide.
     */
    private static void map(Hashtable<Object, Object> m, String key, int value) {
        m.put(Fmt.msg(key), Integer.valueOf(value));
        m.put(Integer.valueOf(value), Fmt.msg(key));
    }

    protected J204Statement f_stmt;       // statement that fetches the rows; null for local results
    protected Vector<RowData> f_rowList;  // rows held: the current block (every row in the Scroll)
    protected RowData f_rData;            // current row
    protected int f_curRow;               // current row number, see above
    protected boolean f_isPastLast;       // after the last row
    protected boolean f_isBogus;          // the first fetch found no rows, so there is nothing to fetch
    protected boolean f_fetchtAll;        // the server has no more rows
    /**
     * After two blocks of 10 rows, f_base is 10 and f_rowList holds rows 11 to 20.
     */
    private int f_base;                   // rows received before the first one in f_rowList
    private Descriptor f_desc;            // row descriptor
    /**
     * Starts as the statement's fetch size and changes only through setFetchSize().
     */
    private int f_fetchSize;
    private boolean f_isClosed;

    /**
     * Result of a statement's query; rsp holds the first block of rows, or is null when the
     * statement's maxRows left nothing to fetch.
     */
    J204ResultSet(Statement stmt, ProcessRspPkt rsp) throws SQLException {
        // stmt must be a J204Statement, or the cast throws ClassCastException.
        f_stmt = (J204Statement) stmt;
        f_desc = f_stmt.getRowDesc();
        f_fetchSize = f_stmt.getFetchSize();
        // takeRows() sets f_fetchtAll, so it must run before the log line and before atEmptyEnd(),
        // which both read it.
        f_rowList = takeRows(rsp, f_stmt.getMaxRows());
        f_log.put(128, this, "ctor, statement = " + stmt + ", rows = " + f_rowList.size()
                  + ", at end = " + f_fetchtAll);
        // When the first response is empty and final, the result starts after the last row.
        atEmptyEnd();
    }

    /**
     * Local result with the given columns and no rows.
     */
    J204ResultSet(ItemDesc[] cols) throws SQLException {
        // The caller's column items give the descriptor that findColumn() and getMetaData() read.
        f_desc = new Descriptor();
        f_desc.setDesc(cols);
        f_rowList = new Vector<RowData>();
        // f_stmt stays null and no fetch is ever possible, so the result is complete from the
        // start.
        f_fetchtAll = true;
        f_log.put(128, this, "ctor, local result");
        atEmptyEnd();
    }

    /*
     * A result with no rows at all starts after the last row: RCLStatement reads isAfterLast()
     * as "no data pending", and the Scroll does not fetch for it.
     */
    private void atEmptyEnd() {
        // Both tests are needed: an empty first block alone still lets next() fetch more while the
        // server has rows.
        if (f_rowList.isEmpty() && f_fetchtAll) {
            f_isBogus = f_isPastLast = true;
            // f_curRow is 1 with f_isPastLast set, so getRow() gives 0, isBeforeFirst() and
            // isFirst() give false, and next() returns false without fetching.
            f_curRow = 1;
        }
    }

    /*
     * Rows of a fetch response, cut to max (0 = no limit); its warnings go to the statement.
     */
    private Vector<RowData> takeRows(ProcessRspPkt rsp, int max) {
        // A null response means the statement's maxRows allowed nothing, so the result counts as
        // complete.
        if (rsp == null) {
            f_fetchtAll = true;
            return new Vector<RowData>();
        }
        f_fetchtAll = rsp.isAtEnd();
        // The response's warnings are added to the statement, not to this result.
        f_stmt.addWarning(rsp.getWarnings());
        f_stmt.addFIPSWarning(rsp.getFIPSWarnings());
        // max 0 keeps every row of the response; for example, max 5 keeps the first five of a
        // block of 10.
        return rsp.getRows(max);
    }

    /**
     * Fetches the next block of rows from the server.
     * @return its rows; null when there are no more.
     */
    Vector<RowData> getNext(int curRow) throws SQLException {
        // A local result has no statement, so it never fetches. curRow only goes into the log
        // line.
        if (f_fetchtAll || f_stmt == null) {
            return null;
        }
        int max = f_stmt.getMaxRows();
        // This is the number of rows maxRows still allows: with maxRows 25 and 20 rows received,
        // the fetch is cut to 5.
        if (max > 0) {
            max -= highRow();
        }
        ProcessRspPkt rsp;
        // The connection's list of open cursors also serves as the lock for the check and the
        // fetch below.
        Vector<Statement> csrs = f_stmt.f_conn.f_openCursorsVector;
        if (csrs == null) {             // RCL connections keep no list of open cursors
            rsp = f_stmt.fetchCsr();
        }
        else {
            // The cursor check and the fetch run under the list's lock, so code that changes the
            // list while holding the same lock cannot come between them.
            synchronized (csrs) {
                // A commit may have closed the cursor; then there is nothing more to fetch.
                if (!f_stmt.f_conn.isCursorOpenRO(f_stmt)) {
                    // Marking the result complete makes later calls return null at once without
                    // asking the connection again.
                    f_fetchtAll = true;
                    return null;
                }
                rsp = f_stmt.fetchCsr();
            }
        }
        // takeRows() also updates f_fetchtAll from this response, so the last block turns off
        // further fetches.
        Vector<RowData> rows = takeRows(rsp, max);
        f_log.put(128, this, "getNext(" + curRow + "), rows = " + rows.size()
                  + ", at end = " + f_fetchtAll);
        return rows;
    }

    /**
     * Number of rows received so far; 0 once closed, so that the statement's next execution is
     * not cut short by its maxRows.
     */
    int highRow() {
        // With f_base 10 and 10 rows held, 20 rows have been received. close() sets both terms to
        // 0.
        return f_base + f_rowList.size();
    }

    boolean isResultSetOpen() throws SQLException {
        // A closed result throws rather than returning false, so callers use this as a guard and
        // ignore its value.
        if (f_isClosed) {
            throw new SQLException(Fmt.msg("RS_CLOSED"), SQLSt.GENRLERR, 0);
        }
        return true;
    }

    /*
     * Row number row (1-based) if it is held, else null.
     */
    private RowData heldRow(int row) {
        // With f_base 10, row 13 is at index 2. Rows of earlier blocks and rows after the last one
        // give null.
        int i = row - f_base - 1;
        return (i >= 0 && i < f_rowList.size()) ? f_rowList.get(i) : null;
    }

    SQLWarning getRowWarnings(int row) throws SQLException {
        // No held row gives no warnings rather than an error.
        RowData r = heldRow(row);
        return r == null ? null : r.getWarning();
    }

    RowData getRowData() throws SQLException {
        isResultSetOpen();
        // Throws before the first row, after the last one, and after a next() that returned false,
        // because next() clears f_rData first.
        if (f_rData == null || f_curRow == 0 || f_isPastLast) {
            throw new SQLException(Fmt.msg("J204_INTERNALERRIN", new Object[] {
                "J204ResultSet.getRowData", Fmt.msg("J204_BADINDEX") }));
        }
        return f_rData;
    }

    /*
     * Column i (1-based) of the current row.
     */
    private ColData col(int i) throws SQLException {
        // Column numbers are 1-based here and 0-based in RowData.
        ColData c = getRowData().getData(i - 1);
        if (c == null) {
            // unknownVal() throws for the column's type, so the null below is never returned.
            f_desc.getDesc(i - 1).unknownVal();  // no data class for this column type: throws
        }
        return c;
    }

    public boolean next() throws SQLException {
        isResultSetOpen();
        // Cleared first, so when next() returns false or throws before a row is chosen, no stale
        // row stays current.
        f_rData = null;
        // Once past the last row, next() keeps returning false without any further fetch.
        if (f_isPastLast) {
            return false;
        }
        // When the current block is used up, the next one replaces it.
        if (f_curRow - f_base >= f_rowList.size()) {
            // The used-up test: with f_base 0, 10 rows held and f_curRow 10, every held row has
            // been passed, so this fetches.
            Vector<RowData> rows = getNext(f_curRow);
            if (rows == null || rows.isEmpty()) {
                // f_curRow becomes n + 1, the after-last position, and f_rData stays null.
                f_isPastLast = true;
                f_curRow++;
                return false;
            }
            // f_base must grow by the old block's size before the block is replaced: 0 + 10 gives
            // 10, so row 11 is at index 0.
            f_base += f_rowList.size();
            f_rowList = rows;
        }
        // The index is taken before f_curRow is raised: with f_curRow 10 and f_base 10 this reads
        // index 0, and the current row becomes 11.
        f_rData = f_rowList.get(f_curRow++ - f_base);
        // The row writes itself to the log under type 128.
        f_rData.dump(128);

        // A fetch error kept with the row is thrown when the row is reached.
        SQLException sqle = f_rData.getError();
        if (sqle != null) {
            // The failing row stays current and the position has already moved on, so the
            // following next() continues past it.
            throw sqle;
        }
        return true;
    }

    public boolean isLast() throws SQLException {
        isResultSetOpen();
        // False before the first row, after the last, or when held rows follow: with f_curRow 5,
        // f_base 0 and 10 rows held, row 5 is not last.
        if (f_curRow == 0 || f_isPastLast || f_curRow - f_base < f_rowList.size()) {
            return false;
        }
        // On the last row held: whether rows follow shows only by fetching them, so the next
        // block is added to the current one.
        Vector<RowData> rows = getNext(f_curRow);
        if (rows == null || rows.isEmpty()) {
            return true;
        }
        // The fetched rows are appended to the current block without changing f_base, so next()
        // walks into them and highRow() counts them.
        f_rowList.addAll(rows);
        return false;
    }

    public boolean isBeforeFirst() throws SQLException {
        isResultSetOpen();
        // An empty result starts at row 1 past the end, so this gives false for it.
        return f_curRow == 0 && !f_isPastLast;
    }

    public boolean isFirst() throws SQLException {
        isResultSetOpen();
        // True only on row 1, and not for an empty result, which sits at f_curRow 1 past the end.
        return f_curRow == 1 && !f_isPastLast;
    }

    /*
     * Not refused once closed: close() leaves the cursor after the last row, so RCLStatement's
     * getResultSet() reports no results then.
     */
    public boolean isAfterLast() throws SQLException {
        // No open check: after close() this keeps returning true.
        return f_isPastLast;
    }

    public int getRow() throws SQLException {
        isResultSetOpen();
        // After the last row this is 0 although f_curRow is n + 1.
        return f_isPastLast ? 0 : f_curRow;
    }

    /**
     * The server cursor and statement are left to the statement, which closes or reopens the
     * cursor when it runs again; when the statement itself is being closed
     * (SQLStatement.close), they are freed here with it.
     */
    public void close() throws SQLException {
        // The first block runs only once, so a second close() only repeats the statement test
        // below.
        if (!f_isClosed) {
            f_log.put(128, this, Fmt.log("J204_CLOSE"));
            // Setting f_fetchtAll too keeps getNext() from fetching for a closed result.
            f_isClosed = f_isPastLast = f_fetchtAll = true;
            f_rowList = new Vector<RowData>();  // highRow() is 0 from now on, in the Scroll too
            f_base = 0;
            // Clearing the current row makes every getter fail the open check, and wasNull()
            // cannot report a value.
            f_rData = null;
        }
        // Only a SQLStatement that is itself closed and whose last result is this one has its
        // server side freed here, and a repeated close() can free it again.
        if (f_stmt instanceof SQLStatement && f_stmt.f_lastResults == this
            && f_stmt.isClosed()) {
            ((SQLStatement) f_stmt).closeStmt();
        }
    }

    public boolean isClosed() throws SQLException {
        return f_isClosed;
    }

    public boolean wasNull() throws SQLException {
        isResultSetOpen();
        // Without a current row this gives false instead of throwing.
        return f_rData != null && f_rData.wasNull();
    }

    public int findColumn(String label) throws SQLException {
        isResultSetOpen();
        // The descriptor maps each column label to its 1-based number, the number the int getters
        // take.
        Hashtable<?, ?> map = f_desc.getNameMap();
        // An exact match is looked up first; the scan below runs only when it fails.
        Object i = map.get(label);
        if (i == null) {
            // Column labels are not case sensitive.
            for (Object name : map.keySet()) {
                // The first key equal ignoring case wins. When two labels differ only in case,
                // which one wins depends on the Hashtable's iteration order.
                if (((String) name).equalsIgnoreCase(label)) {
                    i = map.get(name);
                    break;
                }
            }
        }
        if (i == null) {
            // An unknown label throws here, before any row is read.
            throw new SQLException(Fmt.msg("RD_BADCOLINDX", label), SQLSt.BADCOLNUM, 0);
        }
        return ((Integer) i).intValue();
    }

    public ResultSetMetaData getMetaData() throws SQLException {
        isResultSetOpen();
        // Each call builds new metadata from the same descriptor and statement.
        return new J204ResultSetMetaData(f_desc, f_stmt);
    }

    public SQLWarning getWarnings() throws SQLException {
        // No open check: before the first row, after the last, or once closed, no row is held, so
        // this gives null.
        return getRowWarnings(f_curRow);
    }

    public void clearWarnings() throws SQLException {
        // Only the current row's warnings are cleared; other held rows keep theirs.
        RowData r = heldRow(f_curRow);
        if (r != null) {
            r.f_warn = null;
        }
    }

    public Statement getStatement() throws SQLException {
        // Null for a local result.
        return f_stmt;
    }

    public String getCursorName() throws SQLException {
        if (f_stmt == null) {
            // A local result has no cursor name to give.
            throw unsup("getCursorName()");
        }
        return f_stmt.getCursorName();
    }

    public int getType() throws SQLException {
        // Fixed values; the scrollable kind lives in J204ResultSetScroll.
        return TYPE_FORWARD_ONLY;
    }

    public int getConcurrency() throws SQLException {
        return CONCUR_READ_ONLY;
    }

    public int getHoldability() throws SQLException {
        // A local result has no cursor a commit could close, so it reports holding over commit.
        return f_stmt == null ? HOLD_CURSORS_OVER_COMMIT : f_stmt.getResultSetHoldability();
    }

    public void setFetchDirection(int dir) throws SQLException {
        // FETCH_FORWARD is the only direction accepted; any other throws.
        if (dir != FETCH_FORWARD) {
            throw new SQLException(Fmt.msg("J204_BADARG", new Object[] {Integer.valueOf(dir),
                "direction"}));
        }
    }

    public int getFetchDirection() throws SQLException {
        return FETCH_FORWARD;
    }

    /**
     * The statement's fetch size is what its fetchCsr() asks for, so the size is set there too;
     * the statement calls this with its own size, which must not go back to setFetchSize().
     */
    public void setFetchSize(int rows) throws SQLException {
        // maxRows 0 means no limit, so only a negative size is refused then.
        int max = (f_stmt == null) ? 0 : f_stmt.getMaxRows();
        // With maxRows 100, a size of 150 throws, while 0 and sizes up to 100 pass.
        if (rows < 0 || (max > 0 && rows > max)) {
            throw new SQLException(Fmt.msg("ST_BADFETCHSIZE",
                  new Object[] {Integer.valueOf(rows), Integer.valueOf(max)}));
        }
        f_fetchSize = rows;
        if (f_stmt != null) {
            // The statement's field is written directly, because calling its setter would call
            // this method again.
            f_stmt.f_nFetch = rows;
        }
    }

    public int getFetchSize() throws SQLException {
        return f_fetchSize;
    }

    // Getters, through the column's ColData conversion.

    public String getString(int i) throws SQLException { return col(i).toChars(); }
    /**
     * Each getter reads column i of the current row through col(), so it throws without a current
     * row or for an unknown column type.
     */
    public boolean getBoolean(int i) throws SQLException { return col(i).toBoolean(); }
    public byte getByte(int i) throws SQLException { return col(i).toByte(); }
    public short getShort(int i) throws SQLException { return col(i).toShort(); }
    public int getInt(int i) throws SQLException { return col(i).toInt(); }
    public long getLong(int i) throws SQLException { return col(i).toLong(); }
    public float getFloat(int i) throws SQLException { return col(i).toFloat(); }
    public double getDouble(int i) throws SQLException { return col(i).toDouble(); }
    public BigDecimal getBigDecimal(int i) throws SQLException { return col(i).toBigDecimal(); }
    public byte[] getBytes(int i) throws SQLException { return col(i).toBytes(); }
    public Date getDate(int i) throws SQLException { return col(i).toDate(); }
    public Time getTime(int i) throws SQLException { return col(i).toTime(); }
    public Timestamp getTimestamp(int i) throws SQLException { return col(i).toTimestamp(); }
    public InputStream getAsciiStream(int i) throws SQLException { return col(i).toAsciiStream(); }
    public InputStream getUnicodeStream(int i) throws SQLException { return col(i).toUnicodeStream(); }
    public InputStream getBinaryStream(int i) throws SQLException { return col(i).toBinaryStream(); }
    public Reader getCharacterStream(int i) throws SQLException { return col(i).toReader(); }
    /**
     * The Java type of the result comes from the column's ColData class.
     */
    public Object getObject(int i) throws SQLException { return col(i).toObject(); }

    public BigDecimal getBigDecimal(int i, int scale) throws SQLException {
        BigDecimal d = col(i).toBigDecimal();
        // HALF_UP rounds 2.345 at scale 2 to 2.35 and 2.344 to 2.34; a larger scale pads, so 1.5
        // at scale 3 gives 1.500.
        return d == null ? null : d.setScale(scale, RoundingMode.HALF_UP);
    }

    public Blob getBlob(int i) throws SQLException {
        byte[] b = col(i).toBytes();
        // A null column gives a null Blob, not an empty one.
        return b == null ? null : new SerialBlob(b);
    }

    public Clob getClob(int i) throws SQLException {
        String s = col(i).toChars();
        // The text is read whole through toChars(); a null column gives a null Clob.
        return s == null ? null : new SerialClob(s.toCharArray());
    }

    /**
     * Each label getter calls findColumn() again, so the open check and the label lookup run
     * before the row is read.
     */
    public String getString(String l) throws SQLException { return getString(findColumn(l)); }
    public boolean getBoolean(String l) throws SQLException { return getBoolean(findColumn(l)); }
    public byte getByte(String l) throws SQLException { return getByte(findColumn(l)); }
    public short getShort(String l) throws SQLException { return getShort(findColumn(l)); }
    public int getInt(String l) throws SQLException { return getInt(findColumn(l)); }
    public long getLong(String l) throws SQLException { return getLong(findColumn(l)); }
    public float getFloat(String l) throws SQLException { return getFloat(findColumn(l)); }
    public double getDouble(String l) throws SQLException { return getDouble(findColumn(l)); }
    public BigDecimal getBigDecimal(String l) throws SQLException { return getBigDecimal(findColumn(l)); }
    /**
     * The scale form rounds the same way as the int form, HALF_UP.
     */
    public BigDecimal getBigDecimal(String l, int scale) throws SQLException { return getBigDecimal(findColumn(l), scale); }
    public byte[] getBytes(String l) throws SQLException { return getBytes(findColumn(l)); }
    public Date getDate(String l) throws SQLException { return getDate(findColumn(l)); }
    public Time getTime(String l) throws SQLException { return getTime(findColumn(l)); }
    public Timestamp getTimestamp(String l) throws SQLException { return getTimestamp(findColumn(l)); }
    public InputStream getAsciiStream(String l) throws SQLException { return getAsciiStream(findColumn(l)); }
    public InputStream getUnicodeStream(String l) throws SQLException { return getUnicodeStream(findColumn(l)); }
    public InputStream getBinaryStream(String l) throws SQLException { return getBinaryStream(findColumn(l)); }
    public Reader getCharacterStream(String l) throws SQLException { return getCharacterStream(findColumn(l)); }
    public Object getObject(String l) throws SQLException { return getObject(findColumn(l)); }
    public Blob getBlob(String l) throws SQLException { return getBlob(findColumn(l)); }
    public Clob getClob(String l) throws SQLException { return getClob(findColumn(l)); }

    // Not supported: backward and absolute moves of a forward-only result, updates, and the
    // types and conversions the driver has no data for.

    private static SQLException unsup(String method) {
        // The message names this class and the method that was called.
        return new SQLException(Fmt.msg("J204_UNSUPMETHOD", new Object[] {"J204ResultSet", method}));
    }

    /**
     * Every method from here on throws, even when it could be answered for the current position.
     */
    public boolean absolute(int i) throws SQLException { throw unsup("absolute(int)"); }
    public void afterLast() throws SQLException { throw unsup("afterLast()"); }
    public void beforeFirst() throws SQLException { throw unsup("beforeFirst()"); }
    public void cancelRowUpdates() throws SQLException { throw unsup("cancelRowUpdates()"); }
    public void deleteRow() throws SQLException { throw unsup("deleteRow()"); }
    public boolean first() throws SQLException { throw unsup("first()"); }
    public Array getArray(String l) throws SQLException { throw unsup("getArray(String)"); }
    public Array getArray(int i) throws SQLException { throw unsup("getArray(int)"); }
    public Date getDate(String l, Calendar x) throws SQLException { throw unsup("getDate(String, Calendar)"); }
    public Date getDate(int i, Calendar x) throws SQLException { throw unsup("getDate(int, Calendar)"); }
    public Reader getNCharacterStream(String l) throws SQLException { throw unsup("getNCharacterStream(String)"); }
    public Reader getNCharacterStream(int i) throws SQLException { throw unsup("getNCharacterStream(int)"); }
    public NClob getNClob(String l) throws SQLException { throw unsup("getNClob(String)"); }
    public NClob getNClob(int i) throws SQLException { throw unsup("getNClob(int)"); }
    public String getNString(String l) throws SQLException { throw unsup("getNString(String)"); }
    public String getNString(int i) throws SQLException { throw unsup("getNString(int)"); }
    public <T> T getObject(String l, Class<T> x) throws SQLException { throw unsup("getObject(String, Class)"); }
    public Object getObject(String l, Map<String, Class<?>> x) throws SQLException { throw unsup("getObject(String, Map)"); }
    public <T> T getObject(int i, Class<T> x) throws SQLException { throw unsup("getObject(int, Class)"); }
    public Object getObject(int i, Map<String, Class<?>> x) throws SQLException { throw unsup("getObject(int, Map)"); }
    public Ref getRef(String l) throws SQLException { throw unsup("getRef(String)"); }
    public Ref getRef(int i) throws SQLException { throw unsup("getRef(int)"); }
    public RowId getRowId(String l) throws SQLException { throw unsup("getRowId(String)"); }
    public RowId getRowId(int i) throws SQLException { throw unsup("getRowId(int)"); }
    public SQLXML getSQLXML(String l) throws SQLException { throw unsup("getSQLXML(String)"); }
    public SQLXML getSQLXML(int i) throws SQLException { throw unsup("getSQLXML(int)"); }
    public Time getTime(String l, Calendar x) throws SQLException { throw unsup("getTime(String, Calendar)"); }
    public Time getTime(int i, Calendar x) throws SQLException { throw unsup("getTime(int, Calendar)"); }
    public Timestamp getTimestamp(String l, Calendar x) throws SQLException { throw unsup("getTimestamp(String, Calendar)"); }
    public Timestamp getTimestamp(int i, Calendar x) throws SQLException { throw unsup("getTimestamp(int, Calendar)"); }
    public URL getURL(String l) throws SQLException { throw unsup("getURL(String)"); }
    public URL getURL(int i) throws SQLException { throw unsup("getURL(int)"); }
    public void insertRow() throws SQLException { throw unsup("insertRow()"); }
    /**
     * Even the wrapper test throws rather than returning false.
     */
    public boolean isWrapperFor(Class<?> i) throws SQLException { throw unsup("isWrapperFor(Class)"); }
    public boolean last() throws SQLException { throw unsup("last()"); }
    public void moveToCurrentRow() throws SQLException { throw unsup("moveToCurrentRow()"); }
    public void moveToInsertRow() throws SQLException { throw unsup("moveToInsertRow()"); }
    public boolean previous() throws SQLException { throw unsup("previous()"); }
    public void refreshRow() throws SQLException { throw unsup("refreshRow()"); }
    public boolean relative(int i) throws SQLException { throw unsup("relative(int)"); }
    public boolean rowDeleted() throws SQLException { throw unsup("rowDeleted()"); }
    public boolean rowInserted() throws SQLException { throw unsup("rowInserted()"); }
    public boolean rowUpdated() throws SQLException { throw unsup("rowUpdated()"); }
    /**
     * unwrap() throws for every class, including this one.
     */
    public <T> T unwrap(Class<T> i) throws SQLException { throw unsup("unwrap(Class)"); }
    /**
     * Every update method throws for both label and number forms, because the result is read-only.
     */
    public void updateArray(String l, Array x) throws SQLException { throw unsup("updateArray(String, Array)"); }
    public void updateArray(int i, Array x) throws SQLException { throw unsup("updateArray(int, Array)"); }
    public void updateAsciiStream(String l, InputStream x, int y) throws SQLException { throw unsup("updateAsciiStream(String, InputStream, int)"); }
    public void updateAsciiStream(String l, InputStream x, long y) throws SQLException { throw unsup("updateAsciiStream(String, InputStream, long)"); }
    public void updateAsciiStream(String l, InputStream x) throws SQLException { throw unsup("updateAsciiStream(String, InputStream)"); }
    public void updateAsciiStream(int i, InputStream x, int y) throws SQLException { throw unsup("updateAsciiStream(int, InputStream, int)"); }
    public void updateAsciiStream(int i, InputStream x, long y) throws SQLException { throw unsup("updateAsciiStream(int, InputStream, long)"); }
    public void updateAsciiStream(int i, InputStream x) throws SQLException { throw unsup("updateAsciiStream(int, InputStream)"); }
    public void updateBigDecimal(String l, BigDecimal x) throws SQLException { throw unsup("updateBigDecimal(String, BigDecimal)"); }
    public void updateBigDecimal(int i, BigDecimal x) throws SQLException { throw unsup("updateBigDecimal(int, BigDecimal)"); }
    public void updateBinaryStream(String l, InputStream x, int y) throws SQLException { throw unsup("updateBinaryStream(String, InputStream, int)"); }
    public void updateBinaryStream(String l, InputStream x, long y) throws SQLException { throw unsup("updateBinaryStream(String, InputStream, long)"); }
    public void updateBinaryStream(String l, InputStream x) throws SQLException { throw unsup("updateBinaryStream(String, InputStream)"); }
    public void updateBinaryStream(int i, InputStream x, int y) throws SQLException { throw unsup("updateBinaryStream(int, InputStream, int)"); }
    public void updateBinaryStream(int i, InputStream x, long y) throws SQLException { throw unsup("updateBinaryStream(int, InputStream, long)"); }
    public void updateBinaryStream(int i, InputStream x) throws SQLException { throw unsup("updateBinaryStream(int, InputStream)"); }
    public void updateBlob(String l, InputStream x, long y) throws SQLException { throw unsup("updateBlob(String, InputStream, long)"); }
    public void updateBlob(String l, InputStream x) throws SQLException { throw unsup("updateBlob(String, InputStream)"); }
    public void updateBlob(String l, Blob x) throws SQLException { throw unsup("updateBlob(String, Blob)"); }
    public void updateBlob(int i, InputStream x, long y) throws SQLException { throw unsup("updateBlob(int, InputStream, long)"); }
    public void updateBlob(int i, InputStream x) throws SQLException { throw unsup("updateBlob(int, InputStream)"); }
    public void updateBlob(int i, Blob x) throws SQLException { throw unsup("updateBlob(int, Blob)"); }
    public void updateBoolean(String l, boolean x) throws SQLException { throw unsup("updateBoolean(String, boolean)"); }
    public void updateBoolean(int i, boolean x) throws SQLException { throw unsup("updateBoolean(int, boolean)"); }
    public void updateByte(String l, byte x) throws SQLException { throw unsup("updateByte(String, byte)"); }
    public void updateByte(int i, byte x) throws SQLException { throw unsup("updateByte(int, byte)"); }
    public void updateBytes(String l, byte[] x) throws SQLException { throw unsup("updateBytes(String, byte[])"); }
    public void updateBytes(int i, byte[] x) throws SQLException { throw unsup("updateBytes(int, byte[])"); }
    public void updateCharacterStream(String l, Reader x, int y) throws SQLException { throw unsup("updateCharacterStream(String, Reader, int)"); }
    public void updateCharacterStream(String l, Reader x, long y) throws SQLException { throw unsup("updateCharacterStream(String, Reader, long)"); }
    public void updateCharacterStream(String l, Reader x) throws SQLException { throw unsup("updateCharacterStream(String, Reader)"); }
    public void updateCharacterStream(int i, Reader x, int y) throws SQLException { throw unsup("updateCharacterStream(int, Reader, int)"); }
    public void updateCharacterStream(int i, Reader x, long y) throws SQLException { throw unsup("updateCharacterStream(int, Reader, long)"); }
    public void updateCharacterStream(int i, Reader x) throws SQLException { throw unsup("updateCharacterStream(int, Reader)"); }
    public void updateClob(String l, Reader x, long y) throws SQLException { throw unsup("updateClob(String, Reader, long)"); }
    public void updateClob(String l, Reader x) throws SQLException { throw unsup("updateClob(String, Reader)"); }
    public void updateClob(String l, Clob x) throws SQLException { throw unsup("updateClob(String, Clob)"); }
    public void updateClob(int i, Reader x, long y) throws SQLException { throw unsup("updateClob(int, Reader, long)"); }
    public void updateClob(int i, Reader x) throws SQLException { throw unsup("updateClob(int, Reader)"); }
    public void updateClob(int i, Clob x) throws SQLException { throw unsup("updateClob(int, Clob)"); }
    public void updateDate(String l, Date x) throws SQLException { throw unsup("updateDate(String, Date)"); }
    public void updateDate(int i, Date x) throws SQLException { throw unsup("updateDate(int, Date)"); }
    public void updateDouble(String l, double x) throws SQLException { throw unsup("updateDouble(String, double)"); }
    public void updateDouble(int i, double x) throws SQLException { throw unsup("updateDouble(int, double)"); }
    public void updateFloat(String l, float x) throws SQLException { throw unsup("updateFloat(String, float)"); }
    public void updateFloat(int i, float x) throws SQLException { throw unsup("updateFloat(int, float)"); }
    public void updateInt(String l, int x) throws SQLException { throw unsup("updateInt(String, int)"); }
    public void updateInt(int i, int x) throws SQLException { throw unsup("updateInt(int, int)"); }
    public void updateLong(String l, long x) throws SQLException { throw unsup("updateLong(String, long)"); }
    public void updateLong(int i, long x) throws SQLException { throw unsup("updateLong(int, long)"); }
    public void updateNCharacterStream(String l, Reader x, long y) throws SQLException { throw unsup("updateNCharacterStream(String, Reader, long)"); }
    public void updateNCharacterStream(String l, Reader x) throws SQLException { throw unsup("updateNCharacterStream(String, Reader)"); }
    public void updateNCharacterStream(int i, Reader x, long y) throws SQLException { throw unsup("updateNCharacterStream(int, Reader, long)"); }
    public void updateNCharacterStream(int i, Reader x) throws SQLException { throw unsup("updateNCharacterStream(int, Reader)"); }
    public void updateNClob(String l, Reader x, long y) throws SQLException { throw unsup("updateNClob(String, Reader, long)"); }
    public void updateNClob(String l, Reader x) throws SQLException { throw unsup("updateNClob(String, Reader)"); }
    public void updateNClob(String l, NClob x) throws SQLException { throw unsup("updateNClob(String, NClob)"); }
    public void updateNClob(int i, Reader x, long y) throws SQLException { throw unsup("updateNClob(int, Reader, long)"); }
    public void updateNClob(int i, Reader x) throws SQLException { throw unsup("updateNClob(int, Reader)"); }
    public void updateNClob(int i, NClob x) throws SQLException { throw unsup("updateNClob(int, NClob)"); }
    public void updateNString(String l, String x) throws SQLException { throw unsup("updateNString(String, String)"); }
    public void updateNString(int i, String x) throws SQLException { throw unsup("updateNString(int, String)"); }
    /**
     * updateNull throws as well, for both forms.
     */
    public void updateNull(String l) throws SQLException { throw unsup("updateNull(String)"); }
    public void updateNull(int i) throws SQLException { throw unsup("updateNull(int)"); }
    public void updateObject(String l, Object x, int y) throws SQLException { throw unsup("updateObject(String, Object, int)"); }
    public void updateObject(String l, Object x) throws SQLException { throw unsup("updateObject(String, Object)"); }
    public void updateObject(int i, Object x, int y) throws SQLException { throw unsup("updateObject(int, Object, int)"); }
    public void updateObject(int i, Object x) throws SQLException { throw unsup("updateObject(int, Object)"); }
    public void updateRef(String l, Ref x) throws SQLException { throw unsup("updateRef(String, Ref)"); }
    public void updateRef(int i, Ref x) throws SQLException { throw unsup("updateRef(int, Ref)"); }
    public void updateRow() throws SQLException { throw unsup("updateRow()"); }
    public void updateRowId(String l, RowId x) throws SQLException { throw unsup("updateRowId(String, RowId)"); }
    public void updateRowId(int i, RowId x) throws SQLException { throw unsup("updateRowId(int, RowId)"); }
    public void updateSQLXML(String l, SQLXML x) throws SQLException { throw unsup("updateSQLXML(String, SQLXML)"); }
    public void updateSQLXML(int i, SQLXML x) throws SQLException { throw unsup("updateSQLXML(int, SQLXML)"); }
    public void updateShort(String l, short x) throws SQLException { throw unsup("updateShort(String, short)"); }
    public void updateShort(int i, short x) throws SQLException { throw unsup("updateShort(int, short)"); }
    public void updateString(String l, String x) throws SQLException { throw unsup("updateString(String, String)"); }
    public void updateString(int i, String x) throws SQLException { throw unsup("updateString(int, String)"); }
    public void updateTime(String l, Time x) throws SQLException { throw unsup("updateTime(String, Time)"); }
    public void updateTime(int i, Time x) throws SQLException { throw unsup("updateTime(int, Time)"); }
    public void updateTimestamp(String l, Timestamp x) throws SQLException { throw unsup("updateTimestamp(String, Timestamp)"); }
    /**
     * Last of the update methods; like the others it builds the error through unsup() and throws
     * it.
     */
    public void updateTimestamp(int i, Timestamp x) throws SQLException { throw unsup("updateTimestamp(int, Timestamp)"); }
}
