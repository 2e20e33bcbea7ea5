// Stand-in for a UHF RFID tag in the field of the reader stand-in (one tag line of its tag file).
package standin.reader;

import com.gg.reader.api.protocol.gx.ParamEpcFilter;
import com.gg.reader.api.utils.Crc16Utils;
import com.gg.reader.api.utils.HexUtils;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * A tag's memory as hex text, by area code as the messages name it:
 * 6C: 0 reserved (kill password words 0-1, access password 2-3), 1 EPC (CRC, PC, EPC), 2 TID, 3 user;
 * GB: 0x00 TID, 0x10 coding (PC, EPC), 0x20 security (access 0-1, kill 2-3), 0x30 user;
 * GJB: 0 TID, 1 coding (PC, EPC), 2 security (access 0-1, kill 2-3, 4-7 spare), 3 user;
 * 6B: 0 UID, 1 user (bytes); TL: 1 EPC, 2 TID.
 * Lock states (6C targets 0 kill password, 1 access password, 2 EPC, 3 TID, 4 user; GB/GJB by
 * area code): 0 unlocked, 1 locked, 2 permanently unlocked, 3 permanently locked; the TID starts
 * permanently locked. A killed tag no longer answers.
 */
public class Tag {
    static final String ZERO_PWD = "00000000";

    final String protocol;
    final Map<Integer, String> banks = new HashMap<>();
    final Map<Integer, Integer> locks = new HashMap<>();
    final Set<Integer> lockedBytes = new HashSet<>();
    final Set<Integer> antennas = new HashSet<>();
    int rssi;
    Integer temperature;
    /** 6C: the AES-128 key of EPC 2V2 authentication (KEY), or null when the tag has none. */
    final byte[] key;
    /** LED tags: the reserved word whose read lights the LED (null: no LED); lit counts the flashes. */
    Integer led;
    int lit;
    boolean killed;

    Tag(String protocol, Map<String, String> f) {
        this.protocol = protocol;
        String epc = hex(f.get("EPC"));
        String tid = hex(f.get("TID"));
        String user = hex(f.get("USER"));
        String access = pwd(f.get("ACCESS"));
        String kill = pwd(f.get("KILL"));
        switch (protocol) {
            case "6C":
                led = f.containsKey("LED") ? Integer.valueOf(f.get("LED")) : null;
                // An LED tag's reserved area reaches its LED word (words past the passwords read 0000).
                banks.put(0, kill + access + String.join("", Collections.nCopies(led == null ? 0 : Math.max(0, led - 3), "0000")));
                banks.put(1, withCrc(String.format("%04X", (epc.length() / 4) << 11) + epc));
                banks.put(2, tid);
                banks.put(3, user);
                locks.put(3, 3);
                break;
            case "GB":
            case "GJB":
                int base = "GB".equals(protocol) ? 0x10 : 1;
                banks.put(0, tid);
                banks.put(base, gbPc(epc.length() / 4) + epc);
                banks.put(2 * base, access + kill + ("GB".equals(protocol) ? "" : ZERO_PWD + ZERO_PWD));
                banks.put(3 * base, user);
                locks.put(0, 3);
                break;
            case "6B":
                banks.put(0, tid);
                banks.put(1, user);
                break;
            case "TL":
                banks.put(1, epc);
                banks.put(2, tid);
                break;
            default:
                throw new IllegalArgumentException("Unknown protocol " + protocol);
        }
        for (String a : f.getOrDefault("ANT", "1").split(",")) {
            antennas.add(Integer.parseInt(a.trim()));
        }
        rssi = Integer.parseInt(f.getOrDefault("RSSI", "60"));
        temperature = f.containsKey("TEMP") ? Integer.valueOf(f.get("TEMP")) : null;
        key = f.containsKey("KEY") ? HexUtils.hexString2Bytes(hex(f.get("KEY"))) : null;
        if (key != null && key.length != 16) {
            throw new IllegalArgumentException("KEY must be 32 hex digits");
        }
    }

    /** The tag's answer to an authentication challenge: AES-128 of it (zero-filled) under KEY; null without a key. */
    String authenticate(byte[] challenge) {
        if (key == null) {
            return null;
        }
        try {
            Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return HexUtils.bytes2HexString(aes.doFinal(Arrays.copyOf(challenge, 16)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getProtocol() {
        return protocol;
    }

    /** The EPC as the coding area's PC gives its length (null for 6B). */
    public String getEpc() {
        switch (protocol) {
            case "6C":
                return words(1, 2, Integer.parseInt(banks.get(1).substring(4, 8), 16) >> 11);
            case "GB":
            case "GJB":
                String bank = banks.get(epcArea());
                return words(epcArea(), 1, pcLength(bank.substring(0, 2)));
            case "TL":
                return banks.get(1);
            default:
                return null;
        }
    }

    public String getTid() {
        return banks.get("6B".equals(protocol) ? 0 : tidArea());
    }

    public String getUser() {
        return banks.get(userArea());
    }

    public String getAccessPassword() {
        return "6C".equals(protocol) ? banks.get(0).substring(8, 16) : hasPasswords() ? banks.get(secArea()).substring(0, 8) : null;
    }

    public String getKillPassword() {
        return "6C".equals(protocol) ? banks.get(0).substring(0, 8) : hasPasswords() ? banks.get(secArea()).substring(8, 16) : null;
    }

    /** How often a reader read this LED tag's LED word, lighting it. */
    public int getLitCount() {
        return lit;
    }

    public boolean isKilled() {
        return killed;
    }

    /** Lock state of a 6C lock target or a GB/GJB area (0 when never locked). */
    public int getLock(int target) {
        return locks.getOrDefault(target, 0);
    }

    /** 6B: the locked byte addresses. */
    public Set<Integer> getLockedBytes() {
        return Collections.unmodifiableSet(lockedBytes);
    }

    @Override
    public String toString() {
        return protocol + " EPC=" + getEpc() + " TID=" + getTid() + " USER=" + getUser() + (killed ? " killed" : "");
    }

    int epcArea() {
        return "GB".equals(protocol) ? 0x10 : 1;
    }

    int tidArea() {
        return "6C".equals(protocol) || "TL".equals(protocol) ? 2 : 0;
    }

    int userArea() {
        return "GB".equals(protocol) ? 0x30 : "6B".equals(protocol) ? 1 : 3;
    }

    int secArea() {
        return "GB".equals(protocol) ? 0x20 : 2;
    }

    private boolean hasPasswords() {
        return "GB".equals(protocol) || "GJB".equals(protocol);
    }

    /** len words from word start of an area, or null when the area is shorter; len 0 = to the end. */
    String words(int area, int start, int len) {
        String bank = banks.get(area);
        int unit = "6B".equals(protocol) ? 2 : 4;
        if (bank == null || start < 0 || len < 0 || (start + len) * unit > bank.length()) {
            return null;
        }
        return bank.substring(start * unit, len == 0 ? bank.length() : (start + len) * unit);
    }

    /** Whether the filter's bits are found in the area from its bit start. */
    boolean matches(ParamEpcFilter filter) {
        if (filter == null || filter.getHexData() == null || filter.getBitLength() <= 0) {
            return true;
        }
        String bank = banks.get(filter.getArea());
        if (bank == null || bank.isEmpty() || filter.getBitStart() + filter.getBitLength() > bank.length() * 4) {
            return false;
        }
        String have = bits(bank).substring(filter.getBitStart(), filter.getBitStart() + filter.getBitLength());
        String want;
        try {
            want = bits(hex(filter.getHexData()));
        } catch (IllegalArgumentException e) {
            return false;
        }
        return want.length() >= have.length() && want.substring(0, have.length()).equals(have);
    }

    /** Writes hex words (6B: bytes) from start; the error text, or null when written. */
    String write(int area, int start, String data) {
        String bank = banks.get(area);
        int unit = "6B".equals(protocol) ? 2 : 4;
        int max = area == epcArea() && !"6B".equals(protocol) ? 32 * 4 : bank == null ? 0 : bank.length();
        if (bank == null || data.isEmpty() || data.length() % unit != 0 || start < 0 || start * unit > bank.length()) {
            return "Parameter error.";
        }
        if (start * unit + data.length() > max) {
            return "Memory overrun.";
        }
        String written = bank.substring(0, start * unit) + data;
        if (written.length() < bank.length()) {
            written += bank.substring(written.length());
        }
        if ("6C".equals(protocol) && area == 1) {
            written = withCrc(written.substring(4));
        }
        banks.put(area, written);
        return null;
    }

    // The 6C EPC area: a CRC word over the PC and EPC words, then those words.
    private static String withCrc(String pcAndEpc) {
        return HexUtils.short2Hex(Crc16Utils.CRC_XModem(HexUtils.hexString2Bytes(pcAndEpc))) + pcAndEpc;
    }

    // GB/GJB PC word: the length in words as two decimal digits, then 00 (e.g. 6 words: 0600).
    private static String gbPc(int words) {
        return String.format(Locale.US, "%02d00", words);
    }

    private static int pcLength(String digits) {
        try {
            return Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return Integer.parseInt(digits, 16);
        }
    }

    static String hex(String text) {
        String clean = text == null ? "" : text.trim().toUpperCase(Locale.US);
        if (!clean.matches("[0-9A-F]*")) {
            throw new IllegalArgumentException("Not hex: " + text);
        }
        return clean;
    }

    static String pwd(String text) {
        String clean = hex(text);
        return clean.isEmpty() ? ZERO_PWD : String.format("%8s", clean).replace(' ', '0');
    }

    private static String bits(String hex) {
        if (hex.isEmpty()) {
            return "";
        }
        String b = new BigInteger(hex, 16).toString(2);
        return String.format("%" + hex.length() * 4 + "s", b).replace(' ', '0');
    }
}
