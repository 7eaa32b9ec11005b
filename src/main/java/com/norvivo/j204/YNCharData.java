/*
 * Decodes a length-prefixed character field into one of "YES", "NO" or the descriptor's unknown
 * value, then serves that text through the JDBC-style getters. setData must run first, because
 * every getter reads the f_data it fills. toByte maps the text to 0, 1 or 2, and the other numeric
 * getters widen that byte. Conversions that have no meaning for a yes/no value throw SQLException
 * with state 22000 and code -1111.
 */
package com.norvivo.j204;

import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;

/* This one is like CharData but knows that the only possible values are "YES", "NO", */
/* and the descriptor's unknown value */
class YNCharData extends CharData
{
  YNCharData ( ItemDesc desc )
  {
    super ( desc );
  }

  /**
   * Reads a two-byte length and then that many characters: "0" becomes "NO", "1" becomes "YES",
   * and any other text, or a length of zero, becomes the descriptor's unknown value; it always
   * returns true.
   */
  boolean setData ( InBuf buf ) throws SQLException
  {
    short charBytes = buf.getShort();
    f_isNull = false;

    // A zero length skips checkNullDepends and leaves f_rawBytes as it was.
    if ( charBytes == 0 )
      f_data = f_cDesc.unknownVal();
    else
      {
        // The raw bytes are captured before getString consumes the characters, so f_rawBytes
        // covers the full field length charBytes.
        f_rawBytes = buf.getByteArrayAt ( charBytes );
        String s = buf.getString( charBytes );
        if ( s.equals("0") )      f_data = "NO";
        else if ( s.equals("1") ) f_data = "YES";
        else                      f_data = f_cDesc.unknownVal();
	checkNullDepends();
      }
    return ( true );
  }

  // -------------------------------------------------------------------------

  byte toByte() throws SQLException
  {
    // Any value other than "YES" or "NO", such as the unknown value, maps to 2, so toInt on an
    // unknown field yields 2 rather than throwing.
    if ( f_data.equals ( "NO" ) )       return ( (byte) 0 );
    else if ( f_data.equals ( "YES" ) ) return ( (byte) 1 );
    return ( (byte) 2 );
  }
  short  toShort()      throws SQLException                    { return ( this.toByte() ); }
  int    toInt()        throws SQLException		    { return ( this.toByte() ); }
  long   toLong()       throws SQLException		    { return ( this.toByte() ); }
  float  toFloat()      throws SQLException		    { return ( this.toByte() ); }
  double toDouble()     throws SQLException		    { return ( this.toByte() ); }

  BigDecimal toBigDecimal()
    throws SQLException
  {
    String msg = Fmt.msg("CD_BADCONV", new Object[] {"CHAR", "BigDecimal"} );
    throw new SQLException (msg, "22000", -1111 );
  }

  boolean toBoolean() throws SQLException
  {
    // Unlike toByte, an unknown value has no boolean form, so it throws instead of returning.
    if ( f_data.equals ( "NO" ) )       return ( false );
    else if ( f_data.equals ( "YES" ) ) return ( true );

    String msg = Fmt.msg("CD_BADCONV", new Object[] {"CHAR", "boolean"} );
    throw new SQLException (msg, "22000", -1111 );
  }


  Date toDate()
    throws SQLException
  {
    String msg = Fmt.msg("CD_BADCONV", new Object[] {"CHAR", "Date"} );
    throw new SQLException (msg, "22000", -1111 );
  }

  Time  toTime()
    throws SQLException
  {
    String msg = Fmt.msg("CD_BADCONV", new Object[] {"CHAR", "Time"} );
    throw new SQLException (msg, "22000", -1111 );
  }

  Timestamp toTimestamp()
    throws SQLException
  {
    String msg = Fmt.msg("CD_BADCONV", new Object[] {"CHAR", "Timestamp"} );
    throw new SQLException (msg, "22000", -1111 );
  }

  InputStream toAsciiStream() throws SQLException
  {
    String msg = Fmt.msg("J204_INTERNALERRIN", new Object[] {"CharData.toAsciiStream",
                                                     Fmt.msg("CD_REASON_ENC") } );
    throw new SQLException (msg, "22000", -1111 );
  }

  InputStream toUnicodeStream() throws SQLException
  {
    String msg = Fmt.msg("J204_INTERNALERRIN", new Object[] {"CharData.toUnicodeStream",
                                                     Fmt.msg("CD_REASON_ENC") } );
    throw new SQLException (msg, "22000", -1111 );
  }

  Object toObject() throws SQLException
  {
    // Returns the decoded text rather than a number, so callers see "YES" or "NO".
    return ( f_isNull ? null : f_data );
  }
  java.io.Reader toReader () throws SQLException
    {
      return ( f_isNull ? null :
	       new java.io.StringReader (f_data)
	       );
    }
}
