package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * Turns the media SDK's app sign, as the server sends it, into its bytes. Both forms are read:
 * a list of byte literals ("0x01,0x2a,...") and a plain hex string ("012a...").
 */
public class AppSignUtils {

    private AppSignUtils() {
    }

    /** The sign's bytes; empty for a null or empty sign. */
    public static byte[] getSign(String sign) {
        if (sign == null) {
            return new byte[0];
        }
        String text = sign.trim();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (text.contains(",") || text.toLowerCase().startsWith("0x")) {
            for (String part : text.split(",")) {
                String p = part.trim();
                if (p.isEmpty()) {
                    continue;
                }
                if (p.startsWith("0x") || p.startsWith("0X")) {
                    p = p.substring(2);
                }
                out.write(Integer.parseInt(p, 16));
            }
        } else {
            if (text.length() % 2 != 0) {
                throw new IllegalArgumentException("app sign has an odd number of hex digits");
            }
            for (int i = 0; i < text.length(); i += 2) {
                out.write(Integer.parseInt(text.substring(i, i + 2), 16));
            }
        }
        return out.toByteArray();
    }
}
