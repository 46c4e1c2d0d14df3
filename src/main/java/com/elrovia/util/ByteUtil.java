/*
 * Stateless helpers that turn bytes into upper-case hex for logs and cut ranges out of packets.
 * Both return null on bad input instead of throwing.
 */
package com.elrovia.util;

/**
 * Byte helpers for splitting BLE packets and logging them.
 */
public class ByteUtil {

	/**
	 * Upper-case hex of the bytes, e.g. {0x0a, 0x1f} gives "0A1F"; null or empty gives null.
	 */
	public static String bytesToHexString(byte[] src) {
		if (src == null || src.length <= 0) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (byte b : src) {
			// Masking with 0xFF makes a negative byte print as two digits: -1 gives ff, not
			// ffffffff.
			String hv = Integer.toHexString(b & 0xFF);
			if (hv.length() < 2) {
				// A single hex digit is padded with a leading zero, so 0x0a becomes 0A.
				sb.append(0);
			}
			sb.append(hv.toUpperCase());
		}
		return sb.toString();
	}

	/**
	 * length bytes of src from begin; null when the range lies outside src.
	 */
	public static byte[] getSubbytes(byte[] src, int begin, int length) {
		if (src == null || begin < 0 || length < 0 || begin + length > src.length) {
			return null;
		}
		byte[] bs = new byte[length];
		System.arraycopy(src, begin, bs, 0, length);
		return bs;
	}
}
