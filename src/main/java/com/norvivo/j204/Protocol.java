package com.norvivo.j204;

import java.sql.SQLException;
import java.sql.Statement;

/***********************************************************************************
* High level class handles message flows. It manages instances of other classes as needed.
***********************************************************************************/
abstract class Protocol
{
  /**
   * One log is shared by every protocol instance.
   */
  protected static J204Log f_log = J204Driver.getLog();
  protected Network	  f_net;


	/***********************************************************************************/
	Protocol (Network NET) {
	  f_net = NET;
	  f_log.put (64, this, "ctor");
	}

	/***********************************************************************************
	* Opens the connection.
	***********************************************************************************/
	abstract void open (String tpName, String user, String password, Object owner) throws SQLException;

	/***********************************************************************************
	* Send a packet with a function request and a simple data response.
	***********************************************************************************/
	abstract ResponsePkt sendAndReceive (InitReqPkt req) throws SQLException;
	abstract ResponsePkt sendAndReceive (LogonReqPkt req) throws SQLException;

	/***********************************************************************************
	* Request may include multiple function requests.
	***********************************************************************************/
	abstract ResponsePkt sendAndReceive (ProcessReqPkt req) throws SQLException;

	/***********************************************************************************
	* Variant of sendAndReceive() for a process request on behalf of a statement.
	***********************************************************************************/
	abstract ResponsePkt sendAndReceive (ProcessReqPkt req, Statement stmt, int nFetch, int maxRows) throws SQLException;

	/***********************************************************************************
	* Send a packet with a function request and a simple data response.
	***********************************************************************************/
	abstract ResponsePkt sendAndReceive (LogoffReqPkt request) throws SQLException;

	/******************************************************************************************
	* Closes the connection.
	******************************************************************************************/
	abstract void close (Object owner) throws SQLException;

	/***********************************************************************************
	* Factory method for process request packets.
	***********************************************************************************/
	abstract ProcessReqPkt createProcessReqPkt (byte type, Object owner) throws SQLException;
}
