package com.obmerex.util.charset;

public class Decode {

	public Decode() {
	}

	/**
	 * Replaces each "@@XXXX" sequence (four hex digits) with the matching
	 * character; an "@@" not followed by valid hex keeps one "@".
	 */
	public static String decode(String src) {
		int i, k = 0;
		int len = src.length();
		String des = "";
		while (true) {
			i = src.indexOf("@@", k);
			if (i == -1) {
				if (k < len) {
					des += src.substring(k, len);
				}
				break;
			}
			des += src.substring(k, i);
			if (i + 6 > len) {
				des += src.substring(i, len);
				break;
			}
			String ts = src.substring(i + 2, i + 6);
			try {
				char tc = (char) Integer.parseInt(ts, 16);
				des += tc;
				k = i + 6;
			} catch (Exception ex) {
				des += "@";
				k = i + 2;
			}
		}
		return des;
	}

}
