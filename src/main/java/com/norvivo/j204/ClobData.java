/*
 * Holds one CLOB column value read from an InBuf and turns its raw bytes into strings, streams or
 * a reader. A value can arrive over several setData calls. f_complete is the state shared between
 * these calls: when true, the next call reads a new length header; when false, it keeps filling
 * f_rawBytes from f_ndx. Text conversions decode with Env.encS(). Numeric, boolean and date/time
 * conversions always throw SQLException.
 */
package com.norvivo.j204;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;

/////////////////////////////////////////////////////////////////////////////
// class ClobData
//
//  Handles CLOB data.
//
class ClobData extends ColData {
    /**
     * Besides marking a finished value, this flag decides whether the next setData starts a new
     * value or continues the current one.
     */
    private boolean f_complete;       //  true if the entire BYTE data has been picked up
    /**
     * Reset to 0 for each new value and replaced by the index that getPartialByteArray returns.
     */
    private int     f_ndx       = 0;  //  index for fetching bytes



    //-----------------------------------------------------------------------
    // ClobData()
    //
    //  Constructor.
    //
    ClobData(ItemDesc cDesc)
    {
        super(cDesc);
        // Starting as complete makes the first setData call read a length header instead of
        // continuing a fragment.
        f_complete = true;
    }


    //-----------------------------------------------------------------------
    // setData()
    //
    //  Read in the data from the InBuf.
    //
    //  Returns whether the value has been completely read in.
    //
    boolean setData(InBuf in) throws SQLException
    {
        if (f_complete) {
	    // Get the column length
	    f_len = in.getShort();
	    // A zero short length means null; any other short is only an indicator, and the real
	    // length follows as a long (for example a nonzero short, then 5000, gives a 5000-byte
	    // buffer).
	    f_isNull = (f_len == 0);
	    if (!f_isNull) {
		f_len = (int) in.getLong();
		f_rawBytes = new byte [f_len];
		f_ndx = 0;
		f_complete = false;
		// This may set the value null or dependent from the descriptor's null indicator, but the
		// bytes are still read so the input stays in step.
		checkNullDepends();
	    }
	}

	// This also runs in the same call right after a header, so a short value can finish in one
	// call, while a long one returns false and later calls resume at f_ndx.
	if (!f_complete) {
	    f_ndx = in.getPartialByteArray(f_rawBytes, f_ndx);
	    if (f_ndx >= f_len)
	         f_complete = true;
	}
	// A null value returns true at once because no bytes follow its zero length.
	return f_complete;
    }



    //-----------------------------------------------------------------------
    //  toXXXX() methods
    //
    byte toByte() throws SQLException
    {
	    // Every numeric, boolean and date/time conversion is refused the same way, with SQLState
	    // 22000 and a message naming CLOB and the target type.
	    String msg = Fmt.msg("CD_ILLCONV", new Object[] {"CLOB", "byte"});
	    throw new SQLException(msg, "22000", -1111);
    }
    short toShort() throws SQLException
    {
	    String msg = Fmt.msg("CD_ILLCONV", new Object[] {"CLOB", "short"});
	    throw new SQLException(msg, "22000", -1111);
    }
    int toInt() throws SQLException
    {
	    String msg = Fmt.msg("CD_ILLCONV", new Object[] {"CLOB", "int"});
	    throw new SQLException(msg, "22000", -1111);
    }
    long toLong() throws SQLException
    {
	    String msg = Fmt.msg("CD_ILLCONV", new Object[] {"CLOB", "long"});
	    throw new SQLException(msg, "22000", -1111);
    }
    float toFloat() throws SQLException
    {
	    String msg = Fmt.msg("CD_ILLCONV", new Object[] {"CLOB", "float"});
	    throw new SQLException(msg, "22000", -1111);
    }
    double toDouble() throws SQLException
    {
	    String msg = Fmt.msg("CD_ILLCONV", new Object[] {"CLOB", "double"});
	    throw new SQLException(msg, "22000", -1111);
    }
    BigDecimal toBigDecimal() throws SQLException
    {
	    String msg = Fmt.msg("CD_ILLCONV", new Object[] {"CLOB", "BigDecimal"});
	    throw new SQLException(msg, "22000", -1111);
    }
    boolean toBoolean() throws SQLException
    {
	    String msg = Fmt.msg("CD_ILLCONV", new Object[] {"CLOB", "boolean"});
	    throw new SQLException(msg, "22000", -1111);
    }
    String toChars()
    {
	    if (f_isNull)
	        return null;
	    try {
		 int maxLen = f_cDesc.getMaxReturnSize();
		 // A limit of zero or less means no limit; for example, a limit of 100 with 250 raw bytes
		 // decodes only the first 100 bytes.
		 if ((maxLen > 0) && (f_rawBytes.length > maxLen)) {
		     return new String(f_rawBytes, 0, maxLen, Env.encS());
		 }
		 else {
		     return new String(f_rawBytes, Env.encS());
		 }
	    }
	    catch (Exception e) {
		    return null;   //  should not occur (encoding exception)
	    }
    }
    Date toDate() throws SQLException
    {
	    String msg = Fmt.msg("CD_ILLCONV", new Object[] {"CLOB", "Date"});
	    throw new SQLException(msg, "22000", -1111);
    }
    Time toTime() throws SQLException
    {
	    String msg = Fmt.msg("CD_ILLCONV", new Object[] {"CLOB", "Time"});
	    throw new SQLException(msg, "22000", -1111);
    }
    Timestamp toTimestamp() throws SQLException
    {
	    String msg = Fmt.msg("CD_ILLCONV", new Object[] {"CLOB", "Timestamp"});
	    throw new SQLException(msg, "22000", -1111);
    }
    InputStream toAsciiStream() throws SQLException
    {
	    if (f_isNull)
	        return null;
	    try {
		// The bytes are decoded to a String and then encoded as US-ASCII, which replaces
		// characters outside ASCII with '?'.
		String tmp = new String(f_rawBytes, Env.encS());
		return new ByteArrayInputStream(tmp.getBytes("US-ASCII"));
	    }
	    catch (UnsupportedEncodingException e) {
		String msg = Fmt.msg("J204_INTERNALERRIN", new Object[] {"ClobData.toAsciiStream", 
							Fmt.msg("CD_REASON_ENC")});
		throw new SQLException(msg, "22000", -1111);
	    }
    }
    InputStream toUnicodeStream() throws SQLException
    {
	    if (f_isNull)
	        return null;
	    try {
		String tmp = new String(f_rawBytes, Env.encS());
		return new ByteArrayInputStream(tmp.getBytes("UTF-8"));
	    }
	    catch (UnsupportedEncodingException e) {
		String msg = Fmt.msg("J204_INTERNALERRIN", new Object[] {"ClobData.toUnicodeStream", 
							Fmt.msg("CD_REASON_ENC")});
		throw new SQLException(msg, "22000", -1111);
	    }
    }
    Reader toReader() throws SQLException {
	    if (f_isNull)
	        return null;
	    try {
		String tmp = new String(f_rawBytes, Env.encS());
		// Encoding to UTF-16 writes a byte order mark, which the UTF-16 reader uses and consumes,
		// so the reader returns the same characters as the String.
		InputStream in = new ByteArrayInputStream(tmp.getBytes("UTF-16"));
		return new InputStreamReader(in, "UTF-16");
	    }
	    catch (UnsupportedEncodingException e) {
		String msg = Fmt.msg("J204_INTERNALERRIN", new Object[] {"ClobData.toUnicodeStream", 
							Fmt.msg("CD_REASON_ENC")});
		throw new SQLException(msg, "22000", -1111);
	    }
    }
    Object toObject() throws SQLException
    {
        // Unlike toChars, this decodes through InBuf.bytesToString and applies no max return size.
        return f_isNull ? null : InBuf.bytesToString(f_rawBytes);
    }





}  //  ClobData
