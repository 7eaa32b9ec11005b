package com.norvivo.j204;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.Ref;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;
import java.util.Vector;

import javax.sql.RowSet;
import javax.sql.RowSetEvent;
import javax.sql.RowSetListener;

/** <p> Abstract base class implementing RowSet functionality by forwarding
    to an underlying <code>J204ResultSet</code>. </p> **/

abstract class RowResultSet
implements RowSet
{
    /** Log file. **/
    protected static transient J204Log f_log = J204Driver.getLog();

    /** The <code>J204ResultSet</code> which is the actual ResultSet data. **/
    protected transient J204ResultSet f_rs;

    /** RowSetListeners (as a <code>Vector</code> object). **/
    protected transient Vector<RowSetListener> f_listeners;

    /** Read-only flag; updates are rejected while set. **/
    protected boolean f_ro;

    /** <p> Set up the <code>RowResultSet</code> object by instantiating all
	global data matters. </p> */

    RowResultSet()
    throws SQLException
    {
	f_log.put(128, this, "ctor");

	f_listeners = new Vector<RowSetListener>();
	f_rs = null;
	// A new row set starts read-only, so every update, insert and delete is refused until f_ro is
	// cleared. f_rs is also null until something assigns it, and until then every forwarded call
	// fails in checkRS.
	f_ro = true;

    } // ctor

    // ****************************************************************
    // Rowset Listeners
    // ****************************************************************

    public synchronized void addRowSetListener(RowSetListener p1) {

	// Log and add.

	f_log.put(256, this,
	    "J204RowSet.addRowSetListener(" + p1 + ")");
	// Vector.contains compares with equals, so a listener equal to one already present is not
	// added again. Each listener is therefore notified at most once per move.
	if (! f_listeners.contains(p1))
	    f_listeners.add(p1);

    } // addRowSetListener

    public synchronized void removeRowSetListener(RowSetListener p1) {

	// Remove from list.

	f_log.put(256, this,
	    "J204RowSet.removeRowSetListener(" + p1 + ")");
	// Because add never stores duplicates, this removes the only matching entry. Removing a
	// listener that was never added does nothing.
	f_listeners.remove(p1);

    } // removeRowSetListener

    /** <p> Notify all <code>RowSetListeners</code> via <code>cursorMoved()
	</code>. </p> **/

    protected void notifyCursorMoved() {

	// Clone Vector so listeners are notified outside the lock.

	RowSetEvent evt = new RowSetEvent(this);
	f_log.put(65536, this, "J204RowSet.notifyCursorMoved()");
	// One event object is shared by every listener in this pass. If a listener throws, the loop
	// stops, the remaining listeners are not told, and the exception reaches the caller after the
	// cursor has already moved.
	Vector v;
	synchronized (this) {
	    // The copy is taken under the same monitor that addRowSetListener and removeRowSetListener
	    // hold, so it is a consistent snapshot. Listeners then run outside the lock. A listener
	    // that adds or removes listeners while being notified changes only later notifications,
	    // not this loop.
	    v = (Vector)f_listeners.clone();
	}

	// Notify.

	for (int i=0; i<v.size(); i++) {
	    ((RowSetListener)v.elementAt(i)).cursorMoved(evt);
	}

    } // notifyCursorMoved

    // ****************************************************************
    // J204-SPECIFIC RESULT SET (NON-JDBC) METHODS
    // ****************************************************************

    // Front to the J204ResultSet.

    public SQLWarning getWarnings ()
    throws SQLException {

	// Check.

	if (f_rs == null) return null;

	// Return.

	return f_rs.getWarnings ();

    } // getWarnings ()

    public SQLWarning getFIPSWarnings ()
    throws SQLException {

	// Check.

	if (f_rs == null) return null;

	// Return.

	SQLStatement s = (SQLStatement)f_rs.getStatement ();
	// This relies on the statement of f_rs being an SQLStatement, because the cast above fails for
	// any other Statement.
	return s.getFIPSWarnings ();

    } // getFIPSWarnings ()

    // ****************************************************************
    // JDBC RESULT SET METHODS
    // ****************************************************************

    public boolean next ()
    throws SQLException {
	checkRS ();
	boolean b = f_rs.next ();
	// Listeners hear about next only when it lands on a row. Stepping past the last row returns
	// false and fires no event, unlike the other movement methods.
	if (b == true) notifyCursorMoved ();
	return b;
    } // next ()

    public void close ()
    throws SQLException {
	f_log.put (128, this, "RRS: " + Fmt.log ("J204_CLOSE"));
	// Closing twice is harmless, because the second call finds f_rs already null. Once f_rs is
	// dropped, later calls fail in checkRS. If f_rs.close throws, the field is not cleared.
	// Listeners stay registered, and close fires no event.
	if (f_rs != null) {
	    f_rs.close ();
	    f_rs = null;
	}
    } // close ()

    public boolean wasNull ()
    throws SQLException {
	checkRS ();
	// The answer refers to the last column read through f_rs, whichever overload of this class
	// read it.
	return f_rs.wasNull ();
    } // wasNull ()

    public String getString (int p1)
    throws SQLException {
	checkRS ();
	return f_rs.getString (p1);
    } // getString (int)

    public boolean getBoolean (int p1)
    throws SQLException {
	checkRS ();
	return f_rs.getBoolean (p1);
    } // getBoolean (int)

    public byte getByte (int p1)
    throws SQLException {
	checkRS ();
	return f_rs.getByte (p1);
    } // getByte (int)

    public short getShort (int p1)
    throws SQLException {
	checkRS ();
	return f_rs.getShort (p1);
    } // getShort (int)

    public int getInt (int p1)
    throws SQLException {
	checkRS ();
	return f_rs.getInt (p1);
    } // getInt (int)

    public long getLong (int p1)
    throws SQLException {
	checkRS ();
	return f_rs.getLong (p1);
    } // getLong (int)

    public float getFloat (int p1)
    throws SQLException {
	checkRS ();
	return f_rs.getFloat (p1);
    } // getFloat (int)

    public double getDouble (int p1)
    throws SQLException {
	checkRS ();
	return f_rs.getDouble (p1);
    } // getDouble (int)

    public BigDecimal getBigDecimal (int p1, int scale)
    throws SQLException {
	checkRS ();
	return f_rs.getBigDecimal (p1, scale);
    } // getBigDecimal (int, int)

    public byte[] getBytes (int p1)
    throws SQLException {
	checkRS ();
	return f_rs.getBytes (p1);
    } // getBytes (int)

    public Date getDate (int p1)
    throws SQLException {
	checkRS ();
	return f_rs.getDate (p1);
    } // getDate (int)

    public Time getTime (int p1)
    throws SQLException {
	checkRS ();
	return f_rs.getTime (p1);
    } // getTime (int)

    public Timestamp getTimestamp (int p1)
    throws SQLException {
	checkRS ();
	return f_rs.getTimestamp (p1);
    } // getTimestamp (int)

    public InputStream getAsciiStream (int p1)
    throws SQLException {
	checkRS ();
	return f_rs.getAsciiStream (p1);
    } // getAsciiStream (int)

    public InputStream getUnicodeStream (int p1)
    throws SQLException {
	checkRS ();
	return f_rs.getUnicodeStream (p1);
    } // getUnicodeStream (int)

    public InputStream getBinaryStream (int p1)
    throws SQLException {
	checkRS ();
	return f_rs.getBinaryStream (p1);
    } // getBinaryStream (int)

    public String getString (String p1)
    throws SQLException {
	checkRS ();
	return f_rs.getString (p1);
    } // getString (String)

    public boolean getBoolean (String p1)
    throws SQLException {
	checkRS ();
	return f_rs.getBoolean (p1);
    } // getBoolean (String)

    public byte getByte (String p1)
    throws SQLException {
	checkRS ();
	return f_rs.getByte (p1);
    } // getByte (String)

    public short getShort (String p1)
    throws SQLException {
	checkRS ();
	return f_rs.getShort (p1);
    } // getShort (String)

    public int getInt (String p1)
    throws SQLException {
	checkRS ();
	return f_rs.getInt (p1);
    } // getInt (String)

    public long getLong (String p1)
    throws SQLException {
	checkRS ();
	return f_rs.getLong (p1);
    } // getLong (String)

    public float getFloat (String p1)
    throws SQLException {
	checkRS ();
	return f_rs.getFloat (p1);
    } // getFloat (String)

    public double getDouble (String p1)
    throws SQLException {
	checkRS ();
	return f_rs.getDouble (p1);
    } // getDouble (String)

    public BigDecimal getBigDecimal (String p1, int scale)
    throws SQLException {
	checkRS ();
	return f_rs.getBigDecimal (p1, scale);
    } // getBigDecimal (String, int)

    public byte[] getBytes (String p1)
    throws SQLException {
	checkRS ();
	return f_rs.getBytes (p1);
    } // getBytes (String)

    public Date getDate (String p1)
    throws SQLException {
	checkRS ();
	return f_rs.getDate (p1);
    } // getDate (String)

    public Time getTime (String p1)
    throws SQLException {
	checkRS ();
	return f_rs.getTime (p1);
    } // getTime (String)

    public Timestamp getTimestamp (String p1)
    throws SQLException {
	checkRS ();
	return f_rs.getTimestamp (p1);
    } // getTimestamp (String)

    public InputStream getAsciiStream (String p1)
    throws SQLException {
	checkRS ();
	return f_rs.getAsciiStream (p1);
    } // getAsciiStream (String)

    public InputStream getUnicodeStream (String p1)
    throws SQLException {
	checkRS ();
	return f_rs.getUnicodeStream (p1);
    } // getUnicodeStream (String)

    public InputStream getBinaryStream (String p1)
    throws SQLException {
	checkRS ();
	return f_rs.getBinaryStream (p1);
    } // getBinaryStream (String)

    public void clearWarnings ()
    throws SQLException {
	checkRS ();
	f_rs.clearWarnings ();
    } // clearWarnings ()

    public String getCursorName ()
    throws SQLException {
	checkRS ();
	return f_rs.getCursorName ();
    } // getCursorName ()

    public ResultSetMetaData getMetaData ()
    throws SQLException {
	checkRS ();
	// The metadata comes from f_rs, so it describes the current result and is not available after
	// close.
	return f_rs.getMetaData ();
    } // getMetaData ()

    public Object getObject (int p1)
    throws SQLException {
	checkRS ();
	return f_rs.getObject (p1);
    } // getObject (int)

    public Object getObject (String p1)
    throws SQLException {
	checkRS ();
	return f_rs.getObject (p1);
    } // getObject (String)

    public int findColumn (String p1)
    throws SQLException {
	checkRS ();
	return f_rs.findColumn (p1);
    } // findColumn (String)

    public Reader getCharacterStream (int p1)
    throws SQLException {
	checkRS ();
	return f_rs.getCharacterStream (p1);
    } // getCharacterStream (int)

    public Reader getCharacterStream (String p1)
    throws SQLException {
	checkRS ();
	return f_rs.getCharacterStream (p1);
    } // getCharacterStream(String)

    public BigDecimal getBigDecimal (int p1)
    throws SQLException {
	checkRS ();
	return f_rs.getBigDecimal (p1);
    } // getBigDecimal (int)

    public BigDecimal getBigDecimal (String p1)
    throws SQLException {
	checkRS ();
	return f_rs.getBigDecimal (p1);
    } // getBigDecimal (String)

    public boolean isBeforeFirst ()
    throws SQLException {
	checkRS ();
	return f_rs.isBeforeFirst ();
    } // isBeforeFirst ()

    public boolean isAfterLast ()
    throws SQLException {
	checkRS ();
	return f_rs.isAfterLast ();
    } // isAfterLast ()

    public boolean isFirst ()
    throws SQLException {
	checkRS ();
	return f_rs.isFirst ();
    } // isFirst ()

    public boolean isLast ()
    throws SQLException {
	checkRS ();
	return f_rs.isLast ();
    } // isLast ()

    public void beforeFirst ()
    throws SQLException {
	checkRS ();
	f_rs.beforeFirst ();
	// beforeFirst always notifies, even though the cursor is then on no row.
	notifyCursorMoved ();
    } // beforeFirst ()

    public void afterLast ()
    throws SQLException {
	checkRS ();
	f_rs.afterLast ();
	// afterLast always notifies, even though the cursor is then on no row.
	notifyCursorMoved ();
    } // afterLast ()

    public boolean first ()
    throws SQLException {
	checkRS ();
	// The event fires even for an empty result, when first returns false.
	boolean b = f_rs.first ();
	notifyCursorMoved ();
	return b;
    } // first ()

    public boolean last ()
    throws SQLException {
	checkRS ();
	// The event fires even for an empty result, when last returns false.
	boolean b = f_rs.last ();
	notifyCursorMoved ();
	return b;
    } // last ()

    public int getRow ()
    throws SQLException {
	checkRS ();
	return f_rs.getRow ();
    } // getRow ()

    public boolean absolute (int p1)
    throws SQLException {
	checkRS ();
	// Listeners are notified whatever absolute returns, including when the cursor ends up before
	// the first or after the last row.
	boolean b = f_rs.absolute (p1);
	notifyCursorMoved ();
	return b;
    } // absolute (int)

    public boolean relative (int p1)
    throws SQLException {
	checkRS ();
	// As with absolute, the event fires even when relative returns false.
	boolean b = f_rs.relative (p1);
	notifyCursorMoved ();
	return b;
    } // relative (int)

    public boolean previous ()
    throws SQLException {
	checkRS ();
	// The event fires even when previous moves the cursor before the first row and returns false.
	boolean b = f_rs.previous ();
	notifyCursorMoved ();
	return b;
    } // previous ()

    public void setFetchDirection (int p1)
    throws SQLException {
	checkRS ();
	// The fetch hints go straight to f_rs, so they do not outlive a close of this row set.
	f_rs.setFetchDirection (p1);
    } // setFetchDirection (int)

    public int getFetchDirection ()
    throws SQLException {
	checkRS ();
	return f_rs.getFetchDirection ();
    } // getFetchDirection ()

    public void setFetchSize (int p1)
    throws SQLException {
	checkRS ();
	f_rs.setFetchSize (p1);
    } // setFetchSize (int)

    public int getFetchSize ()
    throws SQLException {
	checkRS ();
	return f_rs.getFetchSize ();
    } // getFetchSize ()

    public int getConcurrency ()
    throws SQLException {
	checkRS ();
	return f_rs.getConcurrency ();
    } // getConcurrency ()

    public boolean rowUpdated ()
    throws SQLException {
	checkRS ();
	return f_rs.rowUpdated ();
    } // rowUpdated ()

    public boolean rowInserted ()
    throws SQLException {
	checkRS ();
	return f_rs.rowInserted ();
    } // rowInserted ()

    public boolean rowDeleted ()
    throws SQLException {
	checkRS ();
	return f_rs.rowDeleted ();
    } // rowDeleted ()

    public void updateNull (int p1)
    throws SQLException {
	checkRS ();
	// checkRS runs before checkUpdate in every update method. A missing result set is therefore
	// reported ahead of the read-only state.
	checkUpdate ();
	f_rs.updateNull (p1);
    } // updateNull (int)

    public void updateBoolean (int p1, boolean p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateBoolean (p1, p2);
    } // updateBoolean (int, boolean)

    public void updateByte (int p1, byte p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateByte (p1, p2);
    } // updateByte (int, byte)

    public void updateShort (int p1, short p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateShort (p1, p2);
    } // updateShort (int, short)

    public void updateInt (int p1, int p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateInt (p1, p2);
    } // updateInt (int, int)

    public void updateLong (int p1, long p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateLong (p1, p2);
    } // updateLong (int, long)

    public void updateFloat (int p1, float p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateFloat (p1, p2);
    } // updateFloat (int, float)

    public void updateDouble (int p1, double p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateDouble (p1, p2);
    } // updateDouble (int, double)

    public void updateBigDecimal (int p1, BigDecimal p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateBigDecimal (p1, p2);
    } // updateBigDecimal (int, BigDecimal)

    public void updateString (int p1, String p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateString (p1, p2);
    } // updateString (int, String)

    public void updateBytes (int p1, byte[] p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateBytes (p1, p2);
    } // updateBytes (int, byte[])

    public void updateDate (int p1, Date p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateDate (p1, p2);
    } // updateDate (int, Date)

    public void updateTime (int p1, Time p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateTime (p1, p2);
    } // updateTime (int, Time)

    public void updateTimestamp (int p1, Timestamp p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateTimestamp (p1, p2);
    } // updateTimestamp (int, Timestamp)

    public void updateAsciiStream (int p1, InputStream p2, int p3)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateAsciiStream (p1, p2, p3);
    } // updateAsciiStream (int, InputStream, int)

    public void updateBinaryStream (int p1, InputStream p2, int p3)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateBinaryStream (p1, p2, p3);
    } // updateBinaryStream (int, InputStream, int)

    public void updateCharacterStream (int p1, Reader p2, int p3)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateCharacterStream (p1, p2, p3);
    } // updateCharacterStream (int, Reader, int)

    public void updateObject (int p1, Object p2, int p3)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateObject (p1, p2, p3);
    } // updateObject (int, Object, int)

    public void updateObject (int p1, Object p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateObject (p1, p2);
    } // updateObject (int, Object)

    public void updateNull (String p1)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateNull (p1);
    } // updateNull (String)

    public void updateBoolean (String p1, boolean p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateBoolean (p1, p2);
    } // updateBoolean (String, boolean)

    public void updateByte (String p1, byte p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateByte (p1, p2);
    } // updateByte (String, byte)

    public void updateShort (String p1, short p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateShort (p1, p2);
    } // updateShort (String, short)

    public void updateInt (String p1, int p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateInt (p1, p2);
    } // updateInt (String, int)

    public void updateLong (String p1, long p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateLong (p1, p2);
    } // updateLong (String, long)

    public void updateFloat (String p1, float p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateFloat (p1, p2);
    } // updateFloat (String, float)

    public void updateDouble (String p1, double p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateDouble (p1, p2);
    } // updateDouble (String, double)

    public void updateBigDecimal (String p1, BigDecimal p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateBigDecimal (p1, p2);
    } // updateBigDecimal (String, BigDecimal)

    public void updateString (String p1, String p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateString (p1, p2);
    } // updateString (String, String)

    public void updateBytes (String p1, byte[] p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateBytes (p1, p2);
    } // updateBytes (String, byte[])

    public void updateDate (String p1, Date p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateDate (p1, p2);
    } // updateDate (String, Date)

    public void updateTime (String p1, Time p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateTime (p1, p2);
    } // updateTime (String, Time)

    public void updateTimestamp (String p1, Timestamp p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateTimestamp (p1, p2);
    } // updateTimestamp (String, Timestamp)

    public void updateAsciiStream (String p1, InputStream p2, int p3)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateAsciiStream (p1, p2, p3);
    } // updateAsciiStream (String, InputStream, int)

    public void updateBinaryStream (String p1, InputStream p2, int p3)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateBinaryStream (p1, p2, p3);
    } // updateBinaryStream (String, InputStream, int)

    public void updateCharacterStream (String p1, Reader p2, int p3)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateCharacterStream (p1, p2, p3);
    } // updateCharacterStream (String, Reader, int)

    public void updateObject (String p1, Object p2, int p3)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateObject (p1, p2, p3);
    } // updateObject (String, Object, int)

    public void updateObject (String p1, Object p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateObject (p1, p2);
    } // updateObject (String, Object)

    public void insertRow ()
    throws SQLException {
	checkRS ();
	checkUpdate ();
	// insertRow, updateRow and deleteRow are refused while f_ro is set.
	f_rs.insertRow ();
    } // insertRow ()

    public void updateRow ()
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateRow ();
    } // updateRow ()

    public void deleteRow ()
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.deleteRow ();
    } // deleteRow ()

    public void refreshRow ()
    throws SQLException {
	checkRS ();
	// refreshRow is not gated by checkUpdate, so it is allowed on a read-only row set.
	f_rs.refreshRow ();
    } // refreshRow ()

    public void cancelRowUpdates ()
    throws SQLException {
	checkRS ();
	// cancelRowUpdates is allowed while read-only, because it does not go through checkUpdate.
	f_rs.cancelRowUpdates ();
    } // cancelRowUpdates ()

    public void moveToInsertRow ()
    throws SQLException {
	checkRS ();
	// Moving to the insert row is allowed while read-only; only insertRow itself is refused. This
	// move fires no cursorMoved event.
	f_rs.moveToInsertRow ();
    } // moveToInsertRow ()

    public void moveToCurrentRow ()
    throws SQLException {
	checkRS ();
	// Like moveToInsertRow, this is not gated by checkUpdate and fires no event.
	f_rs.moveToCurrentRow ();
    } // moveToCurrentRow ()

    public Statement getStatement ()
    throws SQLException {
	checkRS ();
	// This returns the statement of f_rs, the same one that getFIPSWarnings casts to SQLStatement.
	return f_rs.getStatement ();
    } // getStatement ()

    public Object getObject (int p1, Map p2)
    throws SQLException {
	checkRS ();
	return f_rs.getObject (p1, p2);
    } // getObject (int, Map)

    public Ref getRef (int p1)
    throws SQLException {
	checkRS ();
	return f_rs.getRef (p1);
    } // getRef (int)

    public Blob getBlob (int p1)
    throws SQLException {
	checkRS ();
	return f_rs.getBlob (p1);
    } // getBlob (int)

    public Clob getClob (int p1)
    throws SQLException {
	checkRS ();
	return f_rs.getClob (p1);
    } // getClob (int)

    public Array getArray (int p1)
    throws SQLException {
	checkRS ();
	return f_rs.getArray (p1);
    } // getArray (int)

    public Object getObject (String p1, Map p2)
    throws SQLException {
	checkRS ();
	return f_rs.getObject (p1, p2);
    } // getObject (String, Map)

    public Ref getRef (String p1)
    throws SQLException {
	checkRS ();
	return f_rs.getRef (p1);
    } // getRef (String)

    public Blob getBlob (String p1)
    throws SQLException {
	checkRS ();
	return f_rs.getBlob (p1);
    } // getBlob (String)

    public Clob getClob (String p1)
    throws SQLException {
	checkRS ();
	return f_rs.getClob (p1);
    } // getClob (String)

    public Array getArray (String p1)
    throws SQLException {
	checkRS ();
	return f_rs.getArray (p1);
    } // getArray (String)

    public Date getDate (int p1, Calendar p2)
    throws SQLException {
	checkRS ();
	return f_rs.getDate (p1, p2);
    } // getDate (int, Calendar)

    public Date getDate (String p1, Calendar p2)
    throws SQLException {
	checkRS ();
	return f_rs.getDate (p1, p2);
    } // getDate (String, Calendar)

    public Time getTime (int p1, Calendar p2)
    throws SQLException {
	checkRS ();
	return f_rs.getTime (p1, p2);
    } // getTime (int, Calendar)

    public Time getTime (String p1, Calendar p2)
    throws SQLException {
	checkRS ();
	return f_rs.getTime (p1, p2);
    } // getTime (String, Calendar)

    public Timestamp getTimestamp (int p1, Calendar p2)
    throws SQLException {
	checkRS ();
	return f_rs.getTimestamp (p1, p2);
    } // getTimestamp (int, Calendar)

    public Timestamp getTimestamp (String p1, Calendar p2)
    throws SQLException {
	checkRS ();
	return f_rs.getTimestamp (p1, p2);
    } // getTimestamp (String, Calendar)

    public URL getURL (int p1)
    throws SQLException {
	checkRS ();
	return f_rs.getURL (p1);
    } // getURL (int)

    public URL getURL (String p1)
    throws SQLException {
	checkRS ();
	return f_rs.getURL (p1);
    } // getURL (String)

    public void updateRef (int p1, Ref p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateRef (p1, p2);
    } // updateRef (int, Ref)

    public void updateRef (String p1, Ref p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateRef (p1, p2);
    } // updateRef (String, Ref)

    public void updateBlob (int p1, Blob p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateBlob (p1, p2);
    } // updateBlob (int, Blob)

    public void updateBlob (String p1, Blob p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateBlob (p1, p2);
    } // updateBlob (String, Blob)

    public void updateClob (int p1, Clob p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateClob (p1, p2);
    } // updateClob (int, Clob)

    public void updateClob (String p1, Clob p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateClob (p1, p2);
    } // updateClob (String, Clob)

    public void updateArray (int p1, Array p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateArray (p1, p2);
    } // updateArray (int, Array)

    public void updateArray (String p1, Array p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateArray (p1, p2);
    } // updateArray (String, Array)

    public Reader getNCharacterStream (int p1)
    throws SQLException {
	checkRS ();
	return f_rs.getNCharacterStream (p1);
    } // getNCharacterStream (int)

    public java.sql.NClob getNClob (int p1)
    throws SQLException {
	checkRS ();
	return f_rs.getNClob (p1);
    } // getNClob (int)

    public String getNString (int p1)
    throws SQLException {
	checkRS ();
	return f_rs.getNString (p1);
    } // getNString (int)

    public java.sql.RowId getRowId (int p1)
    throws SQLException {
	checkRS ();
	return f_rs.getRowId (p1);
    } // getRowId (int)

    public java.sql.SQLXML getSQLXML (int p1)
    throws SQLException {
	checkRS ();
	return f_rs.getSQLXML (p1);
    } // getSQLXML (int)

    public Reader getNCharacterStream (String p1)
    throws SQLException {
	checkRS ();
	return f_rs.getNCharacterStream (p1);
    } // getNCharacterStream (String)

    public java.sql.NClob getNClob (String p1)
    throws SQLException {
	checkRS ();
	return f_rs.getNClob (p1);
    } // getNClob (String)

    public String getNString (String p1)
    throws SQLException {
	checkRS ();
	return f_rs.getNString (p1);
    } // getNString (String)

    public java.sql.RowId getRowId (String p1)
    throws SQLException {
	checkRS ();
	return f_rs.getRowId (p1);
    } // getRowId (String)

    public java.sql.SQLXML getSQLXML (String p1)
    throws SQLException {
	checkRS ();
	return f_rs.getSQLXML (p1);
    } // getSQLXML (String)

    public boolean isClosed ()
    throws SQLException {
	checkRS ();
	return f_rs.isClosed ();
    } // isClosed ()

    public void updateAsciiStream (int p1, InputStream p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateAsciiStream (p1, p2);
    } // updateAsciiStream (int, InputStream)

    public void updateAsciiStream (int p1, InputStream p2, long p3)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateAsciiStream (p1, p2, p3);
    } // updateAsciiStream (int, InputStream, long)

    public void updateBinaryStream (int p1, InputStream p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateBinaryStream (p1, p2);
    } // updateBinaryStream (int, InputStream)

    public void updateBinaryStream (int p1, InputStream p2, long p3)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateBinaryStream (p1, p2, p3);
    } // updateBinaryStream (int, InputStream, long)

    public void updateBlob (int p1, InputStream p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateBlob (p1, p2);
    } // updateBlob (int, InputStream)

    public void updateBlob (int p1, InputStream p2, long p3)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateBlob (p1, p2, p3);
    } // updateBlob (int, InputStream, long)

    public void updateCharacterStream (int p1, Reader p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateCharacterStream (p1, p2);
    } // updateCharacterStream (int, Reader)

    public void updateCharacterStream (int p1, Reader p2, long p3)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateCharacterStream (p1, p2, p3);
    } // updateCharacterStream (int, Reader, long)

    public void updateClob (int p1, Reader p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateClob (p1, p2);
    } // updateClob (int, Reader)

    public void updateClob (int p1, Reader p2, long p3)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateClob (p1, p2, p3);
    } // updateClob (int, Reader, long)

    public void updateNCharacterStream (int p1, Reader p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateNCharacterStream (p1, p2);
    } // updateNCharacterStream (int, Reader)

    public void updateNCharacterStream (int p1, Reader p2, long p3)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateNCharacterStream (p1, p2, p3);
    } // updateNCharacterStream (int, Reader, long)

    public void updateNClob (int p1, java.sql.NClob p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateNClob (p1, p2);
    } // updateNClob (int, NClob)

    public void updateNClob (int p1, Reader p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateNClob (p1, p2);
    } // updateNClob (int, Reader)

    public void updateNClob (int p1, Reader p2, long p3)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateNClob (p1, p2, p3);
    } // updateNClob (int, Reader, long)

    public void updateNString (int p1, String p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateNString (p1, p2);
    } // updateNString (int, String)

    public void updateRowId (int p1, java.sql.RowId p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateRowId (p1, p2);
    } // updateRowId (int, RowId)

    public void updateSQLXML (int p1, java.sql.SQLXML p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateSQLXML (p1, p2);
    } // updateSQLXML (int, SQLXML)

    public void updateAsciiStream (String p1, InputStream p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateAsciiStream (p1, p2);
    } // updateAsciiStream (String, InputStream)

    public void updateAsciiStream (String p1, InputStream p2, long p3)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateAsciiStream (p1, p2, p3);
    } // updateAsciiStream (String, InputStream, long)

    public void updateBinaryStream (String p1, InputStream p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateBinaryStream (p1, p2);
    } // updateBinaryStream (String, InputStream)

    public void updateBinaryStream (String p1, InputStream p2, long p3)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateBinaryStream (p1, p2, p3);
    } // updateBinaryStream (String, InputStream, long)

    public void updateBlob (String p1, InputStream p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateBlob (p1, p2);
    } // updateBlob (String, InputStream)

    public void updateBlob (String p1, InputStream p2, long p3)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateBlob (p1, p2, p3);
    } // updateBlob (String, InputStream, long)

    public void updateCharacterStream (String p1, Reader p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateCharacterStream (p1, p2);
    } // updateCharacterStream (String, Reader)

    public void updateCharacterStream (String p1, Reader p2, long p3)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateCharacterStream (p1, p2, p3);
    } // updateCharacterStream (String, Reader, long)

    public void updateClob (String p1, Reader p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateClob (p1, p2);
    } // updateClob (String, Reader)

    public void updateClob (String p1, Reader p2, long p3)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateClob (p1, p2, p3);
    } // updateClob (String, Reader, long)

    public void updateNCharacterStream (String p1, Reader p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateNCharacterStream (p1, p2);
    } // updateNCharacterStream (String, Reader)

    public void updateNCharacterStream (String p1, Reader p2, long p3)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateNCharacterStream (p1, p2, p3);
    } // updateNCharacterStream (String, Reader, long)

    public void updateNClob (String p1, java.sql.NClob p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateNClob (p1, p2);
    } // updateNClob (String, NClob)

    public void updateNClob (String p1, Reader p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateNClob (p1, p2);
    } // updateNClob (String, Reader)

    public void updateNClob (String p1, Reader p2, long p3)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateNClob (p1, p2, p3);
    } // updateNClob (String, Reader, long)

    public void updateNString (String p1, String p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateNString (p1, p2);
    } // updateNString (String, String)

    public void updateRowId (String p1, java.sql.RowId p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateRowId (p1, p2);
    } // updateRowId (String, RowId)

    public void updateSQLXML (String p1, java.sql.SQLXML p2)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateSQLXML (p1, p2);
    } // updateSQLXML (String, SQLXML)

    public <T> T getObject (int p1, Class<T> p2)
    throws SQLException {
	checkRS ();
	return f_rs.getObject (p1, p2);
    } // getObject (int, Class)

    public <T> T getObject (String p1, Class<T> p2)
    throws SQLException {
	checkRS ();
	return f_rs.getObject (p1, p2);
    } // getObject (String, Class)

    RowData getRowData ()
    throws SQLException {
	checkRS ();
	// This is package-private access to the row data of f_rs, and it is subject to the same null
	// check as the public getters.
	return f_rs.getRowData ();
    } // getRowData ()

    // ****************************************************************
    // MISCELLANEOUS HELPERS
    // ****************************************************************

    /** <p> Checks to verify the result set is valid before data I/O. </p>
	@exception SQLException If result set is null. */

    protected final void checkRS() throws SQLException {
	// This guard fails every forwarded call between construction or close and the next assignment
	// of f_rs.
	if (f_rs != null) return;
	throw new SQLException(Fmt.msg("RRS_NO_RS"));
    } // checkRS

    /** <p> Checks to verify current <code>RowSet</code> is updatable. </p>
	@exception SQLException If object is read-only. */

    protected final void checkUpdate() throws SQLException {
	// Updates go through only when f_ro is false. f_ro is true from construction until it is
	// cleared.
	if (! f_ro) return;
	throw new SQLException(Fmt.msg("RRS_NO_UPDATE"));
    } // checkUpdate

} // class RowResultSet
