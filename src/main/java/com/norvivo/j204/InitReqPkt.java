/*
 * Builds the client-to-agent attach request by handing RequestPkt the attach packet type.
 */
package com.norvivo.j204;

/**
 * client->agent initiate message
 */
class InitReqPkt extends  RequestPkt {

    InitReqPkt(RequestPktHdr hdr, Object owner) {
		  super(hdr,RequestPkt.pkttypATTACH,owner);
	  }
	 
}
