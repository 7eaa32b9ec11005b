package com.norvivo.j204;

import java.sql.SQLException;

/**
 * Class definition for SNAInitReqHdr class This class contains a SNA session initiation header for an LU6.2 network **
 */

class SNAInitReqHdr extends SNARequestHdr {

  /**
   * Replaces the default transmission-header flags for session initiation.
   */
  protected static final char INIT_FLAGS= (char) 0x6830; // 01101000 00110000

  protected static final byte[] SESSINIT=
    { (byte) 0x01, // command
      (byte) 0x00, // reserved
      (byte) 0x00 }; // datatype

  /** constructor **/
  SNAInitReqHdr() throws SQLException {
    // Capacity is just the three command bytes.
    super(SESSINIT.length);
    setTUHFlags(INIT_FLAGS);
    f_buf.put(SESSINIT);
    // Closes the unit only after the payload is written.
    endTU();
  }

  /** debug **/
  @Override
  int dump() {
    return (super.dump(Fmt.log("REQH_DUMPINIT")));
  }

} // SNAInitReqHdr
