package com.norvivo.j204;

import java.sql.SQLException;

//------------------------------------------------------------------------------------------------
//
//	This holds just the first part of a response packet.
//
//------------------------------------------------------------------------------------------------
//
//  Protected fields in myself filled in by my children
//
//			InBuf f_dataBuf;		Input buffer containing this header
//									plus any data waiting to be processed
//

abstract class ResponsePktHdr {

	protected	static	J204Log		f_log = J204Driver.getLog();

protected		InBuf				f_dataBuf;




//
//	Return my packet buffer
//

InBuf getDataBuffer() { return f_dataBuf; }


/**
 * Total length of the packet, header included.
 */
abstract int   pktSize() throws SQLException;	// Total length of packet
/**
 * Length of the data part only.
 */
abstract int   dataSize() throws SQLException;	// Size of data portion of packet
abstract boolean hasData() throws SQLException;	// true if there is data


//	Returns true if the data for this packet overflowed into another
//	packet.  This packet has less data than the length would
//	indicate.  If this returns true, then, another packet will
//	follow that continues the data for this packet.
//
//	It implies hasData() as well.

abstract boolean hasMore() throws SQLException;


//	Return a buffer with a full data portion for this
//	packet or return null.

abstract InBuf createDataBuffer() throws SQLException;


//	Dump this packet if logging is on.

abstract void dump(String tag, Object owner);



}				// End of ResponsePktHdr
