/*
 * Holds one 4-byte integer column value read from a server response and converts it to the Java
 * types a result getter may ask for. setData must run first: it fills the raw bytes, the int value
 * and the null flag that every conversion reads. A null value yields zero, false or null from the
 * numeric and object conversions, while date, time, stream and reader conversions always throw
 * SQLException with state 22000.
 */
package com.norvivo.j204;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;

/**
 * data item - int
**/
class IntData extends ColData { 

    private static final int LEN = 4;
    
    private int f_data;
    
    /** Constructor */
	IntData(ItemDesc idesc) {
		super(idesc);
	}
	
	/**
	 * Reads a 2-byte length where 0 means SQL NULL; otherwise it keeps the raw bytes and decodes a
	 * big-endian int, and it always reports true.
	 */
	boolean setData(InBuf buf) throws SQLException {
        f_len = buf.getShort();
		f_isNull = (f_len == 0);
        if (!f_isNull) {
        	// getByteArrayAt copies from the cursor without moving it, so the following getInt
        	// reads the same first 4 bytes and advances the cursor by 4.
        	f_rawBytes=buf.getByteArrayAt(f_len);
			f_data = buf.getInt();
			checkNullDepends();
		}
        return true;
    }

//CONVERSIONS

	byte toByte() throws SQLException {
        // Keeps only the low 8 bits, e.g. 300 (0x12C) becomes 44 (0x2C); toShort likewise keeps
        // the low 16 bits.
        return f_isNull ? (byte)0 : new Integer(f_data).byteValue();
    }
    short toShort() throws SQLException {
        return f_isNull ? (short)0 : new Integer(f_data).shortValue();
    }
    int toInt() throws SQLException {
        return f_isNull ? 0 : f_data;
    }
    long toLong() throws SQLException {
        return f_isNull ? 0L : f_data;
    }
    float toFloat() throws SQLException {
        return f_isNull ? 0f :  f_data;
    }
    double toDouble() throws SQLException {
        return f_isNull ? 0.0 :  f_data;
    }
	BigDecimal toBigDecimal() throws SQLException {
		// Going through double is exact here because every int value fits in a double's 53-bit
		// mantissa.
		try { return f_isNull ? null :  new BigDecimal((double) f_data); }
		catch (Exception e) { 
			throw new SQLException(Fmt.msg("CD_BADCONV",new Object[] {"INTEGER", 
					"BigDecimal"}),"22000",-1111); }
	} 
	boolean toBoolean() throws SQLException {
        return f_isNull ? false : f_data != 0 ; 
    }

    String toChars() {
        return f_isNull ? null : Integer.toString(f_data);
    }
	Date toDate() throws SQLException {
        throw new SQLException(Fmt.msg("CD_ILLCONV",new Object[] {"INTEGER", 
				"Date"}),"22000",-1111);
    }
    Time toTime() throws SQLException {
        throw new SQLException(Fmt.msg("CD_ILLCONV",new Object[] {"INTEGER", 
				"Time"}),"22000",-1111);
    }
    Timestamp toTimestamp() throws SQLException {
        throw new SQLException(Fmt.msg("CD_ILLCONV",new Object[] {"INTEGER", 
				"Timestamp"}),"22000",-1111);
    }
    InputStream toAsciiStream() throws SQLException {
        throw new SQLException(Fmt.msg("CD_ILLCONV",new Object[] {"INTEGER", 
				"ASCII InputStream"}),"22000",-1111);
    }
    InputStream toUnicodeStream() throws SQLException {
        throw new SQLException(Fmt.msg("CD_ILLCONV",new Object[] {"INTEGER", 
				"Unicode InputStream"}),"22000",-1111);
    }
    Object toObject() throws SQLException {
        return f_isNull ? null : new Integer(f_data);
    }

	Reader toReader() throws SQLException {
        throw new SQLException(Fmt.msg("CD_ILLCONV",new Object[] {"INTEGER", 
				"Reader"}),"22000",-1111);
    }

  
}
