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
		String result = "";
		while (true) {
			i = src.indexOf("@@", k);
			if (i == -1) {
				if (k < len) {
					result += src.substring(k, len);
				}
				break;
			}
			result += src.substring(k, i);
			if (i + 6 > len) {
				result += src.substring(i, len);
				break;
			}
			String hex = src.substring(i + 2, i + 6);
			try {
				char ch = (char) Integer.parseInt(hex, 16);
				result += ch;
				k = i + 6;
			} catch (Exception ex) {
				result += "@";
				k = i + 2;
			}
		}
		return result;
	}

}
