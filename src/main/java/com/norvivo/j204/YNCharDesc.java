/*
 * Describes a yes/no column with a fixed length of 3, enough for "YES", and carries a type byte
 * and the unknown text that YNCharData stores for unrecognized or empty input.
 */
package com.norvivo.j204;

import java.sql.SQLException;

class YNCharDesc extends CharDesc
{
  private String f_unknown;
  private byte   f_cType;

  /* THIS CTOR SHOULD NEVER BE CALLED.  We set the CType when we can construct */
  /* the other CDescs that end up here. */
  YNCharDesc( byte itemInd, byte tblInd, byte xColInd, int len, byte itemNamLen,
              byte colLblLen, byte tblNamLen, byte tblAuthLen )
    throws SQLException
  {
    // This constructor always throws, so descriptors of this kind must be built from an existing
    // ItemDesc.
    String msg = Fmt.msg("J204_INTERNALERRIN", new Object[] {"YNCharDesc ctor",
							     Fmt.msg("CD_REASON_ENC") } );
    throw new SQLException (msg, "22000", -1111 );
  }

  YNCharDesc ( byte descInd, String itemNam )
  {
    super ( descInd, 3, itemNam );
    f_itemNam  = itemNam;
    f_unknown  = "";
    f_cType    = 0;
  }

  /**
   * Copies the position and name-length fields from idesc but forces the length to 3.
   */
  YNCharDesc ( ItemDesc idesc, byte cType, String unknown )
  {
    super ( idesc.f_itemInd, idesc.f_tblInd, idesc.f_xColInd,
	    3, idesc.f_itemNamLen, idesc.f_colLblLen, idesc.f_tblNamLen, idesc.f_tblAuthLen );
    f_itemNam  = idesc.f_itemNam;
    f_unknown  = unknown;
    f_cType    = cType;
  }

  byte   CType() { return ( f_cType ); }
  String unknownVal() throws SQLException { return( f_unknown ); }

  void   dump ( int level )
  {
    // Skips all dump work when logging at this level is off.
    if ( ! f_log.isOn ( level) ) return;

    super.dump ( level );
    f_log.put ( level, Fmt.log ( "ID_DUMPCHAR",
				  new Object [] {
				    new Integer ( maxDataLen() ),
				    new Integer ( displaySize() )
				  }
				  )
		);
  }
}
