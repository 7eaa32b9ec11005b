package com.norvivo.j204;

import java.sql.SQLException;

/**
 * Class definition for SNAProcessRspHdr class This class defines the structure of a SNA process response header. **
 */

class SNAProcessRspHdr extends SNAResponseHdr {

  /**
   * 4 bytes: a two-byte length followed by the two-byte GDS id.
   */
  protected InBuf f_GDSbuf; // GDS header

  protected int f_bufOff;

  /** constructor **/
  SNAProcessRspHdr() {
    // Sized only for the GDS header; the CIU data buffer is made later from its length.
    f_GDSbuf= new InBuf(SNAHdr.GDS_LEN);
    f_bufOff= 0;
  }

  /** return data (buffer) size minus space required for GDS header **/
  @Override
  int dataSize() throws SQLException {
    try {
      // The GDS length includes the 4-byte header, so 104 gives 100 data bytes. Values below 4
      // yield 0.
      int tmpSize= f_GDSbuf.getShortAt(0) - SNAHdr.GDS_LEN;
      if (tmpSize < 0) return (0);
      return (tmpSize);
    } catch (SQLException e) {
      String msg= Fmt.msg("J204_EX", new Object[] { "dataSize", e.getMessage() });
      throw new SQLException(msg);
    }
  }

  /** has GDS? **/
  boolean hasGDS() throws SQLException {
    try {
      // The id occupies bytes 2 and 3, after the length.
      return (f_GDSbuf.getCharAt(SNAHdr.GDS_LEN - 2) == SNAHdr.GDS);
    } catch (SQLException e) {
      String msg= Fmt.msg("J204_EX", new Object[] { "hasGDS", e.getMessage() });
      throw new SQLException(msg);
    }
  }

  /** Create CIU buffer sized from the GDS length; null if the length is invalid **/
  InBuf createCIUBuffer() throws SQLException {
    int bufLen;
    try {
      bufLen= f_GDSbuf.getShortAt(0) - SNAHdr.GDS_LEN;
    } catch (SQLException e) {
      String msg= Fmt.msg("J204_EX", new Object[] { "createCIUBuffer", e.getMessage() });
      throw new SQLException(msg);
    }
    // Callers must check for null. A length of exactly 4 gives an empty buffer.
    if (bufLen < 0) return (null);
    f_dataBuf= new InBuf(bufLen);
    // A new CIU starts filling from offset zero.
    f_bufOff= 0;
    return (f_dataBuf);
  }

  /** Return offset into CIU data buffer **/
  int bufferOffset() {
    return (f_bufOff);
  }

  /** Update CIU data buffer offset **/
  void updateBufferOffset( int len ) throws SQLException {
    // Keeps f_bufOff from ever passing dataSize().
    if (len > bytesNeeded()) {
      String msg= Fmt.msg("RSPH_READTOOMUCH");
      throw new SQLException(msg);
    }
    f_bufOff += len;
  }

  /** Check for bytes still needed to complete CIU **/
  int bytesNeeded() throws SQLException {
    return (dataSize() - f_bufOff);
  }

  /** DEBUG **/
  @Override
  void dump( String title, Object witness ) {
    // 65544 is 65536 plus 8; both bits must be on.
    if (!f_log.areAllOn(65544)) return;
    f_log.dump(65536, f_GDSbuf, Fmt.log("RSPH_DUMPGDS", new Object[] { title, witness }), 0, SNAHdr.GDS_LEN);
    try {
      f_log.put(65536, Fmt.log("RSPH_DUMPGDSA", new Integer(dataSize())));
      f_log.put(65536, Fmt.log("RSPH_DUMPGDSB", new Object[] { new Integer(bytesNeeded()), new Integer(bufferOffset()) }));
    } catch (SQLException e) {
      // Failures are logged, so dumping never throws.
      f_log.put(65536, Fmt.msg("RSPH_DUMPX", e.getMessage()));
    }
    return;
  }

  void dumpTUH( Object witness ) {
    // Uses the superclass dump, because dump(String, Object) is overridden here to show the GDS
    // header.
    super.dump(Fmt.log("RSPH_DUMPPROC"), witness);
  }

} // SNAProcessRspHdr
