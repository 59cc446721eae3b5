/*
 * Declares a byte buffer contract with bulk read and write plus input, output and position
 * markers.
 */
package welsara;

interface ChunkedBuffer {
   int SIZE = 4;

   byte[] getBuffer();

   byte[] getBytes();

   ZipShort getInput();

   ZipShort getOutput();

   ZipShort getPosition();

   void read(byte[] buf, int offset, int len);

   void write(byte[] buf, int offset, int len);
}
