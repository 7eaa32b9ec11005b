package com.norvivo.j204;

import java.sql.SQLException;
import java.util.Vector;

/**
 * Class: SQLstmt contains information about the statement submitted by the consumer.
 */
class SQLstmt 
{
	protected static J204Log	f_log = J204Driver.getLog();
	private static String 		MODULE = SQLstmt.class.getSimpleName()+"_";

	private	String				f_SQLorg;
	private	String				f_SQLcomp;			// SQL statement - cleaned up

	private	int					f_SQLtype = 			// See STMT_type below
									 -1;
	private boolean				f_ReadOnly = true;	// If READ ONLY or not specified
	private boolean 			f_Positioned = false;	// True if statement is positioned
	private String				f_PosCursor;		// The cursor that statement is positioned on

	private int					f_ParamMarks;		// Number of parameter marks encountered in SQL stmt
	private boolean				f_matchedQuotes = 	// Indicates mis-matched quotes
									true;   

	private String				f_catalog = 		// Catalog/database name
									"";             
	private String				f_schema = 			// Schema/owner name
									""; 			
	private String				f_table = 			// Table name, possibly blank
									"";	 			
	private boolean				f_multipleTables =	// True if there are several tables
									false;          
				

	private static final char 	TAB 			= '\t';
	private static final char 	LF				= '\n';
	private static final char 	CR 				= '\r';
	private static final char 	QUOTE			= '\'';
	private static final String COMMENT_PREFIX 	= "--";
	private static final String PARAM_MARKER 	= "?";
	private static final String READONLY 		= " FOR READ ONLY";
	private static final String FORFETCH 		= " FOR FETCH ONLY";
	private static final String FORUPDATE 		= " FOR UPDATE";
	private static final String WHERECUROF 		= " WHERE CURRENT OF ";
	private static final String CURRENTOF 		= " CURRENT OF";

	protected static final int	STMT_select 	= 0;
	protected static final int	STMT_insert 	= 1;
	protected static final int	STMT_update 	= 2;
	protected static final int	STMT_delete 	= 3;
	protected static final int	STMT_revoke		= 4;
	protected static final int	STMT_commit		= 5;
	protected static final int	STMT_rollbacK 	= 6;
	protected static final int 	STMT_null		= 7;
	protected static final int	STMT_blank		= 8;

	private final StringBuffer	sbSQL = new StringBuffer();
	private static final Vector<String> STMTtype = new Vector<String>(1);	// String SQL types
	private static final Vector<String> ESCkeywd = new Vector<String>(1);	// JDBC escape keywords

	/**
	 * Method: SQLstmt: Constructor - parse the SQL string
	 */
	protected SQLstmt(String sql, boolean readOnlyConn) throws SQLException
	{
		// Set up list of SQL statements; under one lock, so no thread sees a list half filled
		synchronized (STMTtype)
		{
			if (STMTtype.isEmpty())
			{
				STMTtype.add("SELECT");
				STMTtype.add("INSERT");
				STMTtype.add("UPDATE");
				STMTtype.add("DELETE");
				STMTtype.add("REVOKE");
				STMTtype.add("COMMIT");
				STMTtype.add("ROLLBACK");
			}
			if (ESCkeywd.isEmpty())
			{
				ESCkeywd.add("ESCAPE");
				ESCkeywd.add("FN");
				ESCkeywd.add("OJ");
			}
		}

		// Null is rejected before fixStmt, which would otherwise fail on the first indexOf.
		if (sql == null)
		{
			f_SQLtype = STMT_null;
			throw new SQLException(MODULE+"Statement is NULL or blank filled", 
				"S1009", 0);
		}

		f_SQLorg = sql;
		String SQL = fixStmt(sql);
		if (SQL.length() == 0)
		{								
			f_SQLtype = STMT_blank;
			throw new SQLException(MODULE+"Statement is NULL or blank filled", 
				"S1998", 0);
		}
		// The trailing blank lets every later indexOf(" ") and " KEYWORD " search match a token at
		// the very end, so a one-word statement such as "COMMIT" still yields a type.
		f_SQLcomp = SQL+" ";
		SQL += ' ';

		// Parse out the SQL statement type
		sbSQL.setLength(0);
		sbSQL.append(SQL.substring(0, SQL.indexOf(" ")));
		// Type codes are positions in STMTtype, so list order must match STMT_select through
		// STMT_rollbacK; any word not in the list gives -1 and the text goes to the server
		// unchanged.
		f_SQLtype = STMTtype.indexOf(sbSQL.toString().toUpperCase());
		if (f_SQLtype == -1)	// Just pass SQL through and let server handle syntax
			return;
					
		// Runs before replaceCurrent and escapeProcessing because it scans the text as fixStmt
		// left it; all three write f_SQLcomp rather than return a value.
		checkReadOnly(f_SQLcomp, readOnlyConn);	// UPDATE, DELETE, INSERT or FOR UPDATE on a read-only connection?
		replaceCurrent(f_SQLcomp);				// Is there a cursor position being specified?

		f_SQLcomp = escapeProcessing(f_SQLcomp).trim();

		// Table details are gathered only for SELECT; a join, comma list or other multi-table form
		// leaves catalog, schema and table blank and sets f_multipleTables.
		if (f_SQLtype == STMT_select)			// Is there table info specified for SELECT
		  f_multipleTables = !getTableInfo(f_SQLcomp);
	}
	
	/**
	 * Method: getStmt: Return the modified SQL string.
	 */
	String getStmt() { return f_SQLcomp; }

	/**
	 * Method: getType: Return the type of SQL statement.
	 */
	int getType() { return f_SQLtype; }

	/**
	 * Method: isUpdate: Return true if the SQL statement is an update.
	 */
	boolean isUpdate()
	{
		return (f_SQLtype == STMT_insert) || (f_SQLtype == STMT_delete) ||
			   (f_SQLtype == STMT_update);
	}

	/**
	 * Method: getPosCursor: Return the cursor name for positioned SQL statement. 
	 */
	String getPosCursor() { return f_PosCursor; }

	/**
	 * Method: isReadOnly: Return true if the cursor is read only.
	 */
	boolean isReadOnly() { return f_ReadOnly; }

	/**
	 * Method: setReadOnly: Set flag if the cursor is read only.
	 */
	void setReadOnly(boolean b) { f_ReadOnly = b;	}

	/**
	 * Method: isPositioned: Return true if the statement is positioned.
	 */
	boolean isPositioned() { return f_Positioned; }

	/**
	 * Method: getParamCount: Return the number of parameter marks in the statement.
	 */
	int getParamCount() { return f_ParamMarks; }

	/**
	 * Method: hasParams: Return true if the statement has parameter markers.
	 */
	boolean hasParams() { return (f_ParamMarks > 0) ? true : false; }

	/**
	 * Method: catalogName: Return the catalog available data.
	 */
	String catalogName() { return f_catalog; }


	/**
	 * Method: schemaName: Return the schema for available data.
	 */
	String schemaName() { return f_schema; }

	/**
	 * Method: tableName: Return the table name for available data.
	 */
	String tableName()	{ return f_table; }

	/**
	 * Method: multipleTables: Return true if multiple tables are available.
	 */
	boolean multipleTables() { return f_multipleTables; }


	/**
	 * Method: fixStmt: Remove comments and extra white space outside of quotes.
	 *					Gather statistics on the SQL statement.
	 */
	private String fixStmt(String stmt) throws SQLException	
	{
		String	stmtIn = stmt;
		String 	stmtOut = "";
		int		pos = 0, start = 0;
		boolean	block = false;
		int	idx = 0;
		
		// Take carriage returns out of the statement
		while ((idx = stmtIn.indexOf(CR, idx)) >= 0)
		{
		  stmtIn = new StringBuilder().append(stmtIn.substring(0, idx)).append(stmtIn.substring(idx + 1)).toString();
		  idx++;
		}
		
		stmtIn = stmtIn.trim();
		// The appended LF guarantees that a comment on the last line has an end, so the comment
		// branch always finds an LF.
		stmtIn += LF;

		// Walks the text by alternating quote and comment positions; block tells whether the scan
		// is inside a quoted literal, so "--" inside quotes stays literal text.
		while (pos >= 0)
		{
			int qpos = stmtIn.indexOf(QUOTE, start);
			int cpos = stmtIn.indexOf(COMMENT_PREFIX, start);
			String blk = "";
			
			if ((qpos < 0) && (cpos < 0))
				break;

			// Takes whichever of the next quote or next comment comes first, for example quote at
			// 10 and comment at 4 gives 4.
			pos = (qpos < 0 || ((cpos >= 0) && (cpos < qpos))) ? cpos : qpos;
			if (pos == qpos)
			{
			   if (block == false)	// Quotes outside of comments
			   {
				   blk = convertOutsideQuotes(stmtIn.substring(start, ++pos));
				   block = true;
			   }
			   else
			   {
				   blk = convertInsideQuotes(stmtIn.substring(start, ++pos));
  				   block = false;
			   }
			}
			else
			{
				if (block == true)	// Quotes are started and then a comment
				{
					blk = convertInsideQuotes(stmtIn.substring(start, ++pos));
				}
				else if ((pos = stmtIn.indexOf(LF, cpos)) >= 0)
				{
					blk = convertOutsideQuotes(stmtIn.substring(start, cpos)+' ');
					pos++;
				}
			}

			stmtOut += blk;
			start = pos;
			cpos = qpos = 0;
		}

		// start past the end means the scan ran off the string; reported as an internal error
		// rather than a StringIndexOutOfBoundsException.
		if (start > stmtIn.length())
		{
			String s = Fmt.msg("J204_INTERNALERRIN", 
					new Object[]{ "SQLstmt.fixStmt", Fmt.msg("ST_BADINDEX") });
			throw new SQLException(s);
		}

		String blk;
		// Still inside quotes at the end means an opening quote was never closed; the tail is kept
		// as literal text and f_matchedQuotes records it.
		if (block == true)
		{
			f_matchedQuotes = false;
			blk = convertInsideQuotes(stmtIn.substring(start));
		}
		else
			blk = convertOutsideQuotes(stmtIn.substring(start));

		stmtOut += blk;
		return stmtOut.trim();
	}

	/**
	 * Method: convertOutsideQuotes: Remove tabs, line feeds and extra spaces from query.
	 */
	private String convertOutsideQuotes(String stmtIn)
	{
		if (stmtIn.length() == 0)
			return "";

		String 	stmtOut = stmtIn.replace(TAB, ' ');	// Replace tabs with space
		stmtOut = stmtOut.replace(LF, ' ');	// Replace lf with space
		int 	pos;                       
                                           
		// Remove double blanks.
		while ((pos = stmtOut.indexOf("  ")) >= 0)
		  stmtOut = new StringBuilder().append(stmtOut.substring(0,pos)).append(stmtOut.substring(pos+1)).toString();
	
		// Gather info on this statement.
		pos = -1;
		// Every "?" outside quotes is counted as a parameter marker; ones inside literals never
		// reach this method.
		while ((pos = stmtOut.indexOf(PARAM_MARKER, ++pos)) >= 0)
			f_ParamMarks++;

		// Only text outside quotes is upper-cased, so keyword searches elsewhere can assume upper
		// case while literal values keep their case.
		return stmtOut.toUpperCase();
	}

	/**
	 * Method: convertInsideQuotes: Remove line feeds from the statement.
	 */
	private String convertInsideQuotes(String stmtIn)
	{
		if (stmtIn.length() == 0)
			return "";

		// Replace LF with space.
		return stmtIn.replace(LF, ' ');
	}

	/**
	 * Method: checkReadOnly: UPDATE, DELETE, INSERT or FOR UPDATE on a read-only connection?
	 */
	private void checkReadOnly(String sqlStmt, boolean readOnlyConn) throws SQLException
	{
		// For SELECT the FOR READ ONLY, FOR FETCH and FOR UPDATE phrases are removed; FOR UPDATE
		// also marks the cursor updatable and positioned, and is refused on a read-only connection.
		if (f_SQLtype == STMTtype.indexOf("SELECT"))
		{
			// Each removal starts again from sqlStmt, not from f_SQLcomp, so when several phrases
			// appear only the last removal is kept.
			if (sqlStmt.indexOf(READONLY) != -1)
				f_SQLcomp = sqlStmt.substring(0, sqlStmt.indexOf(READONLY)) +
				   sqlStmt.substring(sqlStmt.indexOf(READONLY) + READONLY.length());
			if (sqlStmt.indexOf(FORFETCH) != -1)
				f_SQLcomp = sqlStmt.substring(0, sqlStmt.indexOf(FORFETCH)) +
					sqlStmt.substring(sqlStmt.indexOf(FORFETCH) + FORFETCH.length());
			if (sqlStmt.indexOf(FORUPDATE) != -1)
			{
				if (readOnlyConn)
					throw new SQLException(MODULE+"FOR UPDATE specified on Read-Only connection", 
						"S1000", 0);
				f_SQLcomp = sqlStmt.substring(0, sqlStmt.indexOf(FORUPDATE)) +
					sqlStmt.substring(sqlStmt.indexOf(FORUPDATE) + FORUPDATE.length());
				f_ReadOnly = false;
				f_Positioned = true;
			}
		}
		else		// Not SELECT
		{
			if (sqlStmt.indexOf(FORUPDATE) != -1)		// FOR UPDATE specified
			{
				if (readOnlyConn)
				{
					throw new SQLException(MODULE+"FOR UPDATE specified on Read-Only connection", 
						"S1000", 0);
				}
				else
				{
					f_SQLcomp = sqlStmt.substring(0, sqlStmt.indexOf(FORUPDATE)) +
						sqlStmt.substring(sqlStmt.indexOf(FORUPDATE) + FORUPDATE.length());
				}
			}
			// A read-only connection rejects INSERT, UPDATE and DELETE after any FOR UPDATE check
			// has passed.
			if (readOnlyConn)					// UPDATE, DELETE or INSERT specified
			{
				if (f_SQLtype == STMT_insert || f_SQLtype == STMT_delete 
									|| f_SQLtype == STMT_update)
					throw new SQLException(MODULE+"UPDATE/DELETE/INSERT specified"
						+ " on a read-only connection");
			}
		}
	}

	/**
	 * Method: replaceCurrent: Replace CURRENT OF with POSITIONED.
	 */
	private void replaceCurrent(String sqlStmt) throws SQLException
	{
		String 	s = sqlStmt+" ";
		int 	pos = 0;

		if ((f_SQLtype == STMTtype.indexOf("UPDATE")) || (f_SQLtype == STMTtype.indexOf("DELETE")))
		{
			if ((sqlStmt.indexOf(WHERECUROF)) != -1)
			{
				// pos points at the last blank of " WHERE CURRENT OF ", so the cursor name runs
				// from pos+1 to the next blank; the extra blank added to s makes that blank exist.
				pos = s.indexOf(WHERECUROF) + WHERECUROF.length() - 1;
				f_PosCursor = s.substring(pos+1, s.indexOf(' ', pos+1));
				if (f_PosCursor.length() <= 0)		// No cursor name specified.
					throw new SQLException("Syntax error, cursor not specified", "42000");
				f_Positioned = true;
				// Everything from " CURRENT OF" onward is replaced, so any text after the cursor
				// name is dropped.
				f_SQLcomp = s.substring(0, s.indexOf(CURRENTOF)) + " POSITIONED";
			}
		}
	}

	/**
	 * Method: escapeProcessing: Process any JDBC escape procedures in the SQL string.
	 */
	private String escapeProcessing(String sqlStmt) throws SQLException
	{
		int start, end = 0;

		if ((start = indexOutsideQuotes(sqlStmt, '{', 0)) != -1)
		{
			// Only the first "{...}" pair is handled here; the rest of the string is processed by
			// the recursive call, one escape per level. Braces inside quoted literals are text.
			if ((((end = indexOutsideQuotes(sqlStmt, '}', start)) != -1) && (end >= start)))
			{
				String	escSeq = sqlStmt.substring(start+1, end) + " ";
				String 	subStr;
				String 	s = escSeq.trim() + " ";

				subStr = s.substring(0, s.indexOf(" "));
				// Case numbers follow the order of ESCkeywd: ESCAPE keeps its keyword, FN and OJ
				// have it stripped, anything else is rejected.
				switch (ESCkeywd.indexOf(subStr))
				{
					case 0:	break; 							// ESCAPE
					case 1: 								// FN
					case 2: 								// OJ
						s = s.substring(subStr.length());
						break;
					default:
						throw new SQLException(Fmt.msg("ST_BADESC", subStr));
				}

				subStr = sqlStmt.substring(0, start) + s.trim();
				subStr += escapeProcessing(sqlStmt.substring(end+1));
				return subStr;
			}
		}

		return sqlStmt;
	}

	/**
	 * Method: indexOutsideQuotes: Return the index of ch at or after from that is not inside
	 *						quotes, or -1.
	 */
	private static int indexOutsideQuotes(String sqlStmt, char ch, int from)
	{
		boolean quoted = false;
		for (int i = 0; i < sqlStmt.length(); i++)
		{
			if (sqlStmt.charAt(i) == QUOTE)
				quoted = !quoted;
			else if (!quoted && i >= from && sqlStmt.charAt(i) == ch)
				return i;
		}
		return -1;
	}

	/**
	 * Method: getTableInfo: Retrieve the catalog/database, schema/owner and table name
	 * 						 from SELECT statement. Returns true if the table information
	 * 						 was retrieved false if the statement is more then single table.
	 */
	private boolean getTableInfo(String sqlStmt)
	{
		String fromPhrase = " FROM ";
		int    comma = ',';              // Comma between tables
		String tableSeparator = "[\\.]"; // Regular expression for identifier separator

		String SQL = sqlStmt.toUpperCase();
		// Without " FROM " there is no table, and the names stay blank.
		if (SQL.indexOf(fromPhrase) < 0)
			return true;
		int fromStart = SQL.indexOf(fromPhrase) + fromPhrase.length();

		if (joinedTables(SQL, fromStart) == true)
			return false;

		String fromTable = SQL.substring(fromStart, getEndFrom(SQL, fromStart));
		// A comma at position 0 is not treated as a table separator; only a comma after the first
		// character marks multiple tables.
		if (fromTable.indexOf(comma) > 0)     // Multiple tables on <From> clause
			return false;
		
		// Names are split on dots and taken from the right, so "DB.OWN.TAB" gives catalog DB,
		// schema OWN and table TAB; a correlation name after the table is left out.
		String tableList[] = fromTable.trim().split(" ")[0].split(tableSeparator);
		int sz = tableList.length;
		if (sz > 0) f_table = tableList[sz-1].trim();
		if (sz > 1) f_schema = tableList[sz-2].trim();
		if (sz > 2) f_catalog = tableList[sz-3].trim();
		return true;
	}

	/**
	 * Method: joinedTables: Return true if tables are joined on the <from> clause. 
	 */
	private boolean joinedTables(String SQL, int fromStart)
	{
		String joinWords[] = {" CROSS ", " INNER ", " JOIN ", " LEFT ", " NATAURAL ",
							  " OUTER ", " RIGHT ", " UNION " };
		for(String joinWord: joinWords)
		{
			if (SQL.indexOf(joinWord, fromStart) > 0)
				return true;
		}
		
		return false;
	}
	
	/**
	 * Method: getEndFrom: Return the end of the <from> clause.
	 */
	private int getEndFrom(String SQL, int fromStart)
	{
		// The FROM clause ends at the earliest of these keywords after fromStart, or at the end of
		// the text if none appears.
		String fromTerminators[] = {" GROUP ", " HAVING ", " ORDER ", " WHERE "};
		int end = SQL.length();
		for(String s: fromTerminators)
		{
			int pos = SQL.indexOf(s, fromStart);
			if ((pos>0) && (pos<end)) end = pos;
		}
		return end;
	}
	
	/**
	 * Method: dump: Display all members of this instance.
	 */
	void dump()
	{
		if (f_log.isOn(128) == false) return;

		String stmtType;
		if (f_SQLtype == -1)
			stmtType = "Unknown"; 
		else
			stmtType = STMTtype.elementAt(f_SQLtype).toString();

		f_log.put(128, this, 
			new StringBuilder().append(Env.nl())
			.append("\tBefore: <").append(f_SQLorg).append(">")
			.append(Env.nl())
			.append("\t After: <").append(f_SQLcomp).append(">")
			.append(Env.nl())
			.append("\tType: ").append(f_SQLtype).append(" (").append(stmtType).append(")")
			.append(", ReadOnly: ").append(f_ReadOnly)
			.append(", Positioned: ").append(f_Positioned)
			.append(", PosCursor: ").append(f_PosCursor)
			.append(Env.nl())
			.append("\tParam Mkrs: ").append(f_ParamMarks)
			.append(", MatchedQuotes: ").append(f_matchedQuotes)
			.toString()
		);
	}
}
