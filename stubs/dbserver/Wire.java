// Stand-in for the database server the driver talks to: byte layouts and value encodings.
package dbserver;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.BitSet;

/**
 * Big-endian reads and writes, host text (single bytes in Cp1047, double-byte runs between 0x0E
 * and 0x0F in the double-byte part of x-IBM939), packed and zoned decimal and IBM hex floats.
 */
final class Wire {

  static final Charset SBCS = Charset.forName("Cp1047");
  static final Charset MIXED = Charset.forName("x-IBM939");
  static final int SO = 0x0E, SI = 0x0F;
  static final byte SUB = 0x3F; // stands in for a character the code page lacks

  /** Conversion options sent in INITSQL. */
  static final int CNVE_SKIP = 1, CNVE_ERROR = 2;

  private Wire() {
  }

  // ------------------------------------------------------------------ text

  /** Unicode to host text; cnve says what becomes of a character the host has no code for. */
  static byte[] encode(String s, int cnve) throws SQLException {
    CharsetEncoder sb = SBCS.newEncoder();
    if (sb.canEncode(s)) return s.getBytes(SBCS);
    CharsetEncoder db = MIXED.newEncoder();
    ByteArrayOutputStream out = new ByteArrayOutputStream(s.length() * 2);
    boolean shifted = false;
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      byte[] b = null;
      if (sb.canEncode(c)) b = String.valueOf(c).getBytes(SBCS);
      else if (db.canEncode(c)) {
        b = String.valueOf(c).getBytes(MIXED);
        if (b.length != 4 || b[0] != SO) b = null; // not a double-byte character
      }
      if (b != null && b.length == 4) {
        if (!shifted) out.write(SO);
        out.write(b, 1, 2);
        shifted = true;
        continue;
      }
      if (shifted) out.write(SI);
      shifted = false;
      if (b != null) out.write(b, 0, b.length);
      else if (cnve == CNVE_ERROR)
        throw new SQLException("Character U+" + Integer.toHexString(c) + " has no host code", "22005", -301);
      else if (cnve != CNVE_SKIP) out.write(SUB);
    }
    if (shifted) out.write(SI);
    return out.toByteArray();
  }

  /** Host text to Unicode. */
  static String decode(byte[] b, int off, int len) {
    StringBuilder sb = new StringBuilder(len);
    int end = off + len;
    int i = off;
    while (i < end) {
      int j = i;
      if (b[i] == SO) {
        while (j < end && b[j] != SI) j++;
        byte[] seg = Arrays.copyOfRange(b, i, j + 1);
        seg[seg.length - 1] = SI;
        sb.append(new String(seg, MIXED));
        i = j + 1;
      } else {
        while (j < end && b[j] != SO) j++;
        sb.append(new String(b, i, j - i, SBCS));
        i = j;
      }
    }
    return sb.toString();
  }

  // ------------------------------------------------------------------ numbers

  static byte[] int4(int v) {
    return new byte[] { (byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v };
  }

  /** Packed decimal: two digits a byte, the sign (C or D) in the last low nibble. */
  static byte[] packed(BigDecimal v, int scale) {
    BigInteger u = v.setScale(scale, RoundingMode.HALF_UP).unscaledValue();
    StringBuilder d = new StringBuilder(u.abs().toString());
    while (d.length() < scale + 1 || d.length() % 2 == 0) d.insert(0, '0');
    byte[] p = new byte[(d.length() + 1) / 2];
    for (int i = 0; i < d.length(); i++) {
      int n = d.charAt(i) - '0';
      p[i / 2] |= (i % 2 == 0) ? n << 4 : n;
    }
    p[p.length - 1] |= u.signum() < 0 ? 0x0D : 0x0C;
    return p;
  }

  /** Zoned decimal: one digit a byte, the sign in the last byte's zone (D = negative). */
  static BigDecimal zoned(byte[] b, int off, int len, int scale) {
    if (len == 0) return BigDecimal.ZERO.setScale(scale);
    StringBuilder d = new StringBuilder(len + 1);
    int zone = (b[off + len - 1] >> 4) & 0x0F;
    if (zone == 0x0D || zone == 0x0B) d.append('-');
    for (int i = 0; i < len; i++) d.append((char) ('0' + (b[off + i] & 0x0F)));
    return new BigDecimal(new BigInteger(d.toString()), scale);
  }

  // ------------------------------------------------------------------ IBM hex float

  /** IEEE to IBM hex float of 4 or 8 bytes: sign, excess-64 base-16 exponent, fraction. */
  static byte[] hexFloat(double v, int size) {
    byte[] b = new byte[size];
    if (v == 0 || Double.isNaN(v)) return b;
    double a = Math.abs(v);
    int bits = size * 8 - 8;
    int e = Math.floorDiv(Math.getExponent(a), 4) + 1;
    long frac = Double.isInfinite(a) ? 0 : Math.round(Math.scalb(a, bits - 4 * e));
    if (frac >= 1L << bits) {
      frac >>>= 4;
      e++;
    }
    if (e + 64 < 0) return b;
    if (e + 64 > 127 || Double.isInfinite(a)) {
      e = 63;
      frac = (1L << bits) - 1;
    }
    b[0] = (byte) ((v < 0 ? 0x80 : 0) | (e + 64));
    for (int i = size - 1; i > 0; i--, frac >>>= 8) b[i] = (byte) frac;
    return b;
  }

  /** IBM hex float of 4 or 8 bytes to IEEE. */
  static double hexFloat(byte[] b, int off, int size) {
    long frac = 0;
    for (int i = 1; i < size; i++) frac = (frac << 8) | (b[off + i] & 0xFF);
    int e = (b[off] & 0x7F) - 64;
    double a = Math.scalb((double) frac, 4 * e - (size * 8 - 8));
    return (b[off] & 0x80) != 0 ? -a : a;
  }

  // ------------------------------------------------------------------ reading

  /** Reads a request's joined MIU stream, or one MIU's data. */
  static final class In {
    final byte[] f_b;
    int f_p;
    final int f_end;

    In(byte[] b, int off, int len) {
      f_b = b;
      f_p = off;
      f_end = off + len;
    }

    int left() {
      return f_end - f_p;
    }

    private void need(int n) throws SQLException {
      if (n < 0 || f_p + n > f_end) throw new SQLException("Request ends early", "08S01", -1006);
    }

    int u1() throws SQLException {
      need(1);
      return f_b[f_p++] & 0xFF;
    }

    int s2() throws SQLException {
      need(2);
      int v = (short) (((f_b[f_p] & 0xFF) << 8) | (f_b[f_p + 1] & 0xFF));
      f_p += 2;
      return v;
    }

    int s4() throws SQLException {
      return (s2() << 16) | (s2() & 0xFFFF);
    }

    long s8() throws SQLException {
      return ((long) s4() << 32) | (s4() & 0xFFFFFFFFL);
    }

    byte[] bytes(int n) throws SQLException {
      need(n);
      f_p += n;
      return Arrays.copyOfRange(f_b, f_p - n, f_p);
    }

    /** Host text ended by 0x00 (or by the end of the data). */
    String z() {
      int s = f_p;
      while (f_p < f_end && f_b[f_p] != 0) f_p++;
      String r = decode(f_b, s, f_p - s);
      if (f_p < f_end) f_p++;
      return r;
    }
  }

  // ------------------------------------------------------------------ writing

  /**
   * A process response: MIUs one after another, with the offsets where the driver can resume the
   * MIU in the next CIU marked in f_cuts.
   */
  static final class Out {
    byte[] f_b = new byte[512];
    int f_len;
    final BitSet f_cuts = new BitSet();
    private int f_lastInfo = -1; // offset of the last MIU's sqlinfo byte

    void u1(int v) {
      room(1);
      f_b[f_len++] = (byte) v;
    }

    void s2(int v) {
      u1(v >> 8);
      u1(v);
    }

    void s4(int v) {
      s2(v >> 16);
      s2(v);
    }

    void s8(long v) {
      s4((int) (v >> 32));
      s4((int) v);
    }

    void bytes(byte[] v, int off, int len) {
      room(len);
      System.arraycopy(v, off, f_b, f_len, len);
      f_len += len;
    }

    /** The driver can go on in the next CIU from here. */
    void cut() {
      f_cuts.set(f_len);
    }

    private void room(int n) {
      if (f_len + n > f_b.length) f_b = Arrays.copyOf(f_b, Math.max(f_b.length * 2, f_len + n));
    }

    /** Starts an MIU: the 24-byte header and the message text. */
    void miu(int reqType, int sqlinfo, int sqlcode, int sqlwarn, int rows, int fips, byte[] msg) {
      if (f_lastInfo >= 0) f_b[f_lastInfo] |= 0x10; // INFO_MORE on the one before
      cut();
      int msgLen = msg == null ? 0 : Math.min(msg.length, 255);
      u1(0); // rc
      u1(msgLen);
      s4(sqlcode);
      s4(sqlwarn);
      s4(rows);
      s2(0); // cursor code
      u1(2); // protocol version
      u1(0); // echo flags
      f_lastInfo = f_len;
      u1(sqlinfo);
      u1(reqType);
      s4(fips);
      if (msgLen > 0) bytes(msg, 0, msgLen);
      cut();
    }

    /** A row or parameter descriptor. */
    void desc(Col[] cols) {
      int names = 0;
      for (Col c : cols) names += c.f_name.length;
      s4(6 + 10 * cols.length + names);
      s2(cols.length);
      cut();
      for (Col c : cols) {
        u1(c.f_type);
        u1(c.f_nullable ? 0x80 : 0);
        u1(0);
        u1(0);
        s2(c.f_len);
        u1(c.f_name.length);
        u1(0);
        u1(0);
        u1(0);
        cut();
      }
      for (Col c : cols) {
        bytes(c.f_name, 0, c.f_name.length);
        cut();
      }
    }

    /** A LOB value: indicator, 8-byte length, then data the driver can take in any pieces. */
    void lob(byte[] v) {
      s2(2);
      s8(v.length);
      f_cuts.set(f_len, f_len + v.length);
      bytes(v, 0, v.length);
      cut();
    }
  }

  /** One column (or parameter) as a descriptor item. */
  static final class Col {
    static final int CHAR = 1, DECIMAL = 3, INTEGER = 4, FLOAT = 5, VARCHAR = 10, VARBINARY = 12, BLOB = 30,
        CLOB = 40;

    final int f_type;
    final int f_len; // for DECIMAL precision << 8 | scale
    final boolean f_nullable;
    final byte[] f_name;

    Col(int type, int len, boolean nullable, String name) throws SQLException {
      f_type = type;
      f_len = len;
      f_nullable = nullable;
      byte[] n = encode(name, 0);
      f_name = n.length > 127 ? Arrays.copyOf(n, 127) : n;
    }

    int scale() {
      return f_len & 0xFF;
    }
  }
}
