// Stand-in for the database server the driver talks to: SQL requests answered by the H2 database.
package dbserver;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The SQL side of one driver connection: prepared statements and cursors by the names the driver
 * gives them, run on the connection's own H2 connection and transaction.
 */
final class Sql {

  static final int MAX_TEXT = 32000; // longest text value sent; longer ones are cut (SQLW_TRUNC)

  // warning bits and FIPS flags of a response MIU
  static final int SQLW_TRUNC = 0x80000000, SQLW_NOWHERE = 0x20000000;
  static final int FIPS_SYSTEM = 0x20000000, FIPS_INDEX = 0x10000000, FIPS_ALTMOD = 0x08000000,
      FIPS_ALTADD = 0x04000000, FIPS_ALTDROP = 0x02000000, FIPS_DROP = 0x01000000, FIPS_REVOKE = 0x00800000,
      FIPS_SETSCH = 0x00400000, FIPS_CRESCH = 0x00200000, FIPS_CAST = 0x00100000, FIPS_POSIT = 0x00040000;

  /** Statement text (outside quotes) that earns a FIPS flag. */
  private static final Object[][] FIPS = {
      { Pattern.compile("^DROP\\s+(TABLE|INDEX)\\b"), FIPS_DROP },
      { Pattern.compile("^(CREATE\\s+(UNIQUE\\s+)?INDEX|DROP\\s+INDEX)\\b"), FIPS_INDEX },
      { Pattern.compile("^ALTER\\s+TABLE\\s+\\S+\\s+ADD\\b"), FIPS_ALTADD },
      { Pattern.compile("^ALTER\\s+TABLE\\s+\\S+\\s+DROP\\b"), FIPS_ALTDROP },
      { Pattern.compile("^ALTER\\s+TABLE\\s+\\S+\\s+(ALTER|MODIFY)\\b"), FIPS_ALTMOD },
      { Pattern.compile("^CREATE\\s+SCHEMA\\b"), FIPS_CRESCH },
      { Pattern.compile("^SET\\s+SCHEMA\\b"), FIPS_SETSCH },
      { Pattern.compile("^REVOKE\\b"), FIPS_REVOKE },
      { Pattern.compile("\\bCAST\\s*\\("), FIPS_CAST },
      { Pattern.compile("\\bCATALOG\\s*\\."), FIPS_SYSTEM } };
  private static final Pattern NOWHERE = Pattern.compile("(?s)^(UPDATE|DELETE)\\b((?!\\bWHERE\\b).)*$");
  private static final Pattern POSITIONED = Pattern.compile("\\bWHERE\\s+POSITIONED\\s*$");

  private static final class Stmt {
    final String f_sql;
    final PreparedStatement f_ps;
    final Wire.Col[] f_cols; // null when the statement is no query

    Stmt(String sql, PreparedStatement ps, Wire.Col[] cols) {
      f_sql = sql;
      f_ps = ps;
      f_cols = cols;
    }
  }

  private static final class Cursor {
    final String f_stmt;
    final boolean f_update; // declared for positioned UPDATE/DELETE
    PreparedStatement f_ownPs; // an updatable cursor's query, which also selects _ROWID_
    ResultSet f_rs; // null while closed
    Wire.Col[] f_cols; // the columns of the query it was opened on
    boolean f_pending; // f_rs stands on a row not sent yet
    long f_rowId;

    Cursor(String stmt, boolean update) {
      f_stmt = stmt;
      f_update = update;
    }
  }

  private final Connection f_db;
  private int f_cnve;
  private final Map<String, Stmt> f_stmts = new HashMap<>();
  private final Map<String, Cursor> f_cursors = new HashMap<>();

  Sql(Connection db) {
    f_db = db;
  }

  /** Ends the connection: what it did not commit is rolled back. */
  void close() {
    try {
      f_db.rollback();
      f_db.close();
    } catch (SQLException e) {
      // the database is gone already
    }
  }

  /** Answers one request MIU. */
  void handle(int code, int flags, Wire.In in, Wire.Out out) throws SQLException {
    switch (code) {
    case 1: // INITSQL: lock mode and conversion option
      in.u1();
      int lock = in.u1();
      f_cnve = in.u1();
      f_db.setTransactionIsolation(lock == 0 ? Connection.TRANSACTION_READ_UNCOMMITTED
          : lock == 1 ? Connection.TRANSACTION_READ_COMMITTED
              : lock == 2 ? Connection.TRANSACTION_REPEATABLE_READ : Connection.TRANSACTION_SERIALIZABLE);
      out.miu(code, 0, 0, 0, 0, 0, null);
      break;
    case 2: // EXECIMM
      execImm(in.z(), (flags & 0x0200) != 0 ? in.z() : null, out);
      break;
    case 3: // PREPARE
      prepare(in.z(), in.z(), out);
      break;
    case 5: { // EXECUTE
      Stmt st = stmt(in.z());
      if ((flags & 0x0100) != 0) bind(st.f_ps, in);
      int rows = st.f_ps.execute() ? 0 : Math.max(0, st.f_ps.getUpdateCount());
      out.miu(code, 0, 0, warnings(st.f_sql), rows, fips(st.f_sql), null);
      break;
    }
    case 6: { // DECLCSR
      String stmt = in.z();
      String name = in.z();
      if (stmt(stmt).f_cols == null) throw new SQLException("Statement " + stmt + " is no query", "07005", -517);
      closeCursor(f_cursors.put(name, new Cursor(stmt, (flags & 0x0080) == 0)));
      out.miu(code, 0, 0, 0, 0, 0, null);
      break;
    }
    case 7: // OPENCSR
      open(cursor(in.z()), flags, in, out);
      break;
    case 8: // FETCHCSR
      fetch(cursor(in.z()), in.s4(), out);
      break;
    case 9: // CLOSECSR
      closeCursor(f_cursors.get(in.z()));
      out.miu(code, 0, 0, 0, 0, 0, null);
      break;
    case 10: // COMMIT, which keeps the cursors open with PRESERVE
      f_db.commit();
      if ((flags & 0x8000) == 0)
        for (Cursor c : f_cursors.values()) closeCursor(c);
      out.miu(code, 0, 0, 0, 0, 0, null);
      break;
    case 11: // ROLLBACK closes every cursor
      f_db.rollback();
      for (Cursor c : f_cursors.values()) closeCursor(c);
      out.miu(code, 0, 0, 0, 0, 0, null);
      break;
    case 12: { // DROPSTMT
      Stmt st = f_stmts.remove(in.z());
      if (st != null) st.f_ps.close();
      out.miu(code, 0, 0, 0, 0, 0, null);
      break;
    }
    case 13: // DROPCSR
      closeCursor(f_cursors.remove(in.z()));
      out.miu(code, 0, 0, 0, 0, 0, null);
      break;
    default:
      throw new SQLException("Request " + code + " is not supported", "07000", -1001);
    }
  }

  private void execImm(String sql, String cursor, Wire.Out out) throws SQLException {
    int rows;
    if (cursor != null) { // positioned UPDATE or DELETE on the cursor's current row
      Cursor c = cursor(cursor);
      if (!c.f_update || c.f_rs == null) throw new SQLException("Cursor " + cursor + " is not on a row", "24000", -508);
      try (PreparedStatement ps = f_db.prepareStatement(POSITIONED.matcher(sql).replaceFirst("WHERE _ROWID_ = ?"))) {
        ps.setLong(1, c.f_rowId);
        rows = ps.executeUpdate();
      }
    } else {
      try (Statement s = f_db.createStatement()) {
        rows = s.execute(sql) ? 0 : Math.max(0, s.getUpdateCount());
      }
    }
    out.miu(2, 0, 0, warnings(sql), rows, fips(sql) | (cursor != null ? FIPS_POSIT : 0), null);
  }

  /** Prepares the statement and answers with its parameter and row descriptors. */
  private void prepare(String sql, String name, Wire.Out out) throws SQLException {
    Stmt old = f_stmts.remove(name);
    if (old != null) old.f_ps.close();
    PreparedStatement ps = f_db.prepareStatement(sql, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY,
        ResultSet.HOLD_CURSORS_OVER_COMMIT);
    Stmt st;
    ParameterMetaData pm;
    try {
      ResultSetMetaData md = ps.getMetaData();
      pm = ps.getParameterMetaData();
      st = new Stmt(sql, ps, md == null ? null : describe(md));
    } catch (SQLException e) {
      ps.close();
      throw e;
    }
    f_stmts.put(name, st);
    int np = pm.getParameterCount();
    out.miu(3, (np > 0 ? 0x20 : 0) | (st.f_cols != null ? 0x80 : 0), 0, 0, 0, 0, null);
    if (np > 0) {
      Wire.Col[] p = new Wire.Col[np];
      for (int i = 0; i < np; i++)
        p[i] = col(pm.getParameterType(i + 1), pm.getParameterTypeName(i + 1), pm.getPrecision(i + 1),
            pm.getScale(i + 1), pm.isNullable(i + 1) != ParameterMetaData.parameterNoNulls, "P" + (i + 1));
      out.desc(p);
    }
    if (st.f_cols != null) out.desc(st.f_cols);
  }

  private void open(Cursor c, int flags, Wire.In in, Wire.Out out) throws SQLException {
    closeCursor(c);
    Stmt st = stmt(c.f_stmt);
    PreparedStatement ps = st.f_ps;
    if (c.f_update) { // the same query with the row id in front, to find the row again
      if (!st.f_sql.startsWith("SELECT "))
        throw new SQLException("Cursor query cannot be updated", "42000", -104);
      ps = c.f_ownPs = f_db.prepareStatement("SELECT _ROWID_, " + st.f_sql.substring(7));
    }
    if ((flags & 0x0100) != 0) bind(ps, in);
    c.f_rs = ps.executeQuery();
    c.f_cols = st.f_cols;
    out.miu(7, 0, 0, warnings(st.f_sql), 0, fips(st.f_sql), null);
  }

  /** Up to n rows, one MIU each, then sqlcode 100 once the cursor has no more. */
  private void fetch(Cursor c, int n, Wire.Out out) throws SQLException {
    if (c.f_rs == null) throw new SQLException("Cursor is not open", "24000", -501);
    for (int sent = 0; sent < n; sent++) {
      if (!c.f_pending && !c.f_rs.next()) {
        out.miu(8, 0, 100, 0, 0, 0, null);
        return;
      }
      c.f_pending = false;
      if (c.f_update) c.f_rowId = c.f_rs.getLong(1);
      row(c.f_rs, c.f_update ? 2 : 1, c.f_cols, out);
    }
    // look one row ahead, so the end comes with the last block; an updatable cursor stays on its row
    if (!c.f_update && !(c.f_pending = c.f_rs.next())) out.miu(8, 0, 100, 0, 0, 0, null);
  }

  private void row(ResultSet rs, int first, Wire.Col[] cols, Wire.Out out) throws SQLException {
    Object[] v = new Object[cols.length];
    int warn = 0;
    for (int i = 0; i < cols.length; i++) {
      int k = first + i;
      switch (cols[i].f_type) {
      case Wire.Col.INTEGER:
        v[i] = rs.getInt(k);
        break;
      case Wire.Col.DECIMAL:
        v[i] = rs.getBigDecimal(k);
        break;
      case Wire.Col.FLOAT:
        v[i] = cols[i].f_len == 4 ? Double.valueOf(rs.getFloat(k)) : Double.valueOf(rs.getDouble(k));
        break;
      case Wire.Col.VARBINARY:
      case Wire.Col.BLOB:
        v[i] = rs.getBytes(k);
        break;
      default: // CHAR, VARCHAR, CLOB
        String s = rs.getString(k);
        v[i] = s == null ? null : Wire.encode(s, f_cnve);
      }
      if (rs.wasNull()) v[i] = null;
      if (cols[i].f_type < Wire.Col.BLOB && v[i] instanceof byte[] && ((byte[]) v[i]).length > MAX_TEXT) {
        v[i] = Arrays.copyOf((byte[]) v[i], MAX_TEXT);
        warn = SQLW_TRUNC;
      }
    }
    out.miu(8, 0x40, 0, warn, 0, 0, null);
    out.s2(cols.length);
    out.cut();
    for (int i = 0; i < cols.length; i++) {
      Wire.Col c = cols[i];
      if (v[i] == null) out.s2(0);
      else if (c.f_type == Wire.Col.BLOB || c.f_type == Wire.Col.CLOB) out.lob((byte[]) v[i]);
      else {
        byte[] b = c.f_type == Wire.Col.INTEGER ? Wire.int4((Integer) v[i])
            : c.f_type == Wire.Col.DECIMAL ? Wire.packed((BigDecimal) v[i], c.scale())
                : c.f_type == Wire.Col.FLOAT ? Wire.hexFloat((Double) v[i], c.f_len) : (byte[]) v[i];
        out.s2(b.length);
        out.bytes(b, 0, b.length);
      }
      out.cut();
    }
  }

  /** Parameter values in the driver's forms, bound in order. */
  private void bind(PreparedStatement ps, Wire.In in) throws SQLException {
    in.s4();
    int n = in.s2();
    int[] type = new int[n], ind = new int[n], len = new int[n];
    for (int i = 0; i < n; i++) {
      type[i] = in.u1();
      ind[i] = in.u1();
      in.s2();
      len[i] = in.s2() & 0xFFFF;
      in.s4();
    }
    in.s2();
    for (int i = 0; i < n; i++) {
      int k = i + 1;
      if (type[i] == Wire.Col.BLOB || type[i] == Wire.Col.CLOB) {
        if (in.s2() == 0) ps.setNull(k, Types.NULL);
        else {
          byte[] v = in.bytes((int) in.s8());
          if (type[i] == Wire.Col.BLOB) ps.setBytes(k, v);
          else ps.setString(k, Wire.decode(v, 0, v.length));
        }
        continue;
      }
      int l = in.s2() & 0xFFFF;
      byte[] v = in.bytes(l);
      if ((ind[i] & 0x80) != 0) ps.setNull(k, Types.NULL);
      else if (type[i] == Wire.Col.CHAR) ps.setString(k, Wire.decode(v, 0, l));
      else if (type[i] == Wire.Col.INTEGER && l == 2) ps.setShort(k, (short) new Wire.In(v, 0, l).s2());
      else if (type[i] == Wire.Col.INTEGER) ps.setInt(k, new Wire.In(v, 0, l).s4());
      else if (type[i] == 2) ps.setBigDecimal(k, Wire.zoned(v, 0, l, len[i] & 0xFF)); // NUMERIC, zoned
      else if (type[i] == Wire.Col.FLOAT && l == 4) ps.setFloat(k, (float) Wire.hexFloat(v, 0, 4));
      else if (type[i] == Wire.Col.FLOAT) ps.setDouble(k, Wire.hexFloat(v, 0, 8));
      else throw new SQLException("Parameter " + k + " has unknown type " + type[i], "22005", -301);
    }
  }

  /** Row descriptor items for a query's columns. */
  private static Wire.Col[] describe(ResultSetMetaData md) throws SQLException {
    Wire.Col[] cols = new Wire.Col[md.getColumnCount()];
    for (int i = 1; i <= cols.length; i++)
      cols[i - 1] = col(md.getColumnType(i), md.getColumnTypeName(i), md.getPrecision(i), md.getScale(i),
          md.isNullable(i) != ResultSetMetaData.columnNoNulls, md.getColumnLabel(i));
    return cols;
  }

  /** The driver's form for an H2 type; types it has none for go as character text. */
  private static Wire.Col col(int type, String typeName, int prec, int scale, boolean nullable, String name)
      throws SQLException {
    int text = Math.max(1, Math.min(prec, MAX_TEXT));
    switch (type) {
    case Types.INTEGER:
    case Types.SMALLINT:
    case Types.TINYINT:
      return new Wire.Col(Wire.Col.INTEGER, 4, nullable, name);
    case Types.DECIMAL:
    case Types.NUMERIC:
      if ("DECFLOAT".equals(typeName)) break;
      return new Wire.Col(Wire.Col.DECIMAL, Math.min(prec, 127) << 8 | Math.min(scale, 127), nullable, name);
    case Types.REAL:
      return new Wire.Col(Wire.Col.FLOAT, 4, nullable, name);
    case Types.FLOAT:
    case Types.DOUBLE:
      return new Wire.Col(Wire.Col.FLOAT, 8, nullable, name);
    case Types.CHAR:
      return new Wire.Col(Wire.Col.CHAR, text, nullable, name);
    case Types.VARCHAR:
      return new Wire.Col(Wire.Col.VARCHAR, text, nullable, name);
    case Types.BINARY:
    case Types.VARBINARY:
      return new Wire.Col(Wire.Col.VARBINARY, text, nullable, name);
    case Types.BLOB:
      return new Wire.Col(Wire.Col.BLOB, 0, nullable, name);
    case Types.CLOB:
      return new Wire.Col(Wire.Col.CLOB, 0, nullable, name);
    default:
    }
    return new Wire.Col(Wire.Col.VARCHAR, Math.max(text, 40), nullable, name);
  }

  private Stmt stmt(String name) throws SQLException {
    Stmt st = f_stmts.get(name);
    if (st == null) throw new SQLException("No statement " + name, "26000", -2055);
    return st;
  }

  private Cursor cursor(String name) throws SQLException {
    Cursor c = f_cursors.get(name);
    if (c == null) throw new SQLException("No cursor " + name, "34000", -504);
    return c;
  }

  private static void closeCursor(Cursor c) throws SQLException {
    if (c == null) return;
    if (c.f_rs != null) c.f_rs.close();
    if (c.f_ownPs != null) c.f_ownPs.close();
    c.f_rs = null;
    c.f_ownPs = null;
    c.f_pending = false;
  }

  /** The statement text outside quotes, where the flags below are looked for. */
  private static String bare(String sql) {
    return sql.replaceAll("'[^']*'|\"[^\"]*\"", "''").trim();
  }

  private static int warnings(String sql) {
    return NOWHERE.matcher(bare(sql)).find() ? SQLW_NOWHERE : 0;
  }

  private static int fips(String sql) {
    String s = bare(sql);
    int f = 0;
    for (Object[] e : FIPS)
      if (((Pattern) e[0]).matcher(s).find()) f |= (Integer) e[1];
    return f;
  }

  /** The sqlcode whose SQLSTATE (in the driver's map) matches the database's error. */
  static int sqlcode(SQLException e) {
    if (e.getErrorCode() < 0) return e.getErrorCode(); // raised here with the code already
    String st = e.getSQLState() == null ? "" : e.getSQLState();
    switch (st) {
    case "42S02": case "42S04": return -204; // table not found: S0002
    case "42S22": return -159; // column not found: 42000
    case "42S01": return -6104; // table exists: S0001
    case "42S21": return -6105; // column exists: S0021
    case "42S11": return -6306; // index exists: S0011
    case "23505": return -803; // duplicate key: 23000
    case "23502": return -407; // NULL not allowed: 23000
    case "22001": return -302; // value too long: 22001
    case "22003": return -406; // out of range: 22003
    case "22012": return -802; // division by zero: 22012
    case "21S02": return -117; // value count differs from column count: 21S01
    case "40001": case "HYT00": return -913; // deadlock or lock timeout: 40001
    default:
    }
    if (st.startsWith("42")) return -104; // syntax or access: 42000
    if (st.startsWith("22")) return -301; // data: 22005
    if (st.startsWith("23")) return -2053; // other constraint: 23000
    return -1001; // 07000
  }

  /** The database's message without the statement it repeats. */
  static String message(SQLException e) {
    String m = String.valueOf(e.getMessage());
    int i = m.indexOf("; SQL statement:");
    return (i >= 0 ? m.substring(0, i) : m).replace('\n', ' ');
  }
}
