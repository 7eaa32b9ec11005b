package com.norvivo.j204;

/**
 * Class definition for SNAInitRspHdr class This class defines the structure of a SNA session initiation response header **
 */

class SNAInitRspHdr extends SNAResponseHdr {

  /** debug **/
  void dump( Object witness ) {
    // The title marks this dump as an init response.
    super.dump(Fmt.log("RSPH_DUMPINIT"), witness);
  }
} // SNAInitRspHdr
