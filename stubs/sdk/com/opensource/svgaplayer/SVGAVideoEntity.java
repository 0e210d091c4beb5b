// Stand-in for SVGAPlayer (com.opensource.svgaplayer), which is not served here.
package com.opensource.svgaplayer;

/**
 * A decoded animation file. The stand-in renders no frames, so it keeps the file's bytes and
 * where they came from.
 */
public class SVGAVideoEntity {
    private final String source;
    private final byte[] data;

    SVGAVideoEntity(String source, byte[] data) {
        this.source = source;
        this.data = data;
    }

    /** The URL or asset name the file was read from. */
    public String getSource() {
        return source;
    }

    /** The file's bytes as read. */
    public byte[] getData() {
        return data;
    }

    @Override
    public String toString() {
        return "SVGAVideoEntity(" + source + ", " + data.length + " bytes)";
    }
}
