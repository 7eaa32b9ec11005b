/*
 * Holds one DECIMAL column value received in packed form. setData decodes it once into a
 * BigDecimal, and the later conversions read that BigDecimal. setData reads a short length, where
 * zero means null, keeps the raw bytes and decodes them with the descriptor's scale. Numeric
 * conversions narrow the BigDecimal by Java's rules and return 0, false or null for a null value.
 * Date, time, stream and reader conversions throw SQLException.
 */
package com.norvivo.j204;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;

/////////////////////////////////////////////////////////////////////////////
// class DecData
//
//  Represents the data for DECIMAL values (received in packed form).
//
class DecData extends ColData {
    private BigDecimal f_data;  //  decoded includes sign and decimal position

    //-----------------------------------------------------------------------
    // DecData()
    //
    //  Constructor.
    //
    DecData(ItemDesc cDesc)
    {
        super(cDesc);
    }


    //-----------------------------------------------------------------------
    // setData()
    //
    //  Read in the data from the InBuf.  For most data it's all in one I/O
    //  block but BLOB data can take multiple reads.
    //
    //  Returns true (we always have the whole value).
    //
    boolean setData(InBuf in) throws SQLException
    {
        f_len = in.getShort();
        f_isNull = (f_len == 0);
	if (!f_isNull) {
            // The raw packed bytes are kept so that the inherited toBytes and toBinaryStream can
            // return them.
            f_rawBytes = in.getByteArrayAt(f_len);
            int scale = f_cDesc.scale();
	    f_data = new BigDecimal(in.getPacked(f_len, scale));
	    f_data.setScale(scale);
	    checkNullDepends();
	}
        // The whole packed value comes in one read, so unlike CLOB data there is never a partial
        // state to resume.
        return true;
    }


    //-----------------------------------------------------------------------
    //  toXXXX() methods
    //
    byte  toByte()             throws SQLException { return f_isNull?0:f_data.byteValue(); }
    /**
     * Narrowing keeps only the low-order bits; for example, 70000 becomes 4464 as a short.
     */
    short toShort()            throws SQLException { return f_isNull?0:f_data.shortValue(); }
    /**
     * The fractional part is discarded, so 12.75 gives 12.
     */
    int   toInt()              throws SQLException { return f_isNull?0:f_data.intValue(); }
    long  toLong()             throws SQLException { return f_isNull?0:f_data.longValue(); }
    float toFloat()            throws SQLException { return f_isNull?(float) 0.0:f_data.floatValue(); }
    double toDouble()          throws SQLException { return f_isNull?0.0:f_data.doubleValue(); }
    BigDecimal toBigDecimal()  throws SQLException { return f_isNull?null:f_data; }
    /**
     * Any nonzero value counts as true; for example, 0.01 gives true.
     */
    boolean toBoolean()        throws SQLException { return f_isNull?false:(f_data.doubleValue() != 0.0?true:false); }
    String toChars()           { return f_isNull?null:f_data.toString(); }
    Date toDate()              throws SQLException {
	    String msg = Fmt.msg("CD_ILLCONV", new Object[] {"DECIMAL", "Date"});
	    throw new SQLException(msg, "22000", -1111);
    }
    Time toTime()              throws SQLException {
	    String msg = Fmt.msg("CD_ILLCONV", new Object[] {"DECIMAL", "Time"});
	    throw new SQLException(msg, "22000", -1111);
    }
    Timestamp toTimestamp()    throws SQLException {
	    String msg = Fmt.msg("CD_ILLCONV", new Object[] {"DECIMAL", "Timestamp"});
	    throw new SQLException(msg, "22000", -1111);
    }
    InputStream toAsciiStream() throws SQLException {
	    String msg = Fmt.msg("CD_ILLCONV", new Object[] {"DECIMAL", "ASCII InputStream"});
	    throw new SQLException(msg, "22000", -1111);
	}
    InputStream toUnicodeStream() throws SQLException {
	    String msg = Fmt.msg("CD_ILLCONV", new Object[] {"DECIMAL", "Unicode InputStream"});
	    throw new SQLException(msg, "22000", -1111);
    }
    Reader toReader() throws SQLException {
	    String msg = Fmt.msg("CD_ILLCONV", new Object[] {"DECIMAL", "Reader"});
	    throw new SQLException(msg, "22000", -1111);
    }
    /**
     * Returns the same BigDecimal instance that toBigDecimal returns.
     */
    Object toObject() throws SQLException { return f_isNull?null:f_data; }



}  //  DecData
