package com.norvivo.j204;

import java.sql.SQLException;

/**Base class for writing and reading protocol buffers across a network.
*/
abstract class Network
{
  protected static J204Log f_log = J204Driver.getLog();
  protected int f_inBufSize, f_outBufSize;

  /**Closes the network connection when the object is garbage-collected.
*/
  protected void finalize() throws Throwable
  {
    // Close runs during finalization as a backstop for connections that were never explicitly
    // closed; any exception it throws is ignored by the garbage collector.
    f_log.put(64, this, Fmt.log("J204_FINALIZE"));
    close();
    super.finalize();
  }

  abstract int getResponseLen();

  abstract int getRequestLen();

  abstract void write(OutBuf buf) throws SQLException;

  abstract int read(InBuf buf) throws SQLException;

  /**
   * The read overloads take an optional offset and length into the input buffer; they return an
   * int count.
   */
  abstract int read(InBuf buf, int len) throws SQLException;

  abstract int read(InBuf buf, int offset, int len) throws SQLException;

  abstract void close() throws SQLException;
}
