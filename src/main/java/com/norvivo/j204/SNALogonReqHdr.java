package com.norvivo.j204;

import java.sql.SQLException;

/**
 * Class definition for SNALogonReqHdr class This class contains a SNA LU6.2 conversation logon header **
 */

class SNALogonReqHdr extends SNARequestHdr {

  private static final byte PROFILE_SUBTYPE= 0x00;
  private static final byte PWD_SUBTYPE= 0x01;
  private static final byte UID_SUBTYPE= 0x02;

  /**
   * 9 + 1 + 10 + 1 + 1 + 10 + 1 + 10 + 4 + 6 = 53 bytes. This fits a program name, user id and
   * password of about 10 characters each.
   */
  private static final int MAX_LOGIN_BUF=
    // Fixed length components
    (SNAHdr.FMH5_DFLT.length + 1 + // attach subfield length
      10 + 1 + // partner name subfield length
      1 + 10 + 1 + 10 + // security subfield length
      SNAHdr.GDSVAR.length + SNAHdr.TUH_LEN);

  /** constructor **/
  SNALogonReqHdr( String pgmName, String uid, String pwd ) throws SQLException {
    super(MAX_LOGIN_BUF);
    startFMH5(); // start logon header
    // The cast to byte keeps the length in one byte. For example, "USER1" gives 6.
    byte uidLen= (byte) (uid.length() + 1); // includes length byte
    byte pwdLen= (byte) (pwd.length() + 1); // includes length byte
    // security subfield: prefix + uidLen + pwdLen
    byte sufLen= (byte) (1 + uidLen + 1 + pwdLen);
    // program name: length + name
    f_buf.put((byte) pgmName.length());
    // The program name is preceded by its one-byte length.
    f_buf.put(pgmName);

    // set security subfield length
    f_buf.put(sufLen);

    // uid subfield: length + subtype + data
    f_buf.put(uidLen);
    // The user id subfield precedes the password subfield.
    f_buf.put(UID_SUBTYPE);
    f_buf.put(uid);

    // pwd subfield: length + subtype + password
    f_buf.put(pwdLen);
    f_buf.put(PWD_SUBTYPE);
    f_buf.put(pwd);

    // The FMH5 must be closed before the GDS header starts.
    endFMH(); // end logon header
    startGDS();
  }

  /** debug **/
  @Override
  int dump() {
    return (super.dump(Fmt.log("REQH_DUMPLOGON")));
  }

} // SNALogonReqHdr
