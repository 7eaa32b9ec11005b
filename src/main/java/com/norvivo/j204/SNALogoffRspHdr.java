package com.norvivo.j204;

/**
 * Class definition for SNALogoffRspHdr class This class defines the structure of a SNA logoff response header **
 */

class SNALogoffRspHdr extends SNAResponseHdr {

  /** debug **/
  void dump( Object witness ) {
    super.dump(Fmt.log("RSPH_DUMPLOGOFF"), witness);
  }
} // SNALogoffRspHdr
