package com.norvivo.j204;

import java.sql.SQLException;

/**Request packet containing a logon request to the server.
*/
class LogonReqPkt extends RequestPkt
  {
    /**Builds the logon request packet.
@param myHdr header being made into a request packet.
*/
    LogonReqPkt(RequestPktHdr myHdr, Object inOwner) throws SQLException
    {
      super(myHdr, RequestPkt.pkttypLOGON, inOwner);
      RequestCIU ciu = new RequestCIU(f_buf);
      try
      {
        // The logon is sent as a LOGON unit with normal CMIS header bits, which matches the packet
        // type given to super.
        ciu.start(CIU.CMIS_NORMAL, RequestCIU.LOGON_CIU);
		ciu.end();
        f_hdr.endPkt();
      }
      catch (SQLException e)
      {
		// Build failures are rethrown with the packet class name added; the original exception is
		// not chained.
		String buf = Fmt.msg("J204_EX", new Object[]{"LogonReqPkt",
            e.getMessage()});
        throw new SQLException(buf);
      }
    }

    /**Logs this request object's contents to the log stream.
*/
    void dump()
    {
      // Level 4 gates request dumps, unlike the level 8 used for responses.
      if (!f_log.isOn(4)) return;
	  f_log.put(4, Fmt.log("REQ_DUMPHDR", new Object[]{typeStr(),
          f_owner}));
        f_hdr.dump();
	  }
  }
