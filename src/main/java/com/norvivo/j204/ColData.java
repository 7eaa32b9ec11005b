package com.norvivo.j204;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;

/////////////////////////////////////////////////////////////////////////////
// CLASS ColData
//
//  Abstract class representing the data for a column, item or parameter.
//
abstract class ColData {
    //-----------------------------------------------------------------------
    // Fields
    //
    protected ItemDesc f_cDesc;         //  descriptor for this column
    protected int      f_len;           //  length of data
    protected byte[]   f_rawBytes;      //  original bytes for data
    protected boolean  f_isNull;        //  true if this column is null (no value)
    /**
     * Set by checkNullDepends() when nullInd is 3.
     */
    protected boolean  f_isDependent;   //  true if this column is dependent on another

    //-----------------------------------------------------------------------
    // ColData()
    //
    //  Constructor.
    //
    ColData(ItemDesc cDesc)
    {
        f_cDesc = cDesc;
	// Columns start as null until setData reads a value.
	f_isNull = true;
    }


    //-----------------------------------------------------------------------
    // ColData()
    //
    //  Empty constructor.
    //
    ColData() { }


    //-----------------------------------------------------------------------
    // desc()
    //
    //  Get the ItemDesc for this ColData.
    //
    final ItemDesc desc()
    {
        return f_cDesc;
    }


    //-----------------------------------------------------------------------
    // isNull()
    //
    //  Return true if this column contains 'null' (no value).
    //
    final boolean isNull()
    {
	return f_isNull;
    }


    //-----------------------------------------------------------------------
    // isDependent()
    //
    //  Return true if this column contains a value that varies dependent on
    //  some other value.
    //
    final boolean isDependent()
    {
	return f_isDependent;
    }


    //-----------------------------------------------------------------------
    //  checkNullDepends()
    //
    //  Use the nullInd flag to determine if the data is NULL and
    //  whether it is dependent on some other value.
    //
    final void checkNullDepends() throws SQLException
    {
	// nullInd 1 means not null, 2 forces null, 3 marks the value as dependent; any other value
	// throws.
	switch (f_cDesc.nullInd()) {
	case ItemDesc.NIND_DATA:
	    f_isDependent = false;
	    break;

	case ItemDesc.NIND_ALWAYS:
	    f_isNull = true;
	    f_isDependent = false;
	    break;

	case ItemDesc.NIND_IFNOT:
	    f_isDependent = true;
	    break;

	default:
	    throw new SQLException(Fmt.msg("CD_BADNULLIND", "checkNullDepends"));
	}
    }


    //-----------------------------------------------------------------------
    // setNull
    //
    //  Set the value to 'null'
    //
    final void setNull()
    {
	f_isNull = true;
    }


    //-----------------------------------------------------------------------
    // setData()
    //
    //  Read in the data from the InBuf.  For most data it's all in one I/O
    //  block but BLOB data can take multiple reads.
    //
    //  Returns whether the value has been completely read in.
    //
    abstract boolean setData(InBuf in) throws SQLException;


    //-----------------------------------------------------------------------
    //  toXXXX() methods
    //
    //  These convert the data to each supported type.
    //
    byte[]       toBytes() { return f_isNull?null:f_rawBytes; }
    InputStream  toBinaryStream()
    {
	    // Each call returns a new stream over the same array; the bytes are not copied.
	    return f_isNull?null:new ByteArrayInputStream(f_rawBytes);
    }

    abstract byte       toByte()              throws SQLException;
    abstract short      toShort()             throws SQLException;
    abstract int        toInt()               throws SQLException;
    abstract long       toLong()              throws SQLException;
    abstract float      toFloat()             throws SQLException;
    abstract double     toDouble()            throws SQLException;
    abstract BigDecimal toBigDecimal()        throws SQLException;
    abstract boolean    toBoolean()           throws SQLException;
    abstract String     toChars()             throws SQLException;
    abstract Date       toDate()              throws SQLException;
    abstract Time       toTime()              throws SQLException;
    abstract Timestamp  toTimestamp()         throws SQLException;
    abstract InputStream toAsciiStream()      throws SQLException;
    abstract InputStream toUnicodeStream()    throws SQLException;
    abstract Object     toObject()            throws SQLException;
    abstract Reader     toReader()            throws SQLException;
}
