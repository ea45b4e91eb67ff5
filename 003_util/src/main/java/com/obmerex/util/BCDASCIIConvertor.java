/*
 * Converts between bytes and their two-character uppercase hex text, with each byte split into
 * high and low nibbles and each nibble mapped to a digit or letter; ASCII2BCD packs pairs of hex
 * characters back into bytes, and main runs a small demonstration.
 */
package com.obmerex.util;

import com.obmerex.util.charset.Encode;

public class BCDASCIIConvertor {
	public static String BCD2ASCII(byte b) {
		int h = (b&0xF0)>>4;
		int l = (b&0x0F);
		byte[] bRet = new byte[2];
		// Adding 48 maps 0-9 to '0'-'9', and adding 55 maps 10-15 to 'A'-'F'; for 0x9C, h=9 gives
		// '9' and l=12 gives 67, 'C'.
		bRet[0]=(byte)(h+(h>9?55:48));
		bRet[1]=(byte)(l+(l>9?55:48));
		return new String(bRet);
	}
	public static String BCD2ASCII(byte[] bs) {
		String sRet = "";
		for (int n=0; n<bs.length; n++) {
			// An empty array yields "".
			sRet += BCD2ASCII(bs[n]);
		}
		return sRet;
	}


	public static String BString2ASCII(byte b) {
		int h = (b&0xF0)>>4;
		int l = (b&0x0F);
		byte[] bRet = new byte[2];
		bRet[0]=(byte)(h+(h>9?55:48));
		bRet[1]=(byte)(l+(l>9?55:48));
		return new String(bRet);
	}
	public static String BString2ASCII(byte[] bs) {
		String sRet = "";
		for (int n=0; n<bs.length; n++) {
			sRet += BString2ASCII(bs[n]);
		}
		return sRet;
	}
 
	public static byte[] ASCII2BCD(String sValue) {
		// Null or empty input returns null, not an empty array.
		if (sValue==null || sValue.length()<1 )
			return null;
		String sClone = sValue;
		// "ABC" becomes "0ABC", giving {0x0A, 0xBC}.
		if ((sClone.length()%2) != 0) {
			// pad odd-length input with a leading zero
			sClone = "0" + sClone;
		}
		byte[] bRet = new byte[sClone.length()/2];
		for (int n=0; n<sClone.length();n+=2) {
			byte hi = 0x00;
			byte lo = 0x00;
			// A character outside 0-9, a-f and A-F leaves its nibble 0 without error.
			if ((sClone.charAt(n)>='0') && (sClone.charAt(n)<='9')) {
				hi = (byte)((sClone.charAt(n)-'0')*0x10);
			} else if ((sClone.charAt(n)>='a') && (sClone.charAt(n)<='f')) {
				hi = (byte)((sClone.charAt(n)-'a'+10)*0x10);
			} else if ((sClone.charAt(n)>='A') && (sClone.charAt(n)<='F')) {
				hi = (byte)((sClone.charAt(n)-'A'+10)*0x10);
			}
			
			if ((sClone.charAt(n+1)>='0') && (sClone.charAt(n+1)<='9')) {
				lo = (byte)(sClone.charAt(n+1)-'0');
			} else if ((sClone.charAt(n+1)>='a') && (sClone.charAt(n+1)<='f')) {
				lo = (byte)(sClone.charAt(n+1)-'a'+10);
			} else if ((sClone.charAt(n+1)>='A') && (sClone.charAt(n+1)<='F')) {
				lo = (byte)(sClone.charAt(n+1)-'A'+10);
			}

			// For "FF", hi is (byte)0xF0, which is -16, and lo is 15, so the sum -1 casts to 0xFF.
			bRet[n/2] = (byte)(hi + lo);
		}
		return bRet;
		
	}
	
	
	public static void main(String[] args) {
		byte b = -128;
		byte[] bs = new byte[] {(byte)'G', (byte)'0', (byte)0x86, (byte)0x9c, (byte)'>', (byte)8, (byte)247, (byte)'J', (byte)0xff};
		System.out.println(BCDASCIIConvertor.BString2ASCII(bs));
		
		System.out.println("a".getBytes());
		System.out.println("A".getBytes());
		
		byte[] data = BCDASCIIConvertor.ASCII2BCD("FF");
		System.out.println(Encode.toHexString(data));
		System.out.println(BCDASCIIConvertor.BCD2ASCII(data));
	}
}
