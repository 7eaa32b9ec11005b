package com.norvivo.j204;

import java.sql.SQLException;
import java.sql.SQLWarning;

//
//	This manages one row of data returned from a SELECT statement.  It also manages
//	the current catalog or info query result.  An array of ColData is created with
//	one node for each column of data.  The setData() method is then called to
//	(re)fill this data with the next row of data.
//
//	It also has to handle the dependencies for the values in rows returned for
//	catalog requests.
//
//

class RowData {

	protected		static	J204Log		f_log = J204Driver.getLog();

protected	Descriptor	f_rDesc;		//	Descriptor for this row
protected	ColData[]	f_data;			//	Array of the column data nodes
protected	SQLWarning	f_warn = null;	//	Used by catalog queries
protected	SQLException f_err = null;	//	Used by catalog queries
protected	int			f_nextCol;		//	Index of the next column to fill
protected	int			f_nCols;		//	Number of columns
protected	int			f_lastRead = -1;//	Index of last column read (for wasNull())
protected	boolean		f_depends;		//	True if there are dependencies


//	Dummy ctor
//

			RowData() throws SQLException {

			return;
			}


//	Real ctor.
//	Create an array of ColData nodes filled with dummy entries
//	with the correct type set.  The column index starts from zero.
//

			RowData(Descriptor rDesc)
					throws SQLException {

			f_rDesc	= rDesc;				// Save the row descriptor
			// Each column starts with a ColData chosen by its C type; f_nextCol is left equal to
			// f_nCols, so the first setData() reads a new row header.
			f_nCols = f_rDesc.nItems();		// get the number of columns
			f_data = new ColData[f_nCols];	// Create a dummy array

			//	Now create the correct type ColData for each column of data

			try {
				for (ColData colData;  f_nextCol < f_nCols;  f_nextCol++) {

				ItemDesc idesc = f_rDesc.getDesc(f_nextCol);
				switch (idesc.CType()) {
					case ItemDesc.CTYP_CHAR:
						colData = new CharData(idesc);
						break;
					case ItemDesc.CTYP_VARCHAR:
						colData = new CharData(idesc);
						break;
					case ItemDesc.CTYP_VARBINARY:
						colData = new CharData(idesc);
						break;
					case ItemDesc.CTYP_DECIMAL:
						colData = new DecData(idesc);
						break;
					case ItemDesc.CTYP_INTEGER:
						colData = new IntData(idesc);
						break;
					case ItemDesc.CTYP_FLOAT:
						// For type 5 a four-byte length maps to float and any other length to
						// double.
						if (f_rDesc.getDesc(f_nextCol).maxDataLen() == 4)
							colData = new FloatData(idesc);
						else
							colData = new DoubleData(idesc);
						break;
					case ItemDesc.CTYP_BLOB:
						colData = new BlobData(idesc);
						break;
					case ItemDesc.CTYP_CLOB:
						colData = new ClobData(idesc);
						break;
					case ItemDesc.CTYP_CHAR_YN:
						colData = new YNCharData(idesc);
						break;
					case ItemDesc.CTYP_INT_YN:
						colData = new YNIntData(idesc);
						break;
					default:
						f_log.put(2, Fmt.msg("RD_BADTYPE", new Integer(idesc.CType())));
						// An unknown type leaves a null entry; getData() returns null for it, but
						// setData() on that column throws a NullPointerException.
						colData = null;
					}

				f_data[f_nextCol] = colData;
				}
			}
			catch (SQLException e) {
				String s = Fmt.msg("RD_CREATEX", e.getMessage());
				throw new SQLException(s);
				}

			return;
			}


//
//	This creates and fills one row (or a piece of a row) of output data for
//	a COM input buffer.
//
//	Returns true when there is a complete row available.  Use getData() to
//	retrieve the actual data.  Simply call setData() with the next piece of the
//	row when the end is not reached and it will start filling in with new
//	data and return true when the row is complete.  When true is returned,
//	the full complement of COM data for the row will have been read.
//
//	If we are returning a catalog or info query row (f_depends is true)
//	then the last pass of this row also does the catalog processing.
//

boolean setData(InBuf buf)
			throws SQLException {			// I/O error reading packet

			//	No data if the buffer is closed or eof.  Else set up to
			//	read a new row of data.

			if (buf.csrPos() < 0)
				return false;
			// A new row starts only after the previous one is complete; a partly filled row is
			// continued from f_nextCol.
			if (f_nextCol >= f_nCols) {
				short nColsDataVec = buf.getShort();
				// The column count sent with each row must match the descriptor, otherwise the
				// data could not be mapped to columns.
				if (nColsDataVec != f_nCols) {
					String s = Fmt.msg("RD_BADNCOLS", nColsDataVec);
					f_log.put(2, s);
					throw new SQLException(s);
					}
				f_nextCol = 0;
				f_depends = false;
				}

			//	Possibly fill in some more data.

			for(;  f_nextCol < f_nCols && buf.csrPos() >= 0;  f_nextCol++) {
				if (f_data[f_nextCol].setData(buf) == false) break;
				f_depends |= f_data[f_nextCol].isDependent();
				}

			//	Do we have more data?  Adjust nulls for dependencies.

			boolean rtn = (f_nextCol >= f_nCols);
			// For catalog rows, a column with null indicator 3 is set null unless its reference
			// column's text equals the reference value.
			if (rtn && f_depends) {
				for (int i=0; i<f_nCols; i++) {
					ItemDesc idesc = f_rDesc.getDesc(i);
					if (idesc.nullInd() == ItemDesc.NIND_IFNOT) {
						if (! f_data[idesc.refCol()].toChars().equals(idesc.refVal()))
							f_data[i].setNull();
						}
					}
				}

			return rtn;
			}


//
//	This returns the data for a column.  The column index starts at zero.
//	Keep track of the index of the last column that data was retrieved for.
//
//	We return null if the column has an unsupported type.
//

ColData getData(int i)
			throws SQLException {

		  if (i < 0 || i >= f_nCols) {
			// The message shows a one-based index, matching JDBC column numbers.
			String s = Fmt.msg("RD_BADCOLINDX", i+1);
			f_log.put(2, s);
			throw new SQLException(s);
			}

		// Remembered even when the column has no data node, so wasNull() answers for this column.
		f_lastRead = i;
		if (f_data[i] == null) return null;
		else return f_data[i];
		}


//	This adds a warning or 2 to the linked list
//

void setWarning(SQLWarning w) {

	     // Warnings are chained, so several may be kept for a row.
	     if (f_warn == null) f_warn = w;
	else f_warn.setNextWarning(w);

	return;
	}

SQLWarning getWarning() { return f_warn; }



//	This sets the error
//

void setError(SQLException e) {

	f_err = e;
	return;
	}

SQLException getError() { return f_err; }





//
//	This returns TRUE if the last data item fetched was SQL NULL.
//	We keep track of the index of the last column read so the
//	data node for it can be asked.
//

public boolean wasNull()
			throws SQLException {

			if (f_lastRead < 0 || f_data[f_lastRead] == null)
				return false;
			else
				return f_data[f_lastRead].isNull();
			}


//
//	Log the current row data.
//
//	The caller defines the level we should dump.  We always add the data flag.
//	Do nothing if these are off.


void dump(int loglev) {

	// Needs both the given level and the data bit 0x10000 to be on.
	if (! f_log.areAllOn(loglev|0x10000)) return;

	StringBuffer sb = new StringBuffer(500);
    // Only columns filled so far are dumped, so a partly read row shows its first columns only.
    for(int i=0; i<f_nextCol; i++) {
    	try { sb.append(f_data[i].toChars() + '\t'); }
		catch (SQLException e) {
			sb.append("*Exception*'\t'");
			}
    	}
		for (SQLWarning w = f_warn; w != null; w = w.getNextWarning())
			sb.append("sqlwarn = " + w.getErrorCode() + '\t');

    f_log.put(loglev, sb.toString());

	return;
	}

		} 		// End of RowData, one row of data as per explicit Descriptor
