package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One emoji of the chat emoji panel. Its content is the code that goes into the message text
 * (e.g. "[微笑]"); the glyph is the Unicode emoji the code is drawn as.
 */
public class Emoji {

    private static final Map<String, String> GLYPHS = new LinkedHashMap<>();

    static {
        String[][] table = {
                {"[微笑]", "\uD83D\uDE42"}, {"[笑哭]", "\uD83D\uDE02"}, {"[大笑]", "\uD83D\uDE04"},
                {"[害羞]", "\uD83D\uDE0A"}, {"[喜欢]", "\uD83D\uDE0D"}, {"[亲亲]", "\uD83D\uDE18"},
                {"[调皮]", "\uD83D\uDE1C"}, {"[酷]", "\uD83D\uDE0E"}, {"[思考]", "\uD83E\uDD14"},
                {"[无语]", "\uD83D\uDE11"}, {"[汗]", "\uD83D\uDE05"}, {"[尴尬]", "\uD83D\uDE2C"},
                {"[难过]", "\uD83D\uDE1E"}, {"[大哭]", "\uD83D\uDE2D"}, {"[生气]", "\uD83D\uDE20"},
                {"[发怒]", "\uD83D\uDE21"}, {"[惊讶]", "\uD83D\uDE2E"}, {"[惊恐]", "\uD83D\uDE31"},
                {"[睡觉]", "\uD83D\uDE34"}, {"[晕]", "\uD83D\uDE35"}, {"[口罩]", "\uD83D\uDE37"},
                {"[再见]", "\uD83D\uDC4B"}, {"[强]", "\uD83D\uDC4D"}, {"[弱]", "\uD83D\uDC4E"},
                {"[握手]", "\uD83E\uDD1D"}, {"[OK]", "\uD83D\uDC4C"}, {"[鼓掌]", "\uD83D\uDC4F"},
                {"[抱拳]", "\uD83D\uDE4F"}, {"[爱心]", "\u2764"}, {"[心碎]", "\uD83D\uDC94"},
                {"[玫瑰]", "\uD83C\uDF39"}, {"[凋谢]", "\uD83E\uDD40"}, {"[礼物]", "\uD83C\uDF81"},
                {"[蛋糕]", "\uD83C\uDF82"}, {"[庆祝]", "\uD83C\uDF89"}, {"[月亮]", "\uD83C\uDF19"},
                {"[星星]", "\u2B50"}, {"[火]", "\uD83D\uDD25"}, {"[炸弹]", "\uD83D\uDCA3"},
                {"[便便]", "\uD83D\uDCA9"}, {"[猪头]", "\uD83D\uDC37"}, {"[啤酒]", "\uD83C\uDF7A"},
        };
        for (String[] row : table) {
            GLYPHS.put(row[0], row[1]);
        }
    }

    private final String content;
    private final String glyph;

    private Emoji(String content, String glyph) {
        this.content = content;
        this.glyph = glyph;
    }

    /** The code written into the text, e.g. "[微笑]". */
    public String getContent() {
        return content;
    }

    String getGlyph() {
        return glyph;
    }

    /** The glyph a code is drawn as, or null when the text is not a known code. */
    static String glyphOf(String code) {
        return GLYPHS.get(code);
    }

    /** Every emoji of the panel, in panel order. */
    static List<Emoji> all() {
        List<Emoji> list = new ArrayList<>();
        for (Map.Entry<String, String> entry : GLYPHS.entrySet()) {
            list.add(new Emoji(entry.getKey(), entry.getValue()));
        }
        return Collections.unmodifiableList(list);
    }
}
