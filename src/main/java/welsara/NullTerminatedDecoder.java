/*
 * Turns bytes into a string with one char per byte, masking each byte to 0–255 (so -1 becomes 255)
 * and stopping at the first zero byte.
 */
package welsara;

final class NullTerminatedDecoder implements ByteDecoder {
    @Override
    public String decode(byte[] bytes) {
        StringBuilder string = new StringBuilder(bytes.length);

        for(byte b : bytes) {
            if (b == 0) {
                break;
            }

            string.append((char)(b & 255));
        }

        return string.toString();
    }
}
