package com.norvivo.j204;

import java.sql.SQLException;

/**
 * Class definition for SNAProcessReqHdr class This class contains the first few fields of a SNA GDS server request header. **
 */

class SNAProcessReqHdr extends SNARequestHdr {

  /**
   * Fixed capacity shared by all process requests.
   */
  private static final int MAX_SNAREQ_BUF= 4090;

  /** constructor **/
  SNAProcessReqHdr() throws SQLException {
    super(MAX_SNAREQ_BUF);
    // Sets 0x20 in the second transmission-header flag byte.
    setTU2Flags(SNAHdr.TUH_FIC);
  }

  /** debug **/
  @Override
  int dump() {
    return (super.dump(Fmt.log("REQH_DUMPPROC")));
  }

} // SNAProcessReqHdr
