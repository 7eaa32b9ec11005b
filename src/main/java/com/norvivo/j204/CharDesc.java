/*
 * Describes a CHAR item: it reports CTYP_CHAR, Types.CHAR, java.lang.String and the DBMS name
 * CHARACTER. Both maxDataLen and displaySize return the declared length f_len. setMaxReturnSize
 * writes only f_maxLen, so it changes neither value reported here.
 */
package com.norvivo.j204;

import java.sql.Types;

class CharDesc extends ItemDesc {
   private int f_len;
   
   // ctor 
   CharDesc(byte itemInd,
   byte tblInd,
   byte xColInd,
   int len,
   byte itemNamLen,
   byte colLblLen, byte tblNamLen,
   byte tblAuthLen){
      super(itemInd, tblInd, xColInd, itemNamLen, colLblLen, tblNamLen, tblAuthLen);
      f_len = len;
   }

   /**
    * Builds a description from a name and length alone, with zero table, label and author lengths.
    */
   CharDesc(byte itemInd, int len, String nam){
      super(itemInd, (byte) 0, (byte) 0, (byte)nam.length(), (byte) 0, (byte) 0, (byte) 0);
      f_len = len;
      f_itemNam = nam;
   }
   /**
    * Leaves f_len at its default of 0, so maxDataLen and displaySize both report 0 for a
    * description built this way.
    */
   CharDesc(){
      super((byte) 0,
      (byte) 0,
      (byte) 0,
      (byte) 0,
      (byte) 0,
      (byte) 0,
      (byte) 0);
   }
   
   int     maxDataLen(){
      return f_len;
   }

   void    setMaxReturnSize(int size){
      f_maxLen = size;
   }

// --- Get Specific ---
   
   int     displaySize(){
      return f_len;
   }
   
   byte    CType(){
      return CTYP_CHAR;
   }
   
   String   CTypeStr(){
      return Fmt.log("ID_TYPE_CHAR", new Integer(maxDataLen()));
   }
   
   String  javaClassName(){
      return "java.lang.String";
   }
   
   int     JDBCType(){
      return Types.CHAR;
   }
   
   String  DBMSTypeName(){
      return "CHARACTER";
   }
      
   void    dump(int logLevel){
      if (!f_log.isOn(logLevel))return;
      super.dump(logLevel);
      // [maximum_size[,display_size]] = [ [maxDataLen], [displaySize] ] 
      f_log.put(logLevel,
         Fmt.log("ID_DUMPCHAR", 
         new Object[] {new Integer(maxDataLen()),
         new Integer(displaySize())}));
   }
}
