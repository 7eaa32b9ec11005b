package com.norvivo.j204;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Holds the item descriptors of a result and a name-to-number map; names map to 1-based item
 * numbers.
 */
class Descriptor {

	protected static J204Log f_log = J204Driver.getLog();
	protected static final int DESC_HLEN = 6;
	protected static final int ITEMDATA_LEN = 10;

	private ItemDesc[]   f_desc;         // Array of descriptors
	private int          f_nextItem;     // # next item entry expected
	private int          f_nextName;     // # next name expected
	private int          f_descLen;      // Descriptor length as sent by M204
	private int          f_nItems;       // Number of items
	private Hashtable<String,Integer>     f_nameMap;      // Name => # map
	private int          f_maxFieldSize; // Max field size

	/**
	 * Parses the descriptor from one or more buffers; returns false when more segments are needed
	 * and must be called again with the next buffer, since progress is kept in f_nextItem and
	 * f_nextName.
	 */
	boolean setDesc(InBuf buf) throws SQLException {
		byte	item_typ,
			bitflag,
			tblInd,
			xColInd,
			itemNamLen,
			colLblLen,
			tblNamLen,
			tblAuthLen;

		short 	flen;

		ItemDesc d;
      	
		// Initialize structures
		if (f_descLen == 0) {
			f_descLen = buf.getInt();
		}
		if (f_nItems == 0) {

			// A negative cursor position means no data is left in this buffer.
			if (buf.csrPos() < 0) return false;

			f_nItems = buf.getShort();
			f_desc = new ItemDesc[f_nItems];
			f_nameMap = new Hashtable<String,Integer>(f_nItems);
		}

		// Process items and names
		// Item segment is not <end> if it's all there
		// so they can all be processed like this

		while ((f_nextItem < f_nItems) && (buf.csrPos() > 0)) {
			// Each item entry is ITEMDATA_LEN (10) bytes: type, flags, tblInd, xColInd, a two-byte
			// length, then itemNamLen, colLblLen, tblNamLen, tblAuthLen; the read order must match.
			item_typ = buf.getByte(); 
			bitflag = buf.getByte();
			tblInd = buf.getByte();
			xColInd = buf.getByte();
			flen = buf.getShort();
			itemNamLen = buf.getByte();
			colLblLen = buf.getByte();
			tblNamLen = buf.getByte();
			tblAuthLen = buf.getByte();

			switch (item_typ) {
			case ItemDesc.CTYP_CHAR:
			case ItemDesc.CTYP_VARCHAR:
			case ItemDesc.CTYP_VARBINARY:
				d = new CharDesc(bitflag, tblInd, xColInd, flen,
					 itemNamLen, colLblLen, tblNamLen, tblAuthLen);
				break;

			case ItemDesc.CTYP_INTEGER:
				d = new IntDesc(bitflag, tblInd, xColInd, flen,
					 itemNamLen, colLblLen, tblNamLen, tblAuthLen);
				break;

			case ItemDesc.CTYP_DECIMAL:
				// Precision in the high byte, scale in the low byte
				d = new DecDesc(bitflag, tblInd, xColInd, 
					 (byte)(flen >>> 8),
					 (byte)(flen & 0xff),
					 itemNamLen, colLblLen, tblNamLen, tblAuthLen);
				break;

			case ItemDesc.CTYP_FLOAT:
				// A four-byte float maps to REAL; any other length is treated as a double.
				if (flen == 4) {
					d = new FloatDesc(bitflag, tblInd, xColInd, 
						 flen,
						 itemNamLen, colLblLen, tblNamLen, tblAuthLen);
				} else {
					d = new DoubleDesc(bitflag, tblInd, xColInd, 
						 flen,
						 itemNamLen, colLblLen, tblNamLen, tblAuthLen);
				}
				break;

			case ItemDesc.CTYP_BLOB:
				d = new BlobDesc(bitflag, tblInd, xColInd, 
					 itemNamLen, colLblLen, tblNamLen, tblAuthLen);
				break;

			case ItemDesc.CTYP_CLOB:
				d = new ClobDesc(bitflag, tblInd, xColInd, 
					 itemNamLen, colLblLen, tblNamLen, tblAuthLen);
				break;

			default:
				Byte typ = new Byte(item_typ);
				String ityp = ItemDesc.CTYPMAP.containsKey(typ) ?
					      (String)ItemDesc.CTYPMAP.get(typ) :
					      J204Log.toHexString(item_typ);
				String msg = Fmt.msg("DES_UNKNOWNTYPE", ityp);
				// An unknown type aborts the whole descriptor; the error names the type from
				// CTYPMAP or its hex value.
				throw new SQLException(msg, "22000", -1111);
			}
			f_desc[f_nextItem] = d;
			f_nextItem++;
		}

		// Check to see if all item segments have been received.
		// If not, they'll be sent next time around so
		// go back through them.

		if (f_nextItem < f_nItems) return false;

		// Descriptor holds only the header and item data: there are no names

		if (f_descLen == ((ITEMDATA_LEN * f_nItems)+DESC_HLEN))
				return true;

		while (f_nextName < f_nItems && buf.csrPos() > 0) {
			// Names arrive in item order; an item with zero name length consumes no bytes and gets
			// no map entry.
			int nlen = f_desc[f_nextName].nameLen();
			if (nlen > 0) {
				String itemNam = buf.getString(nlen);
				f_desc[f_nextName].setName(itemNam);
				Integer old =
				   f_nameMap.put(itemNam, new Integer(f_nextName+1));
				if (old != null) {
					// duplicate name; keep the first item's number
					f_nameMap.put(itemNam, old);
				}
			}
			f_nextName++;	
		}

		return f_nextName >= f_nItems;
	}

	/**
	 * Builds the descriptor from items made locally; all items count as received, and a later
	 * duplicate name replaces the earlier number.
	 */
	boolean setDesc(ItemDesc[] items) throws SQLException {
		f_nItems  = items.length;
		f_nextItem = f_nItems;
		f_desc    = items;
		f_nameMap = new Hashtable<String,Integer>(f_nItems);
		for (int i=0; i<f_nItems; i++) {
			f_nameMap.put(items[i].name(), new Integer(i+1));
		}
		return true;
	}

	/**
	 * Marks the descriptor empty, so later lookups throw DES_NODESC.
	 */
	boolean setDesc() {
		f_nItems = 0;
		return true;
	}
 
	void setYNCharDesc(int inx, byte code, String str) throws SQLException {
		// Only character and integer items can be wrapped as Y/N items; anything else is an
		// internal error.
		if ((f_desc[inx] instanceof CharDesc) || (f_desc[inx] instanceof IntDesc)) {
			f_desc[inx] = new YNCharDesc(f_desc[inx], code, str);
		} else {
			String msg = Fmt.msg("J204_INTERNALERRIN",
			   new Object[] { "Descriptor.setYNCharDesc", "invalid type conversion" });
			throw new SQLException(msg, "22000", -1111);
		}
	}

	void setMaxFieldSize(int len) {
		f_maxFieldSize = len;
		// Apply the limit to every item descriptor
		for (int i=0; i<f_nItems; i++) {
			f_desc[i].setMaxReturnSize(len);
		}
	}

	int getMaxFieldSize() {
		return f_maxFieldSize;
	}

	ItemDesc getDesc(int n) throws SQLException {
		checkDescriptors();
		if (n < 0 || n >= f_nItems) {
			String msg = Fmt.msg("DES_BADINDEX",
			    new Object[] {"Descriptor.getDesc", new Integer(n)});
			throw new SQLException(msg);
		}
		return f_desc[n];
	}

	ItemDesc getDesc(String name) throws SQLException {
		checkDescriptors();
		Integer iv = f_nameMap.get(name);
		// Returns null for an unknown name rather than throwing.
		return iv == null ? null : f_desc[iv.intValue()-1];
	}

	final int nItems() { return f_nItems; }

	final Hashtable getNameMap() throws SQLException { 
		checkDescriptors();
		if (f_nItems == 0) {
			String msg = Fmt.msg("DES_NODESC");
			throw new SQLException(msg);
		}
		return f_nameMap;
	}

	// Rename a column and update the name map accordingly
	void setColName(String oldName, String newName) throws SQLException {
		// An unknown old name makes iv null and the unboxing throws NullPointerException.
		Integer iv = f_nameMap.get(oldName);
		ItemDesc desc = getDesc(iv.intValue() - 1);
		desc.setName(newName);
		f_nameMap.remove(oldName);
		f_nameMap.put(newName, iv);
	}

	void checkDescriptors() throws SQLException {
		if (f_nItems == 0) {
			String msg = Fmt.msg("DES_NODESC");
			throw new SQLException(msg);
		}
	}

	void dump(int level) {
		if (!f_log.isOn(level)) return;
		if (f_nItems == 0) {
			f_log.put("No descriptors");
			return;
		}
		for (int i=0; i < f_nextItem; i++) {
			f_log.put(level,
			   Fmt.log("DES_DUMP", new Object[]{ new Integer(i+1), f_desc[i].name() }));
			f_desc[i].dump(level);
		}
	}

	void dumpNames(int level) {
		if (!f_log.isOn(level)) return;
		if (f_nItems == 0) {
			f_log.put("No descriptors");
			return;
		}
		f_log.put(level, Fmt.log("DES_DUMP0", f_nextItem));
		StringBuffer names = new StringBuffer(500);
		for (int i=0; i < f_nextItem; i++) {
			names.append(f_desc[i].name()+'\t');
		}
		f_log.put(level, names.toString());
	}
}
