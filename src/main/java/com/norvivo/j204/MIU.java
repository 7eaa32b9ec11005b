package com.norvivo.j204;

/**Request type codes of the Master Interchange Unit (MIU) used in protocol
communication between the server and client.
*/
class MIU
{
  /* MIU Information Types */
  static final byte reqtypNONE       = 0;
  static final byte reqtypINITSQL    = 1;
  static final byte reqtypEXECIMM    = 2;
  static final byte reqtypPREPARE    = 3;
  static final byte reqtypDESCRIBE   = 4;
  static final byte reqtypEXECUTE    = 5;
  static final byte reqtypDECLCSR    = 6;
  static final byte reqtypOPENCSR    = 7;
  static final byte reqtypFETCHCSR   = 8;
  static final byte reqtypCLOSECSR   = 9;
  static final byte reqtypCOMMIT     = 10;
  static final byte reqtypROLLBACK   = 11;
  static final byte reqtypDROPSTMT   = 12;
  static final byte reqtypDROPCSR    = 13;
  static final byte reqtypTERMSQL    = 14;
  static final byte reqtypEXECDIR    = 15;

  /**
   * This code falls outside reqtypSTR, so indexing that array with it throws
   * ArrayIndexOutOfBoundsException.
   */
  static final byte reqtypSKIPREQS   = 51;  // skip remaining processing

  /**Names of the request types, indexed by code, for logs.
*/
  static final String [] reqtypSTR =
    {
      "NONE",
      "INITSQL",
      "EXECIMM",
      "PREPARE",
      "DESCRIBE",
      "EXECUTE",
      "DECLCSR",
      "OPENCSR",
      "FETCHCSR",
      "CLOSECSR",
      "COMMIT",
      "ROLLBACK",
      "DROPSTMT",
      "DROPCSR",
      "TERMSQL",
      "EXECDIR",
    };

}
