package com.norvivo.j204;

/**Response packet returned from server in answer to a logon request.
*/
class LogonRspPkt extends ResponsePkt
{
  /**Builds the response packet.
@param myHdr header being made into a response packet
*/
  LogonRspPkt(ResponsePktHdr myHdr, Object inOwner)
  {
    super(myHdr, inOwner);
  }

  /**Logs this response object's contents to the log stream.
*/
  void dump()
  {
    // The header is dumped only when log level 8 is on, and the data only when a CIU is present.
    if (!f_log.isOn(8)) return;
    f_hdr.dump(Fmt.log("RSP_DUMPLOGON"), f_owner);
    if (f_ciu != null)
  	f_log.dump(8, f_ciu.getBuf(), Fmt.log("RSP_DUMPDATA",
          new Object[]{Fmt.log("RSP_DUMPLOGON"), f_owner}));
  }
}
