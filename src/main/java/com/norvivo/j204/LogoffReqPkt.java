package com.norvivo.j204;

import java.sql.SQLException;

/**Request packet containing a logoff request to the server.
*/
class LogoffReqPkt extends RequestPkt
{
  /**Builds the logoff request packet.
@param myHdr header that we make packet based on
*/
  LogoffReqPkt(RequestPktHdr myHdr, Object inOwner) throws SQLException
  {
    // 13 is the packet type LOGOFF (RequestPkt.pkttypLOGOFF).
    super(myHdr, RequestPkt.pkttypLOGOFF, inOwner);
    RequestCIU ciu = new RequestCIU(f_buf);
    try
    {
      ciu.start(CIU.CMIS_DISCONNECT_START, RequestCIU.DISCON_CIU);
	  ciu.end();
        f_hdr.endPkt();
    }
    catch (SQLException e)
    {
	    // Any failure while building the packet is rethrown with the packet class name added; the
	    // original exception is not chained.
	    String buf = Fmt.msg("J204_EX", new Object[]{"LogoffReqPkt",
        e.getMessage()});
      throw new SQLException(buf);
    }
  }
}
