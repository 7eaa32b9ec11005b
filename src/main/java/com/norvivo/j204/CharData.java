/*
 * Holds one character column value read from an InBuf and converts it on request to the JDBC
 * types. setData must run first: it reads a short length, where 0 means NULL, then the raw bytes
 * and the text. Every conversion checks f_isNull before touching f_data. Primitive conversions
 * give 0 for NULL, and object ones give null. A parse failure becomes an SQLException with
 * SQLState 22000 and code -1111.
 */
package com.norvivo.j204;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;

class CharData extends ColData{
   protected String f_data;
   
   CharData(ItemDesc cDesc){
      super(cDesc);
   }
   
   /** Set the contents of this column from the incoming data buffer.
   * @return true if data was set (always the case for char types).
   */
   boolean setData(InBuf buf)
   throws SQLException {
      // Half-word indicator is length; 0 means NULL.
      f_len = buf.getShort();
      // A zero length skips the reads, so f_data keeps any earlier value; this is why each toX
      // method tests f_isNull rather than f_data.
      f_isNull = (f_len == 0);
      if (!f_isNull){
         //Set Raw data for later reloads and text for regular getX
         //  calls.
         f_rawBytes = buf.getByteArrayAt(f_len);
         f_data = buf.getString(f_len);
         checkNullDepends();
      }
      return true;//marks complete
   }
   
   byte    toByte() 
   throws SQLException {
      try {
         // Out-of-range or padded text such as "300" or " 5" fails Byte.parseByte and is reported
         // as CD_BADCONV.
         return (f_isNull ? (byte)0 : Byte.parseByte(f_data));
      } catch(NumberFormatException e) {
         String errMsg = Fmt.msg("CD_BADCONV", new Object[]{"CHAR", "byte"});
         throw new SQLException(errMsg, "22000", -1111);
      }
   }
   
   short   toShort() 
   throws SQLException {
      try {
         return (f_isNull ? 0 : Short.parseShort(f_data));
      } catch(NumberFormatException e) {
         String errMsg = Fmt.msg("CD_BADCONV", new Object[]{"CHAR", "short"});
         throw new SQLException(errMsg, "22000", -1111);
      }
   }
   
   /** @exception  SQLException if the text is not an integer, e.g. "5.6"
   */
   int     toInt() 
   throws SQLException {
      try {
         return f_isNull ? 0 : Integer.parseInt(f_data);
      } catch(NumberFormatException e) {
         String errMsg = 
               Fmt.msg("CD_BADCONV", new Object[]{"CHAR", "int"});
         throw new SQLException(errMsg, "22000", -1111);
      }
   }
   
   long    toLong() 
   throws SQLException {
      try {
         // Long.parseLong takes no decimal point or exponent, so "1E3" is a conversion error, not
         // 1000.
         return (f_isNull ? 0 : Long.parseLong(f_data));
      } catch(NumberFormatException e) {
         String errMsg = Fmt.msg("CD_BADCONV", new Object[]{"CHAR", "long"});
         throw new SQLException(errMsg, "22000", -1111);
      }
   }
   
   float   toFloat() 
   throws SQLException {
      try {
         // Unlike the integer parsers, Float.parseFloat ignores leading and trailing blanks, so "
         // 2.5 " converts while " 2" fails in toInt.
         return (f_isNull ? 0 : Float.parseFloat(f_data));
      } catch(NumberFormatException e) {
         String errMsg = Fmt.msg("CD_BADCONV", new Object[]{"CHAR", "float"});
         throw new SQLException(errMsg, "22000", -1111);
      }
   }
   
   double  toDouble() 
   throws SQLException {
      try {
         return (f_isNull ? 0 : Double.parseDouble(f_data));
      } catch(NumberFormatException e) {
         String errMsg = 
            Fmt.msg("CD_BADCONV", new Object[]{"CHAR", "double"});
         throw new SQLException(errMsg, "22000", -1111);
      }
   }
   
   BigDecimal toBigDecimal() 
   throws SQLException {
         try {
            // new BigDecimal does not trim, so "12 " fails. The broad catch turns that, or any
            // other failure, into CD_BADCONV.
            return (f_isNull ? null : new BigDecimal(f_data));
      } catch(Exception e) {
         String errMsg =
               Fmt.msg("CD_BADCONV", new Object[]{"CHAR",  "BigDecimal"});
         throw new SQLException(errMsg, "22000", -1111);
      } 
   }
   
   /** @return true if the trimmed text is 'true' (any case), else false.
   */
   boolean toBoolean() 
   throws SQLException {
      // Never throws: text such as "1" or "Y" reads as false, and so does NULL.
      return (!f_isNull && f_data.trim().equalsIgnoreCase("true"));
   }
   
   /** @return the column data, never a conversion error.
   * If MaxReturnSize is set and the value is longer, the value
   * is truncated to that size.
   */
   String  toChars() {
      int maxSize = 0;
      if (f_isNull) return null;
      // A size of 0 or less means no limit. With a size of 3, "ABCDEF" becomes "ABC", while "AB"
      // is returned whole.
      maxSize = f_cDesc.getMaxReturnSize();
      if (maxSize > 0){// if not <= 0
         if (f_data.length() > maxSize)
            return f_data.substring(0, maxSize);
      }
      return f_data;
   }
   
   Date    toDate() 
   throws SQLException {
      try {
         // Date.valueOf needs the hyphenated year-month-day form, so text with slashes or a time
         // part fails as CD_BADCONV.
         return f_isNull ? null : Date.valueOf(f_data);
      } catch(Exception e) {
         String errMsg = Fmt.msg("CD_BADCONV", new Object[]{"CHAR", "Date"});
         throw new SQLException(errMsg, "22000", -1111);
      } 
   }
   
   Time    toTime() 
   throws SQLException {
      try {
         // Time.valueOf needs hh:mm:ss exactly, so fractional seconds or a date part fail.
         return f_isNull ? null : Time.valueOf(f_data);
      } catch(Exception e) {
         String errMsg = Fmt.msg("CD_BADCONV", new Object[]{"CHAR", "Time"});
         throw new SQLException(errMsg, "22000", -1111);
      } 
   }
   
   Timestamp toTimestamp() 
   throws SQLException {
      //Timestamp requires full format.
      try {
         // Only IllegalArgumentException is mapped here, unlike the catch of any Exception in
         // toDate and toTime.
         return f_isNull ? null : Timestamp.valueOf(f_data);
      } catch(IllegalArgumentException e) {
         String errMsg =  Fmt.msg("CD_BADCONV", new Object[]{"CHAR", "Timestamp"});
         throw new SQLException(errMsg, "22000", -1111);
      }
   }
   
   InputStream toAsciiStream() 
   throws SQLException {
      if (f_isNull) return null;
      try {
         // Characters outside ASCII come out as '?', since String.getBytes replaces what the
         // charset cannot map.
         return new ByteArrayInputStream(f_data.getBytes("ASCII"));
      } catch(UnsupportedEncodingException e) {
         //Encoding error
         String errMsg = Fmt.msg("J204_INTERNALERRIN", new Object[]{
            "CharData.toAsciiStream",
            Fmt.msg("CD_REASON_ENC")});
         throw new SQLException(errMsg, "22000", -1111);
      }
   }
   
   InputStream toUnicodeStream() 
   throws SQLException {
      if (f_isNull) return null;
      try {
         // Each call makes a new stream over the UTF-8 bytes, so a non-ASCII character such as 'é'
         // takes two bytes.
         return new ByteArrayInputStream(f_data.getBytes("UTF-8"));
      }catch(UnsupportedEncodingException e) {
         //Encoding error
         String errMsg = Fmt.msg("J204_INTERNALERRIN", new Object[]{
            "CharData.toUnicodeStream",
            Fmt.msg("CD_REASON_ENC")});
         throw new SQLException(errMsg, "22000", -1111);
      }   
   }
   
   Object toObject() 
   throws SQLException {
      return f_isNull ? null : f_data; // could be "" for empty field...
   }

   /** return the value in a java.io.Reader stream.
   */
  Reader toReader()
  throws SQLException{
    // Each call makes a new reader, so repeated calls each start at the first character.
    return f_isNull ? null : new StringReader(f_data);
  }
}
