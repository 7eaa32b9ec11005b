package com.norvivo.j204;

/**
 * Class definition for SNAHdr class This class contains fixed SNA header components **
 */

class SNAHdr {

  /**
   * Holds constants only and is never instantiated.
   */
  private SNAHdr() {
  }

  // transmission header
  static final int TUH_LEN= 6; // length of a SNA transmission unit header

  /**
   * The two default transmission-header flag bytes packed into one char.
   */
  static final char TUH_DFLTFLAGS= (char) 0x0A70; // 00001010 01110000

  /**
   * Several masks share a value, such as TUH_RR and TUH_BB at 0x80. The constant used, not the
   * number, gives the meaning.
   */
  static final byte TUH_NONE= (byte) 0x00; // no transmission flags
  // request/response indicator
  static final byte TUH_RR= (byte) 0x80; // 1-->request
  // sense code indicator
  static final byte TUH_SC= (byte) 0x60; // nc if mask != 0
  // data closing indicator
  static final byte TUH_DC= (byte) 0x40; // close if 1
  // name closing indicator
  static final byte TUH_NC= (byte) 0x20; // close if 1
  // format/sense data indicator
  static final byte TUH_FM= (byte) 0x10; // has header if 1
  // reserved 1
  static final byte TUH_RT1= (byte) 0x08; // *MBZ
  // format/type 2
  static final byte TUH_RT2= (byte) 0x04; // *MBZ
  // error request
  static final byte TUH_ER= (byte) 0x02;
  // new chain indication
  static final byte TUH_NR= TUH_ER;
  // begin bracket
  static final byte TUH_BB= (byte) 0x80;
  // chain direction
  static final byte TUH_CD= (byte) 0x40; // switch chain direction
  // first in chain
  static final byte TUH_FIC= (byte) 0x20;
  // last in chain
  static final byte TUH_LIC= (byte) 0x10;
  // change end bracket
  static final byte TUH_CEB= (byte) 0x01; // end bracket
  // Set binding DATA
  static final byte[] FMH5_DFLT=
    { (byte) 0x00, (byte) 0x05, // len
      (byte) 0x02, // fmh5 identification
      (byte) 0xff, // no facil, dest in rqu
      (byte) 0x00, (byte) 0x03, // no mode
      (byte) 0xd1, // no priority, max ptr
      (byte) 0x00, // turn off bracket bid
      (byte) 0x00 }; // no class of service

  // ASCII GDS structure
  static final int GDS_LEN= 4; // two-byte length + two-byte GDS id

  /**
   * GDS id expected in the last two bytes of a GDS header.
   */
  static final char GDS= (char) 0x12ff;

  /**
   * GDS header template: two zero length bytes, then the same 0x12ff id as GDS. Its length equals
   * GDS_LEN.
   */
  static final byte[] GDSVAR= { (byte)0x00, (byte)0x00, (byte)0x12, (byte)0xff };

} // SNAHdr
