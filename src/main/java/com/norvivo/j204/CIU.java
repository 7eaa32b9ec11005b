package com.norvivo.j204;

/**
 * Base for communication units, with header layout offsets and CMIS flag bits.
 */
abstract class CIU {
   // Header length.
   static final int HLEN = 5;
   /**
    * The header bits byte is at offset 0 and the length follows at offset 1, in a 5 byte header.
    */
   static final int offHBITS = HLEN - 5;
   // CMIS header bits.
   static final byte CMIS_NORMAL = (byte)0x00;
   static final byte CMIS_DISCONNECT_START = (byte)0x40;
   static final byte CMIS_ERROR_INDICATOR = (byte)0x80;
   // Absolute position of pc length, both within header and CIU.
   static final int offLEN = HLEN - 4;
   // 2 byte error sense codes
   static final char CANCEL_SENSE_CODE = 0x01;
   static final char ABEND_SENSE_CODE = 0x0904; 
   
   protected int f_CIUx;
   CIU (int CIUxHint) {
      f_CIUx = CIUxHint;
   }
}
