package com.norvivo.j204;

import java.sql.SQLException;

/**
 * Class definition for SNALogoffReqHdr class This class contains a SNA GDS server request header **
 */

class SNALogoffReqHdr extends SNARequestHdr {

  /**
   * The 4-byte GDS header plus the 6-byte transmission header gives 10 bytes. A logoff carries no
   * other data.
   */
  private static final int MAX_LOGOFF_BUF=
    // Fixed length components
    (SNAHdr.GDSVAR.length + SNAHdr.TUH_LEN);

  /** constructor **/
  SNALogoffReqHdr() throws SQLException {
    super(MAX_LOGOFF_BUF);
    // The logoff request consists only of an empty GDS header.
    startGDS();
  }

  /** debug **/
  @Override
  int dump() {
    return (super.dump(Fmt.log("REQH_DUMPLOGOFF")));
  }

} // SNALogoffReqHdr
