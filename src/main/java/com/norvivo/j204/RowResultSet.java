/*
 * Implements javax.sql.RowSet as a thin front over a J204ResultSet held in f_rs, which a subclass
 * must attach because the constructor leaves it null. Nearly every ResultSet method calls checkRS
 * and then forwards to f_rs, so a call made before a result set is attached, or after close,
 * throws SQLException. getWarnings, getFIPSWarnings and close instead treat a missing result set
 * as nothing to do. Data-changing methods also pass checkUpdate, which rejects them while f_ro is
 * true, its starting value. Cursor moves such as next, first, absolute and previous forward first
 * and then tell the registered RowSetListeners through notifyCursorMoved.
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
	// Construction is logged through the driver-wide log that all instances share, at the same
	// level close uses.
	f_log.put(128, this, "ctor");

	// The listener list exists from construction, so add, remove and notify never see a null
	// Vector, even before a result set is attached.
	f_listeners = new Vector<RowSetListener>();
	// No result set yet: until a subclass assigns f_rs, every call guarded by checkRS throws
	// SQLException.
	f_rs = null;
	// Starts read-only, so every column update, insertRow, updateRow and deleteRow fails in
	// checkUpdate until a subclass sets f_ro to false.
	f_ro = true;

    } // ctor

    // ****************************************************************
    // Rowset Listeners
    // ****************************************************************

    public synchronized void addRowSetListener(RowSetListener listener) {

	// Log and add.

	f_log.put(256, this,
	    "J204RowSet.addRowSetListener(" + listener + ")");
	// Registration is idempotent because Vector.contains compares with equals. Adding the same
	// listener twice keeps one entry, so it receives one cursorMoved per move rather than two.
	if (! f_listeners.contains(listener))
	    f_listeners.add(listener);

    } // addRowSetListener

    /**
     * Synchronized on this object, the same monitor used by addRowSetListener and by the snapshot
     * in notifyCursorMoved, so the list is never changed while it is being copied.
     */
    public synchronized void removeRowSetListener(RowSetListener listener) {

	// Remove from list.

	f_log.put(256, this,
	    "J204RowSet.removeRowSetListener(" + listener + ")");
	// Vector.remove drops only the first equal entry and does nothing when the listener was never
	// added. Because addRowSetListener refuses duplicates, one call removes a listener completely.
	f_listeners.remove(listener);

    } // removeRowSetListener

    /** <p> Notify all <code>RowSetListeners</code> via <code>cursorMoved()
	</code>. </p> **/

    protected void notifyCursorMoved() {

	// Clone Vector so listeners are notified outside the lock.

	RowSetEvent evt = new RowSetEvent(this);
	// The single event created above is shared by every listener in this round, and each listener
	// sees this row set as its source.
	f_log.put(65536, this, "J204RowSet.notifyCursorMoved()");
	Vector v;
	synchronized (this) {
	    // The copy is taken under the lock and walked after the lock is released. A listener that
	    // adds or removes listeners inside cursorMoved therefore changes f_listeners, not the list
	    // being walked, and the change takes effect from the next notification. A runtime
	    // exception thrown by one listener ends the loop, skips the later listeners and reaches
	    // the caller of the cursor method.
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

    /**
     * Returns null without throwing when no result set is attached, matching getWarnings.
     * Otherwise the warnings come from the statement that produced f_rs, not from the result set
     * itself.
     */
    public SQLWarning getFIPSWarnings ()
    throws SQLException {

	// Check.

	if (f_rs == null) return null;

	// Return.

	SQLStatement s = (SQLStatement)f_rs.getStatement ();
	// Requires that getStatement on f_rs return an SQLStatement; that statement's FIPS warning
	// chain is what the caller receives.
	return s.getFIPSWarnings ();

    } // getFIPSWarnings ()

    // ****************************************************************
    // JDBC RESULT SET METHODS
    // ****************************************************************

    public boolean next ()
    throws SQLException {
	// checkRS runs before any forwarding, so next on a closed or unattached row set throws
	// SQLException instead of returning false.
	checkRS ();
	boolean b = f_rs.next ();
	// Listeners hear only a successful step. When f_rs.next returns false at the end of the rows,
	// no cursorMoved fires, whereas first, last, absolute, relative and previous notify whatever
	// they return.
	if (b == true) notifyCursorMoved ();
	return b;
    } // next ()

    public void close ()
    throws SQLException {
	// Logged on every call, even when nothing is attached; the message text is looked up through
	// Fmt by key.
	f_log.put (128, this, "RRS: " + Fmt.log ("J204_CLOSE"));
	if (f_rs != null) {
	    // The close is skipped when f_rs is already null, so a second close does nothing and does
	    // not throw.
	    f_rs.close ();
	    // Dropping the reference makes every later guarded call fail in checkRS. Listeners stay
	    // registered and no event is sent.
	    f_rs = null;
	}
    } // close ()

    public boolean wasNull ()
    throws SQLException {
	// wasNull reports on the last column read from f_rs, and that includes getters called through
	// this row set, since they forward unchanged.
	checkRS ();
	return f_rs.wasNull ();
    } // wasNull ()

    public String getString (int columnIndex)
    throws SQLException {
	// Index and label getters all share this shape: checkRS, then delegate. Conversion rules,
	// column numbering and the error for a bad column all come from J204ResultSet, not from this
	// class.
	checkRS ();
	return f_rs.getString (columnIndex);
    } // getString (int)

    public boolean getBoolean (int columnIndex)
    throws SQLException {
	checkRS ();
	return f_rs.getBoolean (columnIndex);
    } // getBoolean (int)

    public byte getByte (int columnIndex)
    throws SQLException {
	checkRS ();
	return f_rs.getByte (columnIndex);
    } // getByte (int)

    public short getShort (int columnIndex)
    throws SQLException {
	checkRS ();
	return f_rs.getShort (columnIndex);
    } // getShort (int)

    public int getInt (int columnIndex)
    throws SQLException {
	checkRS ();
	return f_rs.getInt (columnIndex);
    } // getInt (int)

    public long getLong (int columnIndex)
    throws SQLException {
	checkRS ();
	return f_rs.getLong (columnIndex);
    } // getLong (int)

    public float getFloat (int columnIndex)
    throws SQLException {
	checkRS ();
	return f_rs.getFloat (columnIndex);
    } // getFloat (int)

    public double getDouble (int columnIndex)
    throws SQLException {
	checkRS ();
	return f_rs.getDouble (columnIndex);
    } // getDouble (int)

    /**
     * The scaled BigDecimal form passes its scale to f_rs unchanged; this class does no rounding.
     */
    public BigDecimal getBigDecimal (int columnIndex, int scale)
    throws SQLException {
	checkRS ();
	return f_rs.getBigDecimal (columnIndex, scale);
    } // getBigDecimal (int, int)

    /**
     * The byte array comes straight from f_rs; this class neither copies nor inspects it.
     */
    public byte[] getBytes (int columnIndex)
    throws SQLException {
	checkRS ();
	return f_rs.getBytes (columnIndex);
    } // getBytes (int)

    public Date getDate (int columnIndex)
    throws SQLException {
	checkRS ();
	return f_rs.getDate (columnIndex);
    } // getDate (int)

    public Time getTime (int columnIndex)
    throws SQLException {
	checkRS ();
	return f_rs.getTime (columnIndex);
    } // getTime (int)

    public Timestamp getTimestamp (int columnIndex)
    throws SQLException {
	checkRS ();
	return f_rs.getTimestamp (columnIndex);
    } // getTimestamp (int)

    public InputStream getAsciiStream (int columnIndex)
    throws SQLException {
	checkRS ();
	return f_rs.getAsciiStream (columnIndex);
    } // getAsciiStream (int)

    public InputStream getUnicodeStream (int columnIndex)
    throws SQLException {
	checkRS ();
	return f_rs.getUnicodeStream (columnIndex);
    } // getUnicodeStream (int)

    public InputStream getBinaryStream (int columnIndex)
    throws SQLException {
	checkRS ();
	return f_rs.getBinaryStream (columnIndex);
    } // getBinaryStream (int)

    /**
     * Labels are passed through exactly as given, so any matching rules, such as case handling or
     * the choice among duplicate labels, belong to J204ResultSet.
     */
    public String getString (String columnLabel)
    throws SQLException {
	checkRS ();
	return f_rs.getString (columnLabel);
    } // getString (String)

    public boolean getBoolean (String columnLabel)
    throws SQLException {
	checkRS ();
	return f_rs.getBoolean (columnLabel);
    } // getBoolean (String)

    public byte getByte (String columnLabel)
    throws SQLException {
	checkRS ();
	return f_rs.getByte (columnLabel);
    } // getByte (String)

    public short getShort (String columnLabel)
    throws SQLException {
	checkRS ();
	return f_rs.getShort (columnLabel);
    } // getShort (String)

    public int getInt (String columnLabel)
    throws SQLException {
	checkRS ();
	return f_rs.getInt (columnLabel);
    } // getInt (String)

    public long getLong (String columnLabel)
    throws SQLException {
	checkRS ();
	return f_rs.getLong (columnLabel);
    } // getLong (String)

    public float getFloat (String columnLabel)
    throws SQLException {
	checkRS ();
	return f_rs.getFloat (columnLabel);
    } // getFloat (String)

    public double getDouble (String columnLabel)
    throws SQLException {
	checkRS ();
	return f_rs.getDouble (columnLabel);
    } // getDouble (String)

    public BigDecimal getBigDecimal (String columnLabel, int scale)
    throws SQLException {
	checkRS ();
	return f_rs.getBigDecimal (columnLabel, scale);
    } // getBigDecimal (String, int)

    public byte[] getBytes (String columnLabel)
    throws SQLException {
	checkRS ();
	return f_rs.getBytes (columnLabel);
    } // getBytes (String)

    public Date getDate (String columnLabel)
    throws SQLException {
	checkRS ();
	return f_rs.getDate (columnLabel);
    } // getDate (String)

    public Time getTime (String columnLabel)
    throws SQLException {
	checkRS ();
	return f_rs.getTime (columnLabel);
    } // getTime (String)

    public Timestamp getTimestamp (String columnLabel)
    throws SQLException {
	checkRS ();
	return f_rs.getTimestamp (columnLabel);
    } // getTimestamp (String)

    public InputStream getAsciiStream (String columnLabel)
    throws SQLException {
	checkRS ();
	return f_rs.getAsciiStream (columnLabel);
    } // getAsciiStream (String)

    public InputStream getUnicodeStream (String columnLabel)
    throws SQLException {
	checkRS ();
	return f_rs.getUnicodeStream (columnLabel);
    } // getUnicodeStream (String)

    public InputStream getBinaryStream (String columnLabel)
    throws SQLException {
	checkRS ();
	return f_rs.getBinaryStream (columnLabel);
    } // getBinaryStream (String)

    /**
     * Unlike getWarnings, which returns null when nothing is attached, clearWarnings throws
     * through checkRS in that state.
     */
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

    /**
     * Metadata comes straight from f_rs. This row set keeps no column information of its own, so
     * metadata is available only while a result set is attached.
     */
    public ResultSetMetaData getMetaData ()
    throws SQLException {
	checkRS ();
	return f_rs.getMetaData ();
    } // getMetaData ()

    /**
     * Object mapping for the column is chosen by f_rs; the row set adds only the attachment check.
     */
    public Object getObject (int columnIndex)
    throws SQLException {
	checkRS ();
	return f_rs.getObject (columnIndex);
    } // getObject (int)

    public Object getObject (String columnLabel)
    throws SQLException {
	checkRS ();
	return f_rs.getObject (columnLabel);
    } // getObject (String)

    /**
     * Resolves a label to the index that the index-based getters and updaters accept, using the
     * lookup in f_rs.
     */
    public int findColumn (String columnLabel)
    throws SQLException {
	checkRS ();
	return f_rs.findColumn (columnLabel);
    } // findColumn (String)

    public Reader getCharacterStream (int columnIndex)
    throws SQLException {
	checkRS ();
	return f_rs.getCharacterStream (columnIndex);
    } // getCharacterStream (int)

    public Reader getCharacterStream (String columnLabel)
    throws SQLException {
	checkRS ();
	return f_rs.getCharacterStream (columnLabel);
    } // getCharacterStream(String)

    public BigDecimal getBigDecimal (int columnIndex)
    throws SQLException {
	checkRS ();
	return f_rs.getBigDecimal (columnIndex);
    } // getBigDecimal (int)

    public BigDecimal getBigDecimal (String columnLabel)
    throws SQLException {
	checkRS ();
	return f_rs.getBigDecimal (columnLabel);
    } // getBigDecimal (String)

    /**
     * Position queries only read state and never notify listeners.
     */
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

    /**
     * beforeFirst returns nothing, yet listeners are notified after every call that does not
     * throw, even though no row is current afterwards.
     */
    public void beforeFirst ()
    throws SQLException {
	checkRS ();
	f_rs.beforeFirst ();
	notifyCursorMoved ();
    } // beforeFirst ()

    /**
     * As with beforeFirst, a cursorMoved event follows every call that completes without an
     * exception.
     */
    public void afterLast ()
    throws SQLException {
	checkRS ();
	f_rs.afterLast ();
	notifyCursorMoved ();
    } // afterLast ()

    /**
     * The event fires even when first returns false, for example on an empty result set, so
     * listeners must check the position themselves.
     */
    public boolean first ()
    throws SQLException {
	checkRS ();
	boolean b = f_rs.first ();
	notifyCursorMoved ();
	return b;
    } // first ()

    public boolean last ()
    throws SQLException {
	checkRS ();
	boolean b = f_rs.last ();
	notifyCursorMoved ();
	return b;
    } // last ()

    public int getRow ()
    throws SQLException {
	checkRS ();
	return f_rs.getRow ();
    } // getRow ()

    /**
     * cursorMoved fires whatever absolute returns. For example, absolute(10) on a three-row result
     * still notifies after f_rs reports the outcome, and that boolean is passed back unchanged.
     */
    public boolean absolute (int row)
    throws SQLException {
	checkRS ();
	boolean b = f_rs.absolute (row);
	notifyCursorMoved ();
	return b;
    } // absolute (int)

    /**
     * relative(0) also fires cursorMoved even though the row does not change, because notification
     * never compares positions.
     */
    public boolean relative (int rows)
    throws SQLException {
	checkRS ();
	boolean b = f_rs.relative (rows);
	notifyCursorMoved ();
	return b;
    } // relative (int)

    public boolean previous ()
    throws SQLException {
	checkRS ();
	boolean b = f_rs.previous ();
	notifyCursorMoved ();
	return b;
    } // previous ()

    /**
     * Fetch direction and size are kept only on f_rs. Setting them needs an attached result set,
     * and nothing here carries them over to a result set attached later.
     */
    public void setFetchDirection (int direction)
    throws SQLException {
	checkRS ();
	f_rs.setFetchDirection (direction);
    } // setFetchDirection (int)

    public int getFetchDirection ()
    throws SQLException {
	checkRS ();
	return f_rs.getFetchDirection ();
    } // getFetchDirection ()

    public void setFetchSize (int rows)
    throws SQLException {
	checkRS ();
	f_rs.setFetchSize (rows);
    } // setFetchSize (int)

    public int getFetchSize ()
    throws SQLException {
	checkRS ();
	return f_rs.getFetchSize ();
    } // getFetchSize ()

    /**
     * Reports the concurrency of f_rs, which this class never checks against f_ro. A row set may
     * report updatable concurrency and still reject updates in checkUpdate.
     */
    public int getConcurrency ()
    throws SQLException {
	checkRS ();
	return f_rs.getConcurrency ();
    } // getConcurrency ()

    /**
     * Status queries such as rowUpdated do not call checkUpdate, so they work on a read-only row
     * set.
     */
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

    /**
     * Every update method checks in this order: checkRS first, then checkUpdate. A read-only row
     * set with no result set therefore reports the missing result set rather than the read-only
     * state. Only when a result set is attached and f_ro is false does the value reach f_rs.
     */
    public void updateNull (int columnIndex)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateNull (columnIndex);
    } // updateNull (int)

    public void updateBoolean (int columnIndex, boolean x)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateBoolean (columnIndex, x);
    } // updateBoolean (int, boolean)

    public void updateByte (int columnIndex, byte x)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateByte (columnIndex, x);
    } // updateByte (int, byte)

    public void updateShort (int columnIndex, short x)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateShort (columnIndex, x);
    } // updateShort (int, short)

    public void updateInt (int columnIndex, int x)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateInt (columnIndex, x);
    } // updateInt (int, int)

    public void updateLong (int columnIndex, long x)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateLong (columnIndex, x);
    } // updateLong (int, long)

    public void updateFloat (int columnIndex, float x)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateFloat (columnIndex, x);
    } // updateFloat (int, float)

    public void updateDouble (int columnIndex, double x)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateDouble (columnIndex, x);
    } // updateDouble (int, double)

    public void updateBigDecimal (int columnIndex, BigDecimal x)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateBigDecimal (columnIndex, x);
    } // updateBigDecimal (int, BigDecimal)

    public void updateString (int columnIndex, String x)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateString (columnIndex, x);
    } // updateString (int, String)

    public void updateBytes (int columnIndex, byte[] x)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateBytes (columnIndex, x);
    } // updateBytes (int, byte[])

    public void updateDate (int columnIndex, Date x)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateDate (columnIndex, x);
    } // updateDate (int, Date)

    public void updateTime (int columnIndex, Time x)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateTime (columnIndex, x);
    } // updateTime (int, Time)

    public void updateTimestamp (int columnIndex, Timestamp x)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateTimestamp (columnIndex, x);
    } // updateTimestamp (int, Timestamp)

    /**
     * The int-length stream overloads pass length unchanged; the long-length and length-free forms
     * further down use the same guards.
     */
    public void updateAsciiStream (int columnIndex, InputStream x, int length)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateAsciiStream (columnIndex, x, length);
    } // updateAsciiStream (int, InputStream, int)

    public void updateBinaryStream (int columnIndex, InputStream x, int length)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateBinaryStream (columnIndex, x, length);
    } // updateBinaryStream (int, InputStream, int)

    public void updateCharacterStream (int columnIndex, Reader x, int length)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateCharacterStream (columnIndex, x, length);
    } // updateCharacterStream (int, Reader, int)

    /**
     * scaleOrLength is forwarded as is; f_rs decides what it means for the given object's type.
     */
    public void updateObject (int columnIndex, Object x, int scaleOrLength)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateObject (columnIndex, x, scaleOrLength);
    } // updateObject (int, Object, int)

    public void updateObject (int columnIndex, Object x)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateObject (columnIndex, x);
    } // updateObject (int, Object)

    /**
     * Label-based updaters repeat the index-based guards exactly, so the read-only rule applies to
     * both ways of addressing a column.
     */
    public void updateNull (String columnLabel)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateNull (columnLabel);
    } // updateNull (String)

    public void updateBoolean (String columnLabel, boolean x)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateBoolean (columnLabel, x);
    } // updateBoolean (String, boolean)

    public void updateByte (String columnLabel, byte x)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateByte (columnLabel, x);
    } // updateByte (String, byte)

    public void updateShort (String columnLabel, short x)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateShort (columnLabel, x);
    } // updateShort (String, short)

    public void updateInt (String columnLabel, int x)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateInt (columnLabel, x);
    } // updateInt (String, int)

    public void updateLong (String columnLabel, long x)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateLong (columnLabel, x);
    } // updateLong (String, long)

    public void updateFloat (String columnLabel, float x)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateFloat (columnLabel, x);
    } // updateFloat (String, float)

    public void updateDouble (String columnLabel, double x)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateDouble (columnLabel, x);
    } // updateDouble (String, double)

    public void updateBigDecimal (String columnLabel, BigDecimal x)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateBigDecimal (columnLabel, x);
    } // updateBigDecimal (String, BigDecimal)

    public void updateString (String columnLabel, String x)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateString (columnLabel, x);
    } // updateString (String, String)

    public void updateBytes (String columnLabel, byte[] x)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateBytes (columnLabel, x);
    } // updateBytes (String, byte[])

    public void updateDate (String columnLabel, Date x)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateDate (columnLabel, x);
    } // updateDate (String, Date)

    public void updateTime (String columnLabel, Time x)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateTime (columnLabel, x);
    } // updateTime (String, Time)

    public void updateTimestamp (String columnLabel, Timestamp x)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateTimestamp (columnLabel, x);
    } // updateTimestamp (String, Timestamp)

    public void updateAsciiStream (String columnLabel, InputStream x, int length)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateAsciiStream (columnLabel, x, length);
    } // updateAsciiStream (String, InputStream, int)

    public void updateBinaryStream (String columnLabel, InputStream x, int length)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateBinaryStream (columnLabel, x, length);
    } // updateBinaryStream (String, InputStream, int)

    public void updateCharacterStream (String columnLabel, Reader reader, int length)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateCharacterStream (columnLabel, reader, length);
    } // updateCharacterStream (String, Reader, int)

    public void updateObject (String columnLabel, Object x, int scaleOrLength)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateObject (columnLabel, x, scaleOrLength);
    } // updateObject (String, Object, int)

    public void updateObject (String columnLabel, Object x)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateObject (columnLabel, x);
    } // updateObject (String, Object)

    /**
     * Row-level writes are guarded like column updates, and none of insertRow, updateRow or
     * deleteRow sends a cursorMoved event.
     */
    public void insertRow ()
    throws SQLException {
	checkRS ();
	checkUpdate ();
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

    /**
     * refreshRow skips checkUpdate, so it is allowed on a read-only row set.
     */
    public void refreshRow ()
    throws SQLException {
	checkRS ();
	f_rs.refreshRow ();
    } // refreshRow ()

    /**
     * cancelRowUpdates likewise needs only an attached result set, not write access.
     */
    public void cancelRowUpdates ()
    throws SQLException {
	checkRS ();
	f_rs.cancelRowUpdates ();
    } // cancelRowUpdates ()

    /**
     * Moving to the insert row needs no write access here and fires no cursorMoved, unlike the
     * positioning methods above. The writes made there are what checkUpdate guards.
     */
    public void moveToInsertRow ()
    throws SQLException {
	checkRS ();
	f_rs.moveToInsertRow ();
    } // moveToInsertRow ()

    /**
     * Returning from the insert row is also silent to listeners.
     */
    public void moveToCurrentRow ()
    throws SQLException {
	checkRS ();
	f_rs.moveToCurrentRow ();
    } // moveToCurrentRow ()

    /**
     * Returns the statement of f_rs, the same one getFIPSWarnings reads its warnings from.
     */
    public Statement getStatement ()
    throws SQLException {
	checkRS ();
	return f_rs.getStatement ();
    } // getStatement ()

    /**
     * The raw type Map is handed to f_rs unchanged.
     */
    public Object getObject (int columnIndex, Map map)
    throws SQLException {
	checkRS ();
	return f_rs.getObject (columnIndex, map);
    } // getObject (int, Map)

    public Ref getRef (int columnIndex)
    throws SQLException {
	checkRS ();
	return f_rs.getRef (columnIndex);
    } // getRef (int)

    public Blob getBlob (int columnIndex)
    throws SQLException {
	checkRS ();
	return f_rs.getBlob (columnIndex);
    } // getBlob (int)

    public Clob getClob (int columnIndex)
    throws SQLException {
	checkRS ();
	return f_rs.getClob (columnIndex);
    } // getClob (int)

    public Array getArray (int columnIndex)
    throws SQLException {
	checkRS ();
	return f_rs.getArray (columnIndex);
    } // getArray (int)

    public Object getObject (String columnLabel, Map map)
    throws SQLException {
	checkRS ();
	return f_rs.getObject (columnLabel, map);
    } // getObject (String, Map)

    public Ref getRef (String columnLabel)
    throws SQLException {
	checkRS ();
	return f_rs.getRef (columnLabel);
    } // getRef (String)

    public Blob getBlob (String columnLabel)
    throws SQLException {
	checkRS ();
	return f_rs.getBlob (columnLabel);
    } // getBlob (String)

    public Clob getClob (String columnLabel)
    throws SQLException {
	checkRS ();
	return f_rs.getClob (columnLabel);
    } // getClob (String)

    public Array getArray (String columnLabel)
    throws SQLException {
	checkRS ();
	return f_rs.getArray (columnLabel);
    } // getArray (String)

    public Date getDate (int columnIndex, Calendar cal)
    throws SQLException {
	checkRS ();
	return f_rs.getDate (columnIndex, cal);
    } // getDate (int, Calendar)

    public Date getDate (String columnLabel, Calendar cal)
    throws SQLException {
	checkRS ();
	return f_rs.getDate (columnLabel, cal);
    } // getDate (String, Calendar)

    public Time getTime (int columnIndex, Calendar cal)
    throws SQLException {
	checkRS ();
	return f_rs.getTime (columnIndex, cal);
    } // getTime (int, Calendar)

    public Time getTime (String columnLabel, Calendar cal)
    throws SQLException {
	checkRS ();
	return f_rs.getTime (columnLabel, cal);
    } // getTime (String, Calendar)

    public Timestamp getTimestamp (int columnIndex, Calendar cal)
    throws SQLException {
	checkRS ();
	return f_rs.getTimestamp (columnIndex, cal);
    } // getTimestamp (int, Calendar)

    public Timestamp getTimestamp (String columnLabel, Calendar cal)
    throws SQLException {
	checkRS ();
	return f_rs.getTimestamp (columnLabel, cal);
    } // getTimestamp (String, Calendar)

    public URL getURL (int columnIndex)
    throws SQLException {
	checkRS ();
	return f_rs.getURL (columnIndex);
    } // getURL (int)

    public URL getURL (String columnLabel)
    throws SQLException {
	checkRS ();
	return f_rs.getURL (columnLabel);
    } // getURL (String)

    /**
     * Ref, Blob, Clob and Array updaters keep the same checkRS-then-checkUpdate order as the
     * scalar updaters.
     */
    public void updateRef (int columnIndex, Ref x)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateRef (columnIndex, x);
    } // updateRef (int, Ref)

    public void updateRef (String columnLabel, Ref x)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateRef (columnLabel, x);
    } // updateRef (String, Ref)

    public void updateBlob (int columnIndex, Blob x)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateBlob (columnIndex, x);
    } // updateBlob (int, Blob)

    public void updateBlob (String columnLabel, Blob x)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateBlob (columnLabel, x);
    } // updateBlob (String, Blob)

    public void updateClob (int columnIndex, Clob x)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateClob (columnIndex, x);
    } // updateClob (int, Clob)

    public void updateClob (String columnLabel, Clob x)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateClob (columnLabel, x);
    } // updateClob (String, Clob)

    public void updateArray (int columnIndex, Array x)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateArray (columnIndex, x);
    } // updateArray (int, Array)

    public void updateArray (String columnLabel, Array x)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateArray (columnLabel, x);
    } // updateArray (String, Array)

    /**
     * The national-character, RowId and SQLXML getters are plain forwards that use the same
     * result-set guard.
     */
    public Reader getNCharacterStream (int columnIndex)
    throws SQLException {
	checkRS ();
	return f_rs.getNCharacterStream (columnIndex);
    } // getNCharacterStream (int)

    public java.sql.NClob getNClob (int columnIndex)
    throws SQLException {
	checkRS ();
	return f_rs.getNClob (columnIndex);
    } // getNClob (int)

    public String getNString (int columnIndex)
    throws SQLException {
	checkRS ();
	return f_rs.getNString (columnIndex);
    } // getNString (int)

    public java.sql.RowId getRowId (int columnIndex)
    throws SQLException {
	checkRS ();
	return f_rs.getRowId (columnIndex);
    } // getRowId (int)

    public java.sql.SQLXML getSQLXML (int columnIndex)
    throws SQLException {
	checkRS ();
	return f_rs.getSQLXML (columnIndex);
    } // getSQLXML (int)

    public Reader getNCharacterStream (String columnLabel)
    throws SQLException {
	checkRS ();
	return f_rs.getNCharacterStream (columnLabel);
    } // getNCharacterStream (String)

    public java.sql.NClob getNClob (String columnLabel)
    throws SQLException {
	checkRS ();
	return f_rs.getNClob (columnLabel);
    } // getNClob (String)

    public String getNString (String columnLabel)
    throws SQLException {
	checkRS ();
	return f_rs.getNString (columnLabel);
    } // getNString (String)

    public java.sql.RowId getRowId (String columnLabel)
    throws SQLException {
	checkRS ();
	return f_rs.getRowId (columnLabel);
    } // getRowId (String)

    public java.sql.SQLXML getSQLXML (String columnLabel)
    throws SQLException {
	checkRS ();
	return f_rs.getSQLXML (columnLabel);
    } // getSQLXML (String)

    public boolean isClosed ()
    throws SQLException {
	checkRS ();
	return f_rs.isClosed ();
    } // isClosed ()

    /**
     * The length-free and long-length stream overloads share the guards of the int-length forms,
     * and no length is checked or converted here.
     */
    public void updateAsciiStream (int columnIndex, InputStream x)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateAsciiStream (columnIndex, x);
    } // updateAsciiStream (int, InputStream)

    public void updateAsciiStream (int columnIndex, InputStream x, long length)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateAsciiStream (columnIndex, x, length);
    } // updateAsciiStream (int, InputStream, long)

    public void updateBinaryStream (int columnIndex, InputStream x)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateBinaryStream (columnIndex, x);
    } // updateBinaryStream (int, InputStream)

    public void updateBinaryStream (int columnIndex, InputStream x, long length)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateBinaryStream (columnIndex, x, length);
    } // updateBinaryStream (int, InputStream, long)

    public void updateBlob (int columnIndex, InputStream inputStream)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateBlob (columnIndex, inputStream);
    } // updateBlob (int, InputStream)

    public void updateBlob (int columnIndex, InputStream inputStream, long length)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateBlob (columnIndex, inputStream, length);
    } // updateBlob (int, InputStream, long)

    public void updateCharacterStream (int columnIndex, Reader x)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateCharacterStream (columnIndex, x);
    } // updateCharacterStream (int, Reader)

    public void updateCharacterStream (int columnIndex, Reader x, long length)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateCharacterStream (columnIndex, x, length);
    } // updateCharacterStream (int, Reader, long)

    public void updateClob (int columnIndex, Reader reader)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateClob (columnIndex, reader);
    } // updateClob (int, Reader)

    public void updateClob (int columnIndex, Reader reader, long length)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateClob (columnIndex, reader, length);
    } // updateClob (int, Reader, long)

    public void updateNCharacterStream (int columnIndex, Reader x)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateNCharacterStream (columnIndex, x);
    } // updateNCharacterStream (int, Reader)

    public void updateNCharacterStream (int columnIndex, Reader x, long length)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateNCharacterStream (columnIndex, x, length);
    } // updateNCharacterStream (int, Reader, long)

    /**
     * updateNClob accepts an NClob or a Reader, with or without a length, and each form is
     * forwarded under the same two guards.
     */
    public void updateNClob (int columnIndex, java.sql.NClob nClob)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateNClob (columnIndex, nClob);
    } // updateNClob (int, NClob)

    public void updateNClob (int columnIndex, Reader reader)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateNClob (columnIndex, reader);
    } // updateNClob (int, Reader)

    public void updateNClob (int columnIndex, Reader reader, long length)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateNClob (columnIndex, reader, length);
    } // updateNClob (int, Reader, long)

    public void updateNString (int columnIndex, String nString)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateNString (columnIndex, nString);
    } // updateNString (int, String)

    /**
     * A RowId update is a write like any other, so a read-only row set rejects it in checkUpdate.
     */
    public void updateRowId (int columnIndex, java.sql.RowId x)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateRowId (columnIndex, x);
    } // updateRowId (int, RowId)

    public void updateSQLXML (int columnIndex, java.sql.SQLXML xmlObject)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateSQLXML (columnIndex, xmlObject);
    } // updateSQLXML (int, SQLXML)

    public void updateAsciiStream (String columnLabel, InputStream x)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateAsciiStream (columnLabel, x);
    } // updateAsciiStream (String, InputStream)

    public void updateAsciiStream (String columnLabel, InputStream x, long length)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateAsciiStream (columnLabel, x, length);
    } // updateAsciiStream (String, InputStream, long)

    public void updateBinaryStream (String columnLabel, InputStream x)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateBinaryStream (columnLabel, x);
    } // updateBinaryStream (String, InputStream)

    public void updateBinaryStream (String columnLabel, InputStream x, long length)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateBinaryStream (columnLabel, x, length);
    } // updateBinaryStream (String, InputStream, long)

    public void updateBlob (String columnLabel, InputStream inputStream)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateBlob (columnLabel, inputStream);
    } // updateBlob (String, InputStream)

    public void updateBlob (String columnLabel, InputStream inputStream, long length)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateBlob (columnLabel, inputStream, length);
    } // updateBlob (String, InputStream, long)

    public void updateCharacterStream (String columnLabel, Reader reader)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateCharacterStream (columnLabel, reader);
    } // updateCharacterStream (String, Reader)

    public void updateCharacterStream (String columnLabel, Reader reader, long length)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateCharacterStream (columnLabel, reader, length);
    } // updateCharacterStream (String, Reader, long)

    public void updateClob (String columnLabel, Reader reader)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateClob (columnLabel, reader);
    } // updateClob (String, Reader)

    public void updateClob (String columnLabel, Reader reader, long length)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateClob (columnLabel, reader, length);
    } // updateClob (String, Reader, long)

    public void updateNCharacterStream (String columnLabel, Reader reader)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateNCharacterStream (columnLabel, reader);
    } // updateNCharacterStream (String, Reader)

    public void updateNCharacterStream (String columnLabel, Reader reader, long length)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateNCharacterStream (columnLabel, reader, length);
    } // updateNCharacterStream (String, Reader, long)

    public void updateNClob (String columnLabel, java.sql.NClob nClob)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateNClob (columnLabel, nClob);
    } // updateNClob (String, NClob)

    public void updateNClob (String columnLabel, Reader reader)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateNClob (columnLabel, reader);
    } // updateNClob (String, Reader)

    public void updateNClob (String columnLabel, Reader reader, long length)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateNClob (columnLabel, reader, length);
    } // updateNClob (String, Reader, long)

    /**
     * The label form of updateNString is guarded exactly like the index form above.
     */
    public void updateNString (String columnLabel, String nString)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateNString (columnLabel, nString);
    } // updateNString (String, String)

    public void updateRowId (String columnLabel, java.sql.RowId x)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateRowId (columnLabel, x);
    } // updateRowId (String, RowId)

    public void updateSQLXML (String columnLabel, java.sql.SQLXML xmlObject)
    throws SQLException {
	checkRS ();
	checkUpdate ();
	f_rs.updateSQLXML (columnLabel, xmlObject);
    } // updateSQLXML (String, SQLXML)

    /**
     * Typed getObject forwards the requested Class; the conversion, and any failure for an
     * unsupported type, come from f_rs.
     */
    public <T> T getObject (int columnIndex, Class<T> type)
    throws SQLException {
	checkRS ();
	return f_rs.getObject (columnIndex, type);
    } // getObject (int, Class)

    public <T> T getObject (String columnLabel, Class<T> type)
    throws SQLException {
	checkRS ();
	return f_rs.getObject (columnLabel, type);
    } // getObject (String, Class)

    /**
     * Package-private and outside the RowSet interface, so only code in this package can reach the
     * J204 row data. It still requires an attached result set.
     */
    RowData getRowData ()
    throws SQLException {
	checkRS ();
	return f_rs.getRowData ();
    } // getRowData ()

    // ****************************************************************
    // MISCELLANEOUS HELPERS
    // ****************************************************************

    /** <p> Checks to verify the result set is valid before data I/O. </p>
	@exception SQLException If result set is null. */

    protected final void checkRS() throws SQLException {
	// An attached result set lets the call proceed. A null one, whether before attachment or after
	// close, falls through to the throw.
	if (f_rs != null) return;
	// The message text is looked up through Fmt by key rather than written here.
	throw new SQLException(Fmt.msg("RRS_NO_RS"));
    } // checkRS

    /** <p> Checks to verify current <code>RowSet</code> is updatable. </p>
	@exception SQLException If object is read-only. */

    protected final void checkUpdate() throws SQLException {
	// A false f_ro means writable and returns at once, while true, the constructor's setting,
	// falls through to the throw.
	if (! f_ro) return;
	throw new SQLException(Fmt.msg("RRS_NO_UPDATE"));
    } // checkUpdate

} // class RowResultSet
