/*
 * Describes a BLOB item: it reports CTYP_BLOB, Types.BLOB, the DBMS name BLOB and java.lang.Object
 * as its Java class. Its maximum data length is unbounded. Its display size is whatever
 * setMaxReturnSize last stored in f_maxLen, so displaySize and dump both depend on that call.
 */
package com.norvivo.j204;

import java.sql.Types;

class BlobDesc extends ItemDesc {
   private int f_len;

   //Given the byte array description.
   BlobDesc(
   byte itemInd,
   byte tblInd, 
   byte xColInd,
   byte itemNamLen,
   byte colLblLen,
   byte tblNamLen,
   byte tblAuthLen){
      super(itemInd, tblInd, xColInd, itemNamLen, colLblLen, tblNamLen, tblAuthLen);
      f_len = 0;
   }

   /**
    * Builds a description from a name and length alone. The table, label and author lengths are
    * zero, and the name's length is narrowed to a byte.
    */
   BlobDesc(byte itemInd, int len, String nam){
      super(itemInd,(byte) 0, (byte) 0,/*ColName Len*/ (byte)nam.length(), (byte) 0, (byte) 0, (byte) 0);
      f_len = len;
      f_itemNam = nam;
   }
   
   /**
    * Fixed rather than taken from f_len, since BlobData.setData reads each value's real length
    * from its own long header, up to Integer.MAX_VALUE.
    */
   int     maxDataLen(){
      return Integer.MAX_VALUE;
   }

   void    setMaxReturnSize(int size){
      f_maxLen = size;
   }

// --- Get Specific ---
   
   int     displaySize(){
      return f_maxLen;
   }
   
   byte    CType(){
      return CTYP_BLOB;
   }
   
   String   CTypeStr(){
      return Fmt.log("ID_TYPE_BLOB", new Integer(maxDataLen()));
   }
   
   String  javaClassName(){
      return "java.lang.Object";
   }
   
   int     JDBCType(){
      return Types.BLOB;
   }
   
   String  DBMSTypeName(){
      return "BLOB";
   }

   void    dump(int logLevel){
      if (!f_log.isOn(logLevel))return;
      super.dump(logLevel);
      // [maximum_size[,display_size]] = [ [maxDataLen], [displaySize] ] 
      f_log.put(logLevel,
         Fmt.log("ID_DUMPBLOB", 
         new Object[] {new Integer(maxDataLen()),
         new Integer(displaySize())}));
   }
}
