package stubserver;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the phone number behind a one-key login token. The real server asks the one-key login
 * service for it; that service is a stand-in here (stubs/sdk com.chuanglan.shanyan_sdk), whose
 * tokens read "shanyan-&lt;phone&gt;-&lt;16 hex digits&gt;".
 */
class OneKeyTokens {
    private static final Pattern TOKEN = Pattern.compile("shanyan-(\\d{5,20})-[0-9a-f]{16}");

    private OneKeyTokens() {
    }

    static String phoneOf(String token) {
        Matcher matcher = TOKEN.matcher(token);
        return matcher.matches() ? matcher.group(1) : null;
    }
}
