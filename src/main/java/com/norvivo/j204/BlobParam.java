package com.norvivo.j204;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.sql.SQLException;

/**
 * BLOB input parameter from a byte array, String or InputStream, written over as many output
 * buffers as needed.
 */
final class BlobParam extends InParam{
   private byte[] f_data;
   private InputStream f_stream;
   private boolean f_complete;
   private int     f_ndx = 0;//current "csr" position in byte array
   
   BlobParam(Object obj)
   throws SQLException {
      super(ItemDesc.CTYP_BLOB, (obj == null));
      f_complete = true;
      if (obj == null){
         return;
      }
   
      // should be byte[] or String. Get the array size.
      String className = obj.getClass().getName();
      if (className.equals("[B")) {// Byte array
         int len = Array.getLength(obj);
         // Copy rather than reference the caller's array, so later
         // changes to it don't affect this parameter.
         f_data = new byte[len];
         System.arraycopy(obj, 0, f_data, 0, len);
      } else if (className.equals("java.lang.String")){
         // Uses the platform default charset, so the byte count depends on the JVM.
         f_data = ((String)obj).getBytes();
      } else {
         throw new SQLException(Fmt.msg("PST_BADTYPE",
                                  new Object[]{className,"BLOB"}));
      }
   
      // get overall length;
      f_len = f_data.length;
   }
   
   BlobParam(InputStream stream, int len)
   throws SQLException {
      super(ItemDesc.CTYP_BLOB, (stream == null));
      f_complete = true;
      if (stream == null){
         return;
      }
      // set up things for the put.
      f_stream = stream;
      // len is trusted as the stream length; a shorter stream fails in putData.
      f_len = len;
   }
   
   // Ctor for null values
   BlobParam(){
      super(ItemDesc.CTYP_BLOB, true);
      f_len = 0;
      f_complete = true;
   }
   
   boolean putData( OutBuf buf)
   throws SQLException{
      if (f_complete) {
         // if data is null, put a zero half-word
         if (f_isNull) {
            if (! buf.isRoomForData(2)) {
               return false;
            }
            buf.put((short)0);
         } else {
   
            // Need half for type, plus full for length.
            if (! buf.isRoomForData(10)) {
               return false;
            }
            buf.put(DATALEN_LOBDATA);
   
            // Write the long (8 byte) length.
            buf.put((long)f_len);
            // From here on each call writes the next slice until f_ndx reaches f_len.
            f_ndx = 0;
            f_complete = false;
         }
      }
   
      if (f_data != null) {
         if (! f_complete) {
            int remainLen = f_len - f_ndx;
            // buf.put may write only part of the remainder; the count returned advances f_ndx.
            int dataLen = buf.put(f_data, f_ndx,remainLen);
            f_ndx += dataLen;
            if (f_ndx >= f_len) f_complete = true;
         }
      } else if (f_stream != null) {
         // Similar to for data from byte array.
         if (! f_complete) {
            int remainLen = f_len - f_ndx;
            int dataLen = buf.put(f_stream, remainLen);
            f_ndx += Math.max(dataLen, 0);
            // A negative count means the stream ended before len bytes.
            if ((dataLen < 0) || (f_ndx >= f_len)) {
               // Finished, maybe short.
               try {
                  f_stream.close();
               } catch (IOException e) {
                  throw new SQLException(Fmt.msg("J204_IOEX",
                                                  new Object[]{"InParam.putData",
                                                  e.getMessage()}));
               }
               f_complete = true;
               // The header already announced len bytes, so a short stream cannot be sent.
               if (dataLen < 0)
                  throw new SQLException(Fmt.msg("PST_SHORTSTREAM",
                                                  new Object[]{new Integer(f_ndx), new Integer(f_len)}));
            }
         }
      }
   
      // False means call again with a fresh buffer to send the rest.
      return f_complete;
   }
   
   void  dump(int paramNo){
      // what to put for the usable printable representation
      String outData = " ";
      // --- Handle the supported data types for big object. ---
      if (f_data != null) {
         outData = J204Log.toHexString(f_data, 0, 20);
      } 
      else if (f_stream != null) {
         outData = "Input Stream";
      }
   
      f_log.put(128, ". " + paramNo + 
         "\t" + "CLOB" + 
         "\t" + "len = " + f_len + ", data = " + outData);
   }
}
