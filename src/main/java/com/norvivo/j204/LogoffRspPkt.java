package com.norvivo.j204;

import java.sql.SQLException;

/**Response packet returned from server in answer to a logoff request.
*/
class LogoffRspPkt extends ResponsePkt
{
  /**Builds the response packet.
@param myHdr header being made into a response packet
*/
  LogoffRspPkt(ResponsePktHdr myHdr, Object inOwner)
  {
    super(myHdr, inOwner);
  }

  /**Method not implemented for this type.
@param buf buffer (ignored)
@throws SQLException
*/
  void addBuffer(InBuf buf) throws SQLException
  {
     // The formatted message is built but neither thrown nor returned, so this call leaves the
     // packet unchanged.
     Fmt.msg("J204_INTERNALERRIN", new Object[]{"LogoffRspPkt.addBuffer",
         Fmt.msg("J204_BADMETHOD")});
  }

  /**Logs this response object's contents to the log stream.
*/
  void dump()
  {
    // The header is dumped only when log level 8 is on.
    if (!f_log.isOn(8)) return;
    f_hdr.dump(Fmt.log("RSP_DUMPLOGOFF"), f_owner);
  }
  }
