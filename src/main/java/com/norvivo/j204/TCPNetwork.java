package com.norvivo.j204;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.text.MessageFormat;

/**
 * class: TCPNetwork encapsulates a TCP connection
 * Memberwise: 
 * 	Managed object(s): socket
 * 	Allocated object(s): none
 * 	Referenced object(s): none
 * All fields are initialized within the constructor.
 */
class TCPNetwork extends Network
{
	private Socket f_skt;
	private InputStream f_is;
	private OutputStream f_os;
		
	/**
	 * Method: TCPNetwork: Constructor
	 */
	public TCPNetwork(String host, int port) throws SQLException 
	{
		InetAddress[] rem = getAddresses(host);
		boolean success = false;

		try {

			/* Try IPv6 first, if that fails, use IPv4
			 */
			if (rem[1] != null)
			{
				try {
					f_skt = new Socket(rem[1],port);
					success = true;
				} 
				catch (SocketException e) {
					// With no IPv4 address the IPv6 failure is rethrown and reaches the
					// IOException handler below.
					if (rem[0] == null) throw (e);		// Couldn't connect using either IP

					String errorMessage = MessageFormat.format("Unable to connect to {0}: {1}", rem[1].toString(), e.getMessage());
		            f_log.put(2, this, errorMessage);
				}
			}
			
			// Neither address present leaves f_skt null, and the log call after the try then
			// throws NullPointerException.
			if ((!success) && (rem[0] != null))
			{
				f_skt = new Socket(rem[0],port);
			}
		}
		catch (IOException e)
		{
			String errorMessage = Fmt.msg("NET_NOTUP", 
					new Object[] {"TCPNetwork", host, new Integer(port)});
            f_log.put(2, this, errorMessage);
            throw new SQLException(errorMessage);
		}
		catch (SecurityException e)
		{
			String errorMessage = Fmt.msg("NET_SECFAIL", 
					new Object[] {"TCPNetwork", e.getMessage()});
            f_log.put(2, this, errorMessage);
            throw new SQLException(errorMessage);
		}

        f_log.put(64, 
           		  "Connected to "+f_skt.toString());
        
        try 
        {
	        // The socket buffer sizes become the request and response lengths returned by
	        // getRequestLen and getResponseLen.
	        f_outBufSize = f_skt.getSendBufferSize();
	        f_inBufSize = f_skt.getReceiveBufferSize();
	        f_log.put(65535, Fmt.log("NET_SETTINGS"));
	        f_log.put(65535, Fmt.log("NET_BOUND", f_skt.getLocalPort()));
	        f_log.put(65535, Fmt.log("NET_SO_SNDBUF", f_outBufSize));
	        f_log.put(65535, Fmt.log("NET_SO_RCVBUF", f_inBufSize));
	        f_log.put(65535, Fmt.log("NET_TCP_NODELAY", f_skt.getTcpNoDelay()));
	        f_log.put(65535, Fmt.log("NET_SO_LINGER", f_skt.getSoLinger()));
	        f_log.put(65535, Fmt.log("NET_SO_TIMEOUT", f_skt.getSoTimeout()));
	        f_log.put(65535, Fmt.log("NET_SO_KEEPALIVE", f_skt.getKeepAlive()));
        } 
        catch (SocketException e) 
        {
			String errorMessage = Fmt.msg("NET_SOCX", 
					new Object[] {"TCPNetwork", e.getMessage()});
            f_log.put(2, this, errorMessage);
            // Setup failures close the socket before throwing, so the caller never receives a
            // half-open connection.
            close();
            throw new SQLException(errorMessage);
        }
					
		try {
			f_is = f_skt.getInputStream();         
			f_os = f_skt.getOutputStream();
		} catch (IOException e) {
			String errorMessage = Fmt.msg("NET_IOX", 
					new Object[] {"TCPNetwork", e.getMessage()});
            f_log.put(2, this, errorMessage);
            close();
            throw new SQLException(errorMessage);
		}
	}

	/** getAddresses(String host)... host to be looked up
	 * 
	 * Converts host name into IP Address.  A host name find can return an
	 * array of IP Addresses, both IPv4 and IPv6 address types.  We keep
	 * the last IPv4 and the last IPv6 IP Address found.
	 * 
	 * @returns an array of InetAddresses.  IPv4 address will be [0] and IPv6 Address at [1].
	 * Both elements may be empty if no valid address exists.
	 */
	private InetAddress[] getAddresses(String host) throws SQLException
	{
		InetAddress[] all = null;			// All IP addresses for supplied host name
		InetAddress[] forReturn = new InetAddress[2];	// 0 -> inet4Addr; 1 -> inet6Addr
		
		try {
			all = InetAddress.getAllByName(host);
		} catch (UnknownHostException e) {
			String errorMessage = Fmt.msg("NET_CONNECTFAIL", 
					new Object[] {"TCPNetwork", host});
            f_log.put(2, this, errorMessage);
			throw new SQLException(errorMessage);
		} catch (SecurityException e) {
			String errorMessage = Fmt.msg("NET_SECFAIL", 
					new Object[] {"TCPNetwork", e.getMessage()});
            f_log.put(2, this, errorMessage);
			throw new SQLException(errorMessage);
		}
	
		// IPv4 addresses are recognized by their class being Inet4Address
		Class inet4 = null;
		try	{
			inet4 = Class.forName("java.net.Inet4Address");
		} 
		catch (Exception e) {
			inet4 = null;
		}
		
		// A host with several addresses of one family keeps only the last one listed.
		for (int i = 0; i < all.length; i++)		// Extract IPv6 and IPv4 addresses and place them in forReturn array
		{
			if (all[i].getClass() == inet4)			// Check if its an IPv4 address
				forReturn[0] = all[i];				// Address at [0] means its an IPv4 Address.
			else
				forReturn[1] = all[i];				// Address at [1] means it must be an IPv6 address.
		}
		
		return forReturn;
	}

	/**
	 * Method: close: Close socket
	 */
	void close()
	{
		f_log.put(65535, this, Fmt.log("J204_CLOSE"));
		try
		{
			// Output is shut down before input and then the socket closed, also when a shutdown
			// fails; an IOException from any step is logged and not rethrown.
			try {
				f_skt.shutdownOutput();
				f_skt.shutdownInput();
			}
			finally {
				f_skt.close();
			}
		}
		catch (IOException e)
		{
			String errorMessage = Fmt.msg("NET_IOX", 
					new Object[] {"TCPNetwork.close", e.getMessage()});
            f_log.put(2, this, errorMessage);
		}
	}
    
	/**
	 * Method: getResponseLen: Return exact length for incoming responses.
	 */
	final int getResponseLen()	{	return f_inBufSize;	} 

	/**
	 * Method: getRequestLen: Return exact length for outgoing requests.
	 */
	final int getRequestLen()	{	return f_outBufSize;	}

	/**
	 * Method: write: Write the request/response to the network.
	 */
	final void write(OutBuf buf) throws SQLException
	{ 
		if (buf!= null) 
			write(buf.getBuf(),buf.csrPos()); 
	}
	
	private void write(byte[] buffer, int len) throws SQLException
	{
		try {		
		    if (buffer != null)
			    f_os.write(buffer, 0, len);
		    f_os.flush();
		} catch (IOException e) {
			String errorMessage = Fmt.msg("NET_IOX", 
					new Object[] {"TCPNetwork.write", e.getMessage()});
            f_log.put(2, this, errorMessage);
            close();
            throw new SQLException(errorMessage);
		}
	}
 	     		
	/**
	 * Method: read: Fill the input buffer up to the exact amount length 
	 */
	final int read(InBuf b) throws SQLException
	{
		return read(b, 0, b.getBuf().length);
	}

	final int read(InBuf p, int len) throws SQLException
	{
		return read(p, 0, len);
	}
	
	int read(InBuf p, int off, int num) throws SQLException
	{
		int count = off;
		byte[] buf = p.getBuf();

		try {
			// Reads one byte at a time until exactly num bytes fill buf from off; end of stream
			// before that is an I/O error.
			int b;
			while (count < off+num) {
				if ((b = f_is.read()) < 0) throw new EOFException(Fmt.msg("NET_EOF"));
				buf[count++] = (byte) b;
			}
		} catch (IOException e) {
			String errorMessage = Fmt.msg("NET_IOX", 
					new Object[] {"TCPNetwork.read", e.getMessage()});
            f_log.put(2, this, errorMessage);
            close();
            throw new SQLException(errorMessage);
		}
		
		return num;
	}
}
