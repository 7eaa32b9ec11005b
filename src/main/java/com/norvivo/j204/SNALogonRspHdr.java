package com.norvivo.j204;

/**
 * Class definition for SNALogonRspHdr class This class defines the structure of a SNA logon response header **
 */

class SNALogonRspHdr extends SNAResponseHdr {

  /** debug **/
  void dump( Object witness ) {
    super.dump(Fmt.log("RSPH_DUMPLOGON"), witness);
  }
} // SNALogonRspHdr
