/*
 * Encodes bytes as standard Base64 text with the + and / alphabet and = padding. encodeLines
 * splits the input into blocks of lineLen*3/4 bytes, encodes each block with encodeBlock and ends
 * every line, the last one included, with the separator. The static block fills encodeTable with
 * the 64 symbols in order and decodeTable with the reverse mapping, using -1 for other ASCII
 * codes.
 */
package com.dravenex.fwd.tool;

/**
 * base64 编码工具。
 */
public class Base64Coder{


	private static final String lineSeparator = System.getProperty("line.separator");


	private static char[] encodeTable = new char[64];


	private static byte[] decodeTable = new byte[128];


	private Base64Coder()
	{
		// private constructor for utility class
	}


	/**
	 * 使用默认的行分隔符，行长度为76
	 */
	public static String encode(byte[] in)
	{
		return encodeLines(in, 0, in.length, 76, lineSeparator);
	}


	/**
	 * @param in 要编码的数据
	 * @param iOff 编码的起始
	 * @param iLen 编码的数量
	 * @param lineLen 编码的每一行的长度
	 * @param lineSeparator 使用的行分隔符
	 */
	public static String encodeLines(byte[] in, int iOff, int iLen, int lineLen, String lineSeparator)
	{
		// With lineLen 76 a block is 57 bytes, a multiple of 3, so each full line is exactly 76
		// characters with no padding inside it; a lineLen below 2 gives 0 and is rejected.
		int blockLen = (lineLen * 3) / 4;
		if (blockLen <= 0)
			throw new IllegalArgumentException();
		int lines = (iLen + blockLen - 1) / blockLen;
		// Capacity example: 100 bytes in 57-byte blocks give 2 lines and (102/3)*4 = 136
		// characters, plus two separators.
		int bufLen = ((iLen + 2) / 3) * 4 + lines * lineSeparator.length();
		StringBuilder buf = new StringBuilder(bufLen);
		int ip = 0;
		while (ip < iLen) {
			int l = Math.min(iLen - ip, blockLen);
			buf.append(encodeBlock(in, iOff + ip, l));
			buf.append(lineSeparator);
			ip += l;
		}
		return buf.toString();
	}


	/**
	 * 编码一块数据
	 * @param in 数据
	 * @param start 要编码的起始字节
	 * @param len 要编码的字节个数
	 */
	public static char[] encodeBlock(byte[] in, int start, int len)
	{
		// oDataLen counts the characters that carry data, and oLen rounds up to whole 4-character
		// groups. For len 1 these are 2 and 4, giving two '=' pads; for len 2 they are 3 and 4,
		// giving one pad.
		int oDataLen = (len * 4 + 2) / 3;
		int oLen = ((len + 2) / 3) * 4;
		char[] out = new char[oLen];

		final int MASK6 = 0x3f;
		final int MASK4 = 0x0f;
		final int MASK2 = 0x03;
		int ip = start;
		final int iEnd = start + len;
		int op = 0;
		while (ip < iEnd) {
			int i0 = in[ip++] & 0xff;
			// Bytes past the end read as 0, which fills the unused low bits of the last data
			// character.
			int i1 = ip < iEnd ? in[ip++] & 0xff : 0;
			int i2 = ip < iEnd ? in[ip++] & 0xff : 0;
			int o0 = i0 >>> 2;
			int o1 = ((i0 & MASK2) << 4) | (i1 >>> 4);
			int o2 = ((i1 & MASK4) << 2) | (i2 >>> 6);
			int o3 = i2 & MASK6;
			out[op++] = encodeTable[o0];
			out[op++] = encodeTable[o1];
			out[op] = op < oDataLen ? encodeTable[o2] : '=';
			op++;
			out[op] = op < oDataLen ? encodeTable[o3] : '=';
			op++;
		}
		return out;
	}




	static {
		int i;
		char c;
		for (i = 0, c = 'A'; c <= 'Z'; c++)encodeTable[i++] = c;
		for (c = 'a'; c <= 'z'; c++) encodeTable[i++] = c;
		for (c = '0'; c <= '9'; c++) encodeTable[i++] = c;
		encodeTable[i++] = '+';
		encodeTable[i++] = '/';

		for (i = 0; i < decodeTable.length; i++) {
			decodeTable[i] = -1;
		}
		for (i = 0; i < 64; i++) {
			// Indexing by char works because every symbol is below 128, the table's length.
			decodeTable[encodeTable[i]] = (byte)i;
		}
	}
}
