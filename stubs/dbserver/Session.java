// Stand-in for the database server the driver talks to: one connection, its framing and requests.
package dbserver;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * One driver connection: INIT, LOGON, then process requests until LOGOFF. A request is read from
 * its transmission units and GDS records, its MIUs are answered in order, and the answer goes back
 * as CIUs, one GDS in each unit.
 */
final class Session {

  private static final int MAX_CIU_DATA = 32767 - 4 - 5; // unit length less GDS and CIU headers

  private final StandInServer f_srv;
  private final Socket f_sock;
  private DataInputStream f_in;
  private OutputStream f_out;

  private Sql f_sql; // SQL session; null in a command session
  private char f_eoc = ';'; // command session: end of command
  private List<String> f_lines = null; // command session: output of the last EXECDIR
  private int f_next; // command session: next line to fetch
  private boolean f_last; // the unit read last had the last-unit flag

  Session(StandInServer srv, Socket sock) {
    f_srv = srv;
    f_sock = sock;
  }

  void run() {
    try (Socket s = f_sock) {
      f_in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
      f_out = new BufferedOutputStream(s.getOutputStream());
      readUnit(); // INIT
      sendUnit(0x0A, 0x50, new byte[] { 1, 0, 0 });
      if (!logon(readUnit())) return;
      for (;;) {
        List<byte[]> cius = readRequest();
        byte[] first = cius.get(0);
        if (first[0] == 0x40 || (first.length > 5 && first[5] == 3)) { // LOGOFF
          sendUnit(0x0A, 0x50, new byte[0]);
          return;
        }
        sendReply(process(cius));
      }
    } catch (IOException | SQLException e) {
      // the driver went away, or sent what is not its protocol
    } finally {
      if (f_sql != null) f_sql.close();
    }
  }

  // ------------------------------------------------------------------ session

  /** Reads the FMH5 of LOGON: CCARSQL opens an SQL session, CCARCL a command session. */
  private boolean logon(byte[] unit) throws IOException, SQLException {
    Wire.In in = new Wire.In(unit, 0, unit.length);
    in.u1(); // FMH5 length
    in.bytes(8);
    int len = in.u1();
    String tp = Wire.decode(in.bytes(len), 0, len);
    // then the security field with the user id and password: any are accepted
    if (tp.equals("CCARSQL")) f_sql = new Sql(f_srv.newDbConnection());
    else if (!tp.equals("CCARCL")) {
      sendUnit(0x1A, 0x50, new byte[] { 6, 7, 0x10, 0x08, 0x60, 0x21 }); // FMH-7: TP not known
      return false;
    }
    sendUnit(0x0A, 0x50, new byte[] { 0, 10, 0x12, (byte) 0xFF, 0, 0, 0, 0, 6, 1 });
    return true;
  }

  // ------------------------------------------------------------------ framing

  /** One transmission unit's data; the header's last-unit flag goes to f_last. */
  private byte[] readUnit() throws IOException {
    int len = f_in.readUnsignedShort();
    f_in.readUnsignedShort(); // sequence
    f_in.readUnsignedByte();
    f_last = (f_in.readUnsignedByte() & 0x40) != 0;
    byte[] b = new byte[len];
    f_in.readFully(b);
    return b;
  }

  /** The GDS records (each one CIU) of one request, which may span units. */
  private List<byte[]> readRequest() throws IOException, SQLException {
    ByteArrayOutputStream all = new ByteArrayOutputStream();
    do {
      all.write(readUnit());
    } while (!f_last);
    byte[] b = all.toByteArray();
    Wire.In in = new Wire.In(b, 0, b.length);
    List<byte[]> cius = new ArrayList<>();
    while (in.left() >= 4) {
      int len = in.s2() & 0xFFFF;
      in.s2(); // 0x12FF
      cius.add(in.bytes(len - 4));
    }
    if (cius.isEmpty()) throw new SQLException("Request without GDS");
    return cius;
  }

  private void sendUnit(int tu1, int tu2, byte[] data) throws IOException {
    byte[] h = { (byte) (data.length >> 8), (byte) data.length, 0, 0, (byte) tu1, (byte) tu2 };
    f_out.write(h);
    f_out.write(data);
    f_out.flush();
  }

  /** Sends the MIUs as CIUs, splitting only where the driver can resume an MIU. */
  private void sendReply(Wire.Out o) throws IOException {
    int pos = 0;
    do {
      int end = Math.min(o.f_len, pos + MAX_CIU_DATA);
      if (end < o.f_len) {
        int cut = o.f_cuts.previousSetBit(end);
        if (cut > pos) end = cut;
      }
      int ciu = 5 + end - pos;
      byte[] u = new byte[4 + ciu];
      u[0] = (byte) ((4 + ciu) >> 8);
      u[1] = (byte) (4 + ciu);
      u[2] = 0x12;
      u[3] = (byte) 0xFF;
      u[4] = 0; // CIU flags, then its length
      u[5] = (byte) (ciu >> 24);
      u[6] = (byte) (ciu >> 16);
      u[7] = (byte) (ciu >> 8);
      u[8] = (byte) ciu;
      System.arraycopy(o.f_b, pos, u, 9, end - pos);
      sendUnit(0x0A, (pos == 0 ? 0x20 : 0) | (end == o.f_len ? 0x50 : 0), u);
      pos = end;
    } while (pos < o.f_len);
  }

  // ------------------------------------------------------------------ requests

  /**
   * Joins the CIUs' MIU streams (the first CIU has a 6-byte header, the others 5), puts SQL text
   * sent in pieces back together, and answers each MIU; the first error ends the request.
   */
  private Wire.Out process(List<byte[]> cius) throws SQLException {
    ByteArrayOutputStream all = new ByteArrayOutputStream();
    for (int i = 0; i < cius.size(); i++) {
      byte[] c = cius.get(i);
      int skip = i == 0 ? 6 : 5;
      all.write(c, skip, c.length - skip);
    }
    byte[] b = all.toByteArray();
    Wire.In in = new Wire.In(b, 0, b.length);
    Wire.Out out = new Wire.Out();
    List<byte[]> pieces = new ArrayList<>();
    while (in.left() >= 8) {
      int code = in.u1();
      in.u1();
      int flags = in.s2() & 0xFFFF;
      byte[] data = in.bytes(in.s4());
      if ((flags & 0x0040) != 0) { // SQL text continues in the next MIU
        pieces.add(data);
        continue;
      }
      if (!pieces.isEmpty()) data = joinPieces(pieces, data);
      pieces.clear();
      try {
        Wire.In d = new Wire.In(data, 0, data.length);
        if (f_sql != null) f_sql.handle(code, flags, d, out);
        else command(code, d, out);
      } catch (SQLException e) {
        out.miu(code <= 15 ? code : 0, 0, Sql.sqlcode(e), 0, 0, 0, Wire.encode(Sql.message(e), 0));
        break;
      }
    }
    return out;
  }

  /** Every piece ends with what the last one has after its 0x00; that is cut off and the text joined. */
  private static byte[] joinPieces(List<byte[]> pieces, byte[] last) {
    int z = 0;
    while (z < last.length && last[z] != 0) z++;
    int extra = last.length - z - 1;
    ByteArrayOutputStream all = new ByteArrayOutputStream();
    for (byte[] p : pieces) all.write(p, 0, p.length - extra);
    all.write(last, 0, last.length);
    return all.toByteArray();
  }

  /**
   * Command session: EXECDIR splits its text at the end-of-command character and answers each
   * command with its text echoed as an output line; FETCH on RCL_CUR_0 returns the lines.
   */
  private void command(int code, Wire.In in, Wire.Out out) throws SQLException {
    switch (code) {
    case 1: // INITSQL: the end-of-command character is its last byte
      in.bytes(3);
      f_eoc = Wire.decode(in.bytes(1), 0, 1).charAt(0);
      out.miu(code, 0, 0, 0, 0, 0, null);
      break;
    case 15: { // EXECDIR
      f_lines = new ArrayList<>();
      f_next = 0;
      int width = 1;
      for (String cmd : in.z().split(java.util.regex.Pattern.quote(String.valueOf(f_eoc)))) {
        if (cmd.isBlank()) continue;
        f_lines.add(cmd.trim());
        width = Math.max(width, Wire.encode(cmd.trim(), 0).length);
      }
      out.miu(code, 0x80, 0, 0, 0, 0, null);
      out.desc(new Wire.Col[] { new Wire.Col(Wire.Col.VARCHAR, Math.min(width, Sql.MAX_TEXT), true, "OUTPUT") });
      break;
    }
    case 8: { // FETCHCSR
      in.z();
      int n = in.s4();
      if (f_lines == null) throw new SQLException("No cursor RCL_CUR_0", "34000", -504);
      for (int i = 0; i < n && f_next < f_lines.size(); i++) {
        byte[] line = Wire.encode(f_lines.get(f_next++), 0);
        int len = Math.min(line.length, Sql.MAX_TEXT);
        out.miu(8, 0x40, 0, 0, 0, 0, null);
        out.s2(1);
        out.cut();
        out.s2(len);
        out.bytes(line, 0, len);
        out.cut();
      }
      if (f_next >= f_lines.size()) out.miu(8, 0, 100, 0, 0, 0, null);
      break;
    }
    default:
      out.miu(code <= 15 ? code : 0, 0, 0, 0, 0, 0, null);
    }
  }
}
