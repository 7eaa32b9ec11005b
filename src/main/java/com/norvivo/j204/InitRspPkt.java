/*
 * Holds the agent's initiate response; dump logs the header and raw data bytes only when log level
 * 8 is on.
 */
package com.norvivo.j204;

/**
 * agent->client initiate response message
 */
class InitRspPkt extends ResponsePkt {

	InitRspPkt(ResponsePktHdr hdr, Object owner) {
		super(hdr,owner);
	}
	
	void dump() {
		if (!f_log.isOn(8)) return;
		f_hdr.dump(Fmt.log("RSP_DUMPINIT"),f_owner);
		f_log.dump(8,f_ciu.getBuf(),Fmt.log("RSP_DUMPDATA",new Object[]{Fmt.log("RSP_DUMPINIT"),f_owner}));
	 }
}
