package com.norvivo.j204;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;

/**
 * Binary column value that may arrive spread over several input buffers; f_complete says whether a
 * new value starts at the next call.
 */
class BlobData extends ColData{
   private boolean f_complete;
   private int f_ndx = 0; //current "csr" position in byte array.
   
   // ctor
   BlobData(ItemDesc cDesc){
      super(cDesc);
      f_complete = true;//initial state
   }
   
   // return boolean indicating success
   boolean setData(InBuf buf)
   throws SQLException {
      // Column is hopefully all in 1 buffer, but not necessarily !
   
      // If we're not in the middle of an item, see about starting a new one.
      if (f_complete) {
         // Come here for a new BLOB object. We're on 1st part.
         // Half-word indicator; 0 means NULL.
         f_len = buf.getShort();
         // A zero half-word means NULL and no long length follows.
         f_isNull = (f_len == 0);
         if (!f_isNull){
            // Now the long length of the whole value.
            long wholeLen = buf.getLong();
            // The whole value is held in one byte array, so lengths outside 0 to Integer.MAX_VALUE
            // are rejected before allocating.
            if (wholeLen < 0 || wholeLen > Integer.MAX_VALUE) {
               String errMsg = Fmt.msg("J204_INTERNALERRIN", new Object[]{
                  "BlobData.setData", "length = " + wholeLen});
               throw new SQLException(errMsg, "22000", -1111);
            }
            // f_len now holds the full byte count, no longer the indicator.
            f_len = (int) wholeLen;
            f_rawBytes = new byte[f_len];//create Byte array for raw data
            f_ndx = 0;
            // Until the array is full, later calls skip the header and keep filling from f_ndx.
            f_complete = false;
            checkNullDepends();
         }
      }
   
      // Now get anything that we do not have yet (after above,
      // this could be just the leading part, whole thing except
      // for maybe an ending trailing part).
   
      if (!f_complete) {
         //as moves indefinite number of bytes each call
         f_ndx = buf.getPartialByteArray(f_rawBytes, f_ndx);
         if (f_ndx >= f_len)
            f_complete = true;
      }
      // False tells the caller to supply the next buffer and call again.
      return f_complete;
   }
   
   /**
    * A BLOB converts only to its raw bytes through toObject; every other getter throws SQLSTATE
    * 22000.
    */
   byte    toByte() 
   throws SQLException {
      String errMsg = 
       Fmt.msg("CD_ILLCONV", new Object[]{"BLOB", "byte"});
      throw new SQLException(errMsg, "22000", -1111);
   }
   
   short   toShort() 
   throws SQLException {
      String errMsg = 
       Fmt.msg("CD_ILLCONV", new Object[]{"BLOB", "short"});
      throw new SQLException(errMsg, "22000", -1111);
   }
   
   int     toInt() 
   throws SQLException {
      String errMsg = 
       Fmt.msg("CD_ILLCONV", new Object[]{"BLOB",  "int"});
      throw new SQLException(errMsg, "22000", -1111);
   }
   
   long    toLong() 
   throws SQLException {
      String errMsg = 
       Fmt.msg("CD_ILLCONV", new Object[]{"BLOB", "long"});
      throw new SQLException(errMsg, "22000", -1111);
   }
   
   float   toFloat() 
   throws SQLException {
      String errMsg =
       Fmt.msg("CD_ILLCONV", new Object[]{"BLOB", "float"});
      throw new SQLException(errMsg, "22000", -1111);
   }
   
   double  toDouble() 
   throws SQLException {
      String errMsg = 
       Fmt.msg("CD_ILLCONV", new Object[]{"BLOB", "double"});
      throw new SQLException(errMsg, "22000", -1111);
   }
   
   BigDecimal toBigDecimal() 
   throws SQLException {
      String errMsg = 
       Fmt.msg("CD_ILLCONV", new Object[]{"BLOB", "BigDecimal"});
      throw new SQLException(errMsg, "22000", -1111);
   }
   
   boolean toBoolean() 
   throws SQLException {
      String errMsg = 
       Fmt.msg("CD_ILLCONV", new Object[]{"BLOB", "boolean"});
      throw new SQLException(errMsg, "22000", -1111);
   }
   
   String  toChars() 
   throws SQLException {
      String errMsg =
       Fmt.msg("CD_ILLCONV", new Object[]{"BLOB",  "String"});
      throw new SQLException(errMsg, "22000", -1111);
   }
   
   Date toDate() 
   throws SQLException {
      String errMsg =
       Fmt.msg("CD_ILLCONV", new Object[]{"BLOB",  "Date"});
      throw new SQLException(errMsg, "22000", -1111);
   }
   
   Time toTime() 
   throws SQLException {
      String errMsg =
       Fmt.msg("CD_ILLCONV", new Object[]{"BLOB", "Time"});
      throw new SQLException(errMsg, "22000", -1111);
   }
   
   Timestamp toTimestamp() 
   throws SQLException {
      String errMsg = 
       Fmt.msg("CD_ILLCONV", new Object[]{"BLOB", "Timestamp"});
      throw new SQLException(errMsg, "22000", -1111);
   }
   
   InputStream toAsciiStream() 
   throws SQLException {
      String errMsg = 
       Fmt.msg("CD_ILLCONV", new Object[]{"BLOB", "ASCII stream"});
      throw new SQLException(errMsg, "22000", -1111);
   }
   
   InputStream toUnicodeStream() 
   throws SQLException {
      String errMsg = 
       Fmt.msg("CD_ILLCONV", new Object[]{"BLOB", "ASCII stream"});
      throw new SQLException(errMsg, "22000", -1111);
   }
   
   Object toObject() 
   throws SQLException {
      // Returns the internal array itself, so caller changes show in this column.
      return f_isNull ? null : f_rawBytes;
   }

   /** return the value in a java.io.Reader stream.
   */
  Reader toReader()
  throws SQLException{
    String errMsg =
       Fmt.msg("CD_ILLCONV", new Object[]{"BLOB", "ASCII stream"});
      throw new SQLException(errMsg, "22000", -1111);
   }
}
