package com.obmerex.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class ByteNumberConvertor {
    /**
     * This is mutable and shared by every caller. 0 makes bytesCopy pad '0' characters in front,
     * and any other value takes the other branch.
     */
    static int FILL_ZERO=0;
	// convert hex string (A-F a-f 0-9) to bytes
	public static byte[] hexStringToByte(String s) {
		byte[] bArr = new byte[s.length()];
		byte[] bRet = new byte[s.length() / 2];
		// Characters are not checked, and an odd final character is dropped, so "ABC" gives the
		// single byte 0xAB.
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) >= 'A' && s.charAt(i) <= 'F')// A-F Capital letter
				bArr[i] = (byte) ((s.charAt(i) - 'A') + 0x0A);

			else if (s.charAt(i) >= 'a' && s.charAt(i) <= 'f')// a-f general
																// letter
				bArr[i] = (byte) ((s.charAt(i) - 'a') + 0x0A);
			else
				// 0-9
				bArr[i] = (byte) (s.charAt(i) - '0');
		}
		for (int i = 0; i < bArr.length / 2; i++)
			bRet[i] = (byte) (((bArr[i * 2]) << 4) ^ (bArr[i * 2 + 1]));
		return bRet;
	}

	public static int byteToInt(byte inByte) {
		return inByte & 0xff;
	}

	public static int bytesToInt(byte inByte[]) {
		return ((0xff & inByte[0]) << 8) | (0xff & inByte[1]);
	}
	public static int bytes4ToInt(byte inByte[]) {
		return  ((0xff & inByte[0]) << 24)|((0xff & inByte[1]) << 16)|((0xff & inByte[2]) << 8) | (0xff & inByte[3]);
	}
	public static long bytes4ToLong(byte inByte[]) {
		// Only the first term is widened to long, so the result is unsigned: {0xFF,0,0,0} gives
		// 4278190080, where bytes4ToInt goes negative.
		return  ((long)(0xff & inByte[0]) << 24)|((0xff & inByte[1]) << 16)|((0xff & inByte[2]) << 8) | (0xff & inByte[3]);
	}
	public static long bytes8ToLong(byte inByte[]) {
		return  ((0xff & (long)inByte[0]) << 56)|((0xff & (long)inByte[1]) << 48)|((0xff & (long)inByte[2]) << 40)|((0xff & (long)inByte[3]) << 32)
		|((0xff & (long)inByte[4]) << 24)|((0xff & (long)inByte[5]) << 16)|((0xff & (long)inByte[6]) << 8) | (0xff & (long)inByte[7]);
	}

	public static byte intToByte(int i) {
		return (byte) i;
	}

	public static byte[] intToBytes(int i) {
		byte bRet[] = new byte[2];
		// 2byte
		bRet[1] = (byte) (0xff & i);
		// Only the low 16 bits are kept, big-endian: 0x12345 gives {0x23, 0x45}.
		bRet[0] = (byte) ((0xff00 & i) >> 8);
		return bRet;
	}
	public static void intToBytes(int i,byte[] bData) {
		// 2byte
		bData[1] = (byte) (0xff & i);
		bData[0] = (byte) ((0xff00 & i) >> 8);
	}

	public static byte[] intToByte1(int i) {
		byte bRet[] = new byte[1];
		bRet[0] = (byte) (0xff & i);
		return bRet;
	}
	
	public static byte[] intToBytes4(int i) {
		byte bRet[] = new byte[4];
		bRet[3] = (byte) (0xff & i);
		bRet[2] = (byte) ((0xff00 & i) >> 8);
		bRet[1] = (byte) ((0xff0000 & i) >> 16);
		bRet[0] = (byte) ((0xff000000 & i) >> 24);
		return bRet;
	}
	public static void intToBytes4(int i,byte bData[]) {
		bData[3] = (byte) (0xff & i);
		bData[2] = (byte) ((0xff00 & i) >> 8);
		bData[1] = (byte) ((0xff0000 & i) >> 16);
		bData[0] = (byte) ((0xff000000 & i) >> 24);
	}
	public static byte[] longToBytes8(long i) {
		byte bRet[] = new byte[8];
		bRet[7] = (byte) (0xff & i);
		bRet[6] = (byte) ((0xff00 & i) >> 8);
		bRet[5] = (byte) ((0xff0000 & i) >> 16);
		// The int mask sign-extends to a long, but the byte cast keeps only bits 24-31, so the
		// result is still right.
		bRet[4] = (byte) ((0xff000000 & i) >> 24);
		int m=(int)(i>>32);
		bRet[3] = (byte)(0xff & m);
		bRet[2] = (byte) ((0xff00 & m) >> 8);
		bRet[1] = (byte) ((0xff0000 & m) >> 16);
		bRet[0] = (byte) ((0xff000000 & m) >> 24);
		return bRet;
	}
	public static byte[] longToBytes4(long i) {
		byte bRet[] = new byte[4];
		bRet[3] = (byte) (0xff & i);
		bRet[2] = (byte) ((0xff00 & i) >> 8);
		bRet[1] = (byte) ((0xff0000 & i) >> 16);
		bRet[0] = (byte) ((0xff000000 & i) >> 24);
		return bRet;
	}


/**
* Copies srcBytes to destBytes; a short source is padded with '0' characters in front.
* @param srcBytes
* @param destBytes
* @param srcInx
* @param len
* @param destInx
*/
	public static void bytesCopy( byte[] srcBytes, byte[] destBytes, int srcInx,int len, int destInx) {

		// missing is how many requested bytes lie past the end of srcBytes. With length 3, srcInx 0
		// and len 5, missing is 2, and the destination gets "00" followed by the three source bytes.
		int missing=srcInx+len-srcBytes.length;
		if (missing<0)
			missing = 0;
		//fill '0' from start
		if (FILL_ZERO==0){
			int j = destInx;
			for (int n=0;n<missing;n++) {
				destBytes[j+n]=0x30;
			}
			//srcBytes start pointer
			j=srcInx;
			for (int n=missing;n<len;n++) {
				destBytes[destInx+n] = srcBytes[j++];
			}
		} else {

			//srcBytes start pointer
			int j=srcInx;
			for (int n=0;n<len-missing;n++) {
				destBytes[destInx+n] = srcBytes[j++];
			}
			//fill zero from end
			for (int n=len-missing;n<len;n++) {
				destBytes[destInx+n]=0x00;
			}

		}
	}

	public static byte[] date2GSM33Format(Date dDate) {
		return date2GSM33Format(dDate, TimeZone.getDefault());
	}

	public static byte[] date2GSM33Format(Date dDate, int nTimeZoneHour) {
		return date2GSM33Format(dDate, new SimpleTimeZone(nTimeZoneHour * 3600000, "GSM"));
	}

	/**
	 * SMPP absolute time "YYMMDDhhmmsstnnp" as ASCII and a closing 0 byte: the local time of the
	 * zone, t the tenths of a second, nn the distance from UTC in quarter hours, p '+' or '-'.
	 */
	private static byte[] date2GSM33Format(Date dDate, TimeZone zone) {
		SimpleDateFormat fmt = new SimpleDateFormat("yyMMddHHmmss");
		fmt.setTimeZone(zone);
		int nQuarters = zone.getOffset(dDate.getTime()) / 900000;
		String sTime = String.format("%s%d%02d%c", fmt.format(dDate), Math.floorMod(dDate.getTime(), 1000L) / 100,
				Math.abs(nQuarters), nQuarters < 0 ? '-' : '+');
		byte[] bRet = new byte[17];
		System.arraycopy(sTime.getBytes(), 0, bRet, 0, 16);
		return bRet;
	}
}
