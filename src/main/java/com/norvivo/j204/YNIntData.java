package com.norvivo.j204;

import java.sql.SQLException;

/* This one reads an integer from the buffer but knows that the only possible */
/* values are "YES", "NO", and the descriptor's unknown value. */
/* We inherit from YNCharData rather than IntData, which represents 0 as integer. */
class YNIntData extends YNCharData
{
  YNIntData ( ItemDesc desc )
  {
    super ( desc );
  }

  boolean setData ( InBuf buf ) throws SQLException
  {
    short charBytes = buf.getShort();
    f_isNull = false;

    if ( charBytes == 0 )
      f_data = f_cDesc.unknownVal();
    else
      {
        f_rawBytes = buf.getByteArrayAt ( charBytes );
        // The value is read as an integer, but f_data stays one of the strings "NO", "YES" or the
        // unknown value, the same as in YNCharData.
        int val = buf.getInt();
        switch ( val )
          {
            case ( 0 ) : f_data = "NO"; break;
            case ( 1 ) : f_data = "YES"; break;
            default    : f_data = f_cDesc.unknownVal(); break;
          }
        // Only a value that was actually read goes through checkNullDepends; a zero length skips
        // it.
        checkNullDepends();
      }
    return ( true );
  }
}
