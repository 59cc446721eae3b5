/*
 * Extends FileUtils and adds a private table of four decoded strings that its static initializer
 * fills once when the class loads.
 */
package welsara;

class LocalizedMessages extends FileUtils {
    private static String[] strings3;

    private static final void initStrings3() {
        strings3 = new String[]{StringDecoder.decode("", -795497937), StringDecoder.decode("", 337222109), StringDecoder.decode("", -702794347), StringDecoder.decode("", 1776396981)};
    }

    static {
        initStrings3();
    }
}
