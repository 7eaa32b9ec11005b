package com.norvivo.j204;

import java.sql.SQLException;
import java.sql.Statement;

// SNA protocol object
//
// This class implements the SNA protocol
//
class SNAProtocol extends Protocol
{
	// Constructor
	//
	// Parameters:
	//   network remote network object
	//
	SNAProtocol(Network network)
	{
		// The network object is held by the base class and reached here through f_net for every
		// read and write.
		super(network);
	}

	// Open request
	//
	// This method executes the open request by sending
	// a non-reply init request, a non-reply logon request
	//
	// Parameters:
	//   tpName   transaction program name
	//   user     user#
	//   password password
	//   owner    owner object
	//
	// Exceptions:
	//   SQLException on any error
	//
	void open(String tpName, String user, String password, Object owner)
	  throws SQLException
	{
		f_log.put(65535, this, Fmt.log("J204_OPEN"));
		try {
			init(owner);
			logon(tpName, user, password, owner);
		}
		catch (SQLException e) {
			// The cause is folded into one message so that callers see which step failed along
			// with the underlying text, and the same text is logged before rethrowing.
			String msg = Fmt.msg("J204_EX", new Object[] { "Protocol.open", e.getMessage() });
			f_log.put(2, this, msg);
			throw new SQLException(msg);
		}
	}

	// Initialize connection
	//
	// This method does a non-reply init request
	//
	// Exceptions:
	//   SQLException on any error
	//
	private void init(Object owner)
	  throws SQLException
	{
		// NON-REPLY INIT REQUEST
		SNAInitReqHdr hdr = new SNAInitReqHdr();
		((InitRspPkt) sendAndReceive(new InitReqPkt(hdr, owner))).dump();
	}

	// Logon
	//
	// This method is called to do a non-reply logon request
	//
	// Exceptions:
	//   SQLException on any error
	//
	private void logon(String tpName, String user, String password, Object owner)
	  throws SQLException
	{
		// NON-REPLY LOGON REQUEST
		SNALogonReqHdr hdr = new SNALogonReqHdr(tpName, user, password);
		((LogonRspPkt) sendAndReceive(new LogonReqPkt(hdr, owner))).dump();
	}

	/////////////
	// PACKETS //
	/////////////

	// sendAndReceive
	//
	// Send request packet and receive response packet
	//
	// Parameters:
	//   pkt request packet
	//
	// Return:
	//   response packet
	//
	// Exceptions:
	//   SQLException on any error
	//
	synchronized ResponsePkt sendAndReceive(InitReqPkt pkt)
	  throws SQLException
	{
		// Each typed overload pairs a request with its own SNA response header, so the cast in the
		// caller always matches the packet built here.
		pkt.dump();
		send(pkt);

		SNAInitRspHdr hdr = new SNAInitRspHdr();
		InitRspPkt rspPkt = new InitRspPkt(hdr, pkt.owner());
		receive(rspPkt);

		return rspPkt;
	}

	synchronized ResponsePkt sendAndReceive(LogonReqPkt pkt)
	  throws SQLException
	{
		pkt.dump();
		send(pkt);

		SNALogonRspHdr hdr = new SNALogonRspHdr();
		LogonRspPkt rspPkt = new LogonRspPkt(hdr, pkt.owner());

		receive(rspPkt);
		return rspPkt;
	}

	synchronized ResponsePkt sendAndReceive(ProcessReqPkt pkt)
	  throws SQLException
	{
		// A null statement, nFetch 1 (it only sizes the row vector) and maxRows 0 mean no row
		// limit is applied when buffers are kept.
		return sendAndReceive(pkt, null, 1, 0);
	}

	synchronized ResponsePkt sendAndReceive(
		ProcessReqPkt pkt, Statement statement, int nFetch, int maxRows)
	  throws SQLException
	{
		// Copy the request header into the SNA request header
		ProcessReqHdr procHdr = (ProcessReqHdr) pkt.getHdr();
		// The caller's header only holds the CIU chain; a fresh SNA header is built so the TUH and
		// GDS framing can be split across several transmission units.
		SNAProcessReqHdr reqHdr = new SNAProcessReqHdr();
		ProcessReqPkt reqPkt = new ProcessReqPkt(reqHdr, pkt.type(), pkt.owner());

		// Move CIU(s) to SNA request packet
		reqHdr.setTU2Flags(SNAHdr.TUH_FIC);
		procHdr.resetChain();
		int pktNo = 1;
		OutBuf buf;
		while((buf = procHdr.nextBuf()) != null) {
			int csrPos = buf.csrPos();
			// Not enough room left for a GDS header
			if (reqHdr.buffer().freeSpace() < SNAHdr.GDS_LEN) {
				// Fewer than 4 bytes cannot hold the GDS length and id, so the current unit is
				// sent first and a new one started with TU2 flags cleared, since only the first
				// unit carries 32.
				endAndSend(reqPkt, pktNo++);
				reqHdr = new SNAProcessReqHdr();
				reqPkt = new ProcessReqPkt(reqHdr, pkt.type(), pkt.owner());
				reqHdr.setTU2Flags((byte) 0);
			}

			// The GDS length written is csrPos plus 4, counting its own 4 byte header; a CIU of
			// 100 bytes gives 104.
			reqHdr.putGDS((short) csrPos);
			buf.resetCopyPos();
			while (csrPos > 0) {
				// copyTo may move only part of the CIU when the unit fills, so the loop keeps
				// sending full units and resumes the copy in a new one until all csrPos bytes are
				// out.
				csrPos -= buf.copyTo(reqHdr.f_buf);
				if (csrPos > 0) {
					endAndSend(reqPkt, pktNo++);
					reqHdr = new SNAProcessReqHdr();
					reqPkt = new ProcessReqPkt(reqHdr, pkt.type(), pkt.owner());
					reqHdr.setTU2Flags((byte) 0);
				}	
			}
		}

		// Flag bits are ORed into whatever TU2 value the last unit has, so a single-unit request
		// ends with 32 and 80 both set.
		reqHdr.onTU2Flags((byte) 80);
		endAndSend(reqPkt, pktNo);

		SNAProcessRspHdr rspHdr = new SNAProcessRspHdr();
		ProcessRspPkt rspPkt = new ProcessRspPkt(
			rspHdr, nFetch, statement, pkt.owner());

		// Process response PIU(s) until ECIU flag off
		// Note: if log flag not set then do fast method
		int intLogFlag = 1073807360;
		// The raw dump path is taken only for type 7 requests when every bit of the log mask is
		// on; it reads and logs each unit but adds no buffers, so the returned packet holds no
		// rows.
		if (f_log.areAllOn(intLogFlag) && pkt.type() == RequestPkt.pkttypFETCH) {
			f_log.put(1073741824, this,
				Fmt.log("PRO_RAWFETCH", Fmt.log("PRO_RAWFETCHS")));
			do {
				dumpPkt(rspPkt);
			} while (rspHdr.hasMore());
			f_log.put(1073741824, this,
				Fmt.log("PRO_RAWFETCH", Fmt.log("PRO_RAWFETCHE")));
		}
		else {
			do {
				// Units are read until a TUH has bit 0x40 set in byte 5, which hasMore reports as
				// the last one.
				receiveProcessResponse(rspPkt, maxRows);
			} while (rspHdr.hasMore());
		}

		return rspPkt;
	}


	synchronized ResponsePkt sendAndReceive(LogoffReqPkt pkt)
	  throws SQLException
	{
		pkt.dump();
		send(pkt);

		SNALogoffRspHdr hdr = new SNALogoffRspHdr();
		LogoffRspPkt rspPkt = new LogoffRspPkt(hdr, pkt.owner());
		receive(rspPkt);

		return rspPkt;
	}

	// Handling of Executing state requests
	//

	// endAndSend
	//
	// This method ends the TU and writes
	// the request to the network
	//
	// Parameters:
	//   pkt 			request packet
	//   seq			sequence number for this packet
	//
	// Exceptions:
	//   SQLException on any error
	//
	private void endAndSend(ProcessReqPkt pkt, int seq)
	  throws SQLException
	{
		((SNARequestHdr) pkt.getHdr()).endTU();
		pkt.dump(seq);
		send(pkt);
	}

	///////////
	// SEND //
	///////////

	// send
	//
	// This method implements the send
	//
	// Parameters:
	//   pkt packet
	//
	// Exceptions:
	//   SQLException on any error
	//
	private void send(RequestPkt pkt)
	  throws SQLException
	{
		// Requests go out as one write of the whole packet buffer, so endTU must have filled the
		// length before this call.
		f_net.write(pkt.f_buf);
	}

	//////////////
	// RECEIVE //
	//////////////

	// receive
	//
	// This method implements the receive
	//
	// Parameters:
	//   pkt packet
	//
	// Exceptions:
	//   SQLException on any error
	//
	private void receive(ResponsePkt pkt)
	  throws SQLException
	{
		SNAResponseHdr hdr = (SNAResponseHdr) pkt.getHdr();
		// The fixed 6 byte TUH is read first because its length field decides whether and how much
		// data follows.
		f_net.read(hdr.f_TUHbuf);

		// No data
		if (!hdr.hasData()) {
			return;
		}

		// Receive data
		InBuf buf = hdr.createDataBuffer();
		f_net.read(buf, hdr.pktSize());

		// FMH
		if (hdr.hasFMH()) {
			// The buffer is attached before throwing so the dump below can show the FMH that
			// caused the error.
			pkt.addBuffer(buf);
			String msg = Fmt.msg("PRO_FMH0");
			if (hdr.isFMH7()) {
				msg += Fmt.msg("PRO_FMH1", hdr.getSenseData());
			}
			f_log.put(2, this, msg);
			pkt.dump();
			throw new SQLException(msg);
		}

		// Add data buffer to packet
		pkt.addBuffer(buf);
	}

	private void receiveProcessResponse(ProcessRspPkt pkt, int maxRows)
	  throws SQLException
	{
		// Recieve SNA-TUH
		SNAProcessRspHdr hdr = (SNAProcessRspHdr) pkt.getHdr();
		f_net.read(hdr.f_TUHbuf);
		hdr.dumpTUH(pkt.owner());

		// CEB
		if (hdr.isCEB()) {
			String msg = Fmt.msg("PRO_COMMERR");
			// A CEB flag aborts the whole response with SQL state S1950, and no further units are
			// read.
			throw new SQLException(msg, "S1950", 50);
		}

		// No data
		if (!hdr.hasData()) {
			String msg = Fmt.msg("PRO_NODATA");
			f_log.put(65535, this, msg);
			return;
		}

		// FMH
		if (hdr.hasFMH()) {
			// Receive data
			InBuf buf = hdr.createDataBuffer();
			f_net.read(buf, hdr.pktSize());
			String msg = Fmt.msg("PRO_FMH0");
			if (hdr.isFMH7()) {
				msg += Fmt.msg("PRO_FMH1", hdr.getSenseData());
			}
			f_log.put(2, this, msg);
			hdr.dump(Fmt.log("PRO_DUMPPROC"), pkt.owner());
			throw new SQLException(msg);
		}

		// Data present -- process each data buffer
		int datalen = hdr.pktSize();
		InBuf buf;
		while (datalen > 0) {
			// Zero bytes still needed means the previous CIU is complete and the next bytes are a
			// new 4 byte GDS header; otherwise the partial CIU buffer continues filling.
			if (hdr.bytesNeeded() == 0) {
				// Receive GDS
				datalen -= f_net.read(hdr.f_GDSbuf);

				// No GDS
				if (!hdr.hasGDS()) {
					String msg = Fmt.msg("PRO_NOGDS");
					f_log.put(2, this, msg);
					f_log.dump(65536, hdr.f_GDSbuf,
						toString(), 0, SNAHdr.GDS_LEN);
					return;
				}

				// Receive data buffer
				hdr.dump(Fmt.log("PRO_DUMPPROC"), pkt.owner());
				if ((buf = hdr.createCIUBuffer()) == null) {
					return;
				}
			}
			else {
				buf = hdr.getDataBuffer();
			}

			int bufLen = hdr.bytesNeeded();
			// A read never goes past this unit; the rest of a split CIU comes from the next unit's
			// data.
			if (bufLen > datalen) {
				bufLen = datalen;
			}

			datalen -= f_net.read(buf, hdr.bufferOffset(), bufLen);
			hdr.updateBufferOffset(bufLen);

			// Add data buffer to packet
			if (hdr.bytesNeeded() == 0 && (maxRows == 0 || pkt.getNRows() < maxRows)) {
				pkt.addBuffer(buf);
			}
		}
	}

	/////////////
	// CONNECTION //
	/////////////

	// close
	//
	// This method executes the close request and then
	// closes the underlying network connection
	//
	// Parameters:
	//   owner		the owner object for cancelable
	//
	// Exceptions:
	//   SQLException on any error
	//
	void close(Object owner)
	  throws SQLException
	{
		f_log.put(65535, this, Fmt.log("J204_CLOSE"));
		// NON-REPLY LOGOFF REQUEST
		SNALogoffReqHdr hdr = new SNALogoffReqHdr();
		try {
			((LogoffRspPkt) sendAndReceive(new LogoffReqPkt(hdr, owner))).dump();
		}
		finally {
			// The network is closed after the logoff reply arrives, or after the logoff fails.
			f_net.close();
		}
	}

	// Abstract factory methods for request/response classes
	//

	ProcessReqPkt createProcessReqPkt(byte type, Object owner)
	  throws SQLException
	{
		ProcessReqHdr hdr = new ProcessReqHdr();
		ProcessReqPkt pkt = new ProcessReqPkt(hdr, type, owner);
		// The first CIU is started here, so callers can write request data at once.
		pkt.startFirstCIU();
		return pkt;
	}

	////////////
	// HELPER //
	////////////

	// dumpPkt
	//
	// This method dumps a response packet from the data stream
	//
	// Parameters:
	//   pkt response packet
	//
	// Exceptions:
	//   SQLException on any error
	//
	private void dumpPkt(ResponsePkt pkt) throws SQLException
	{
		SNAProcessRspHdr hdr = (SNAProcessRspHdr) pkt.getHdr();
		f_net.read(hdr.f_TUHbuf);
		f_log.dump(1073741824, hdr.f_TUHbuf, Fmt.log("PRO_DUMPPKT"));
		if (!hdr.hasData()) {
			f_log.put(1073741824, this, Fmt.log("PRO_DUMPPKTA"));
			return;
		}

		InBuf buf = new InBuf(hdr.pktSize());
		// The whole unit is read in one call and the byte count actually read is logged with it.
		int read = f_net.read(buf);
		f_log.dump(1073741824, buf, Fmt.log("PRO_DUMPPKTB", read));
	}
}
