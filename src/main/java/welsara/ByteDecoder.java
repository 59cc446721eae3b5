/*
 * Declares a single-method contract that turns a byte array into a String.
 */
package welsara;

interface ByteDecoder {
	String decode(byte[] bytes);
}
