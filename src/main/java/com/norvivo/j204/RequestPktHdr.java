package com.norvivo.j204;

import java.sql.SQLException;

//------------------------------------------------------------------------------------------------
//
//	This holds just the first part of a request packet.
//
//------------------------------------------------------------------------------------------------
//
//  Protected fields
//
//			OutBuf f_buf;	buffer containing the head and tail of the packet
//

abstract class RequestPktHdr {

	/**
	 * Base of the request packet header; it owns the OutBuf that the packet body also writes into.
	 */
	protected		static	J204Log		f_log = J204Driver.getLog();

protected		OutBuf				f_buf;




//
//	Creates the packet buffer of the given size.
//


		RequestPktHdr(int size) {

		// The buffer size is fixed here, so the packet must fit the size given at construction.
		f_buf = new OutBuf(size);
		}

//
//	Return my packet buffer
//

OutBuf buffer() {return f_buf;}


//	Sub-classes must have an endPkt()
//	method to terminate the packet so that it can
//	be correctly sent to the server.


abstract void endPkt() throws SQLException;


// Dump this packet if logging is on.

abstract int dump();



}				// End of RequestPktHdr
