/*
 * Renders byte arrays as uppercase hexadecimal text for display or logging. Each byte takes three
 * characters, two hex digits and a space, in a fixed-width line buffer that holds 16 bytes. A full
 * buffer is written to the output before the next byte is placed. The one-argument variant also
 * adds a column showing the letters and digits of each line.
 */
package com.obmerex.util.convertor;

public class StringConvertor {

    /**
     * convert byte[] msg to HexString msg, 16 bytes per line;
     * lines are separated by "\n" if needWrap, otherwise by " "
     */
    public static String ByteToHexString(byte[] msg,boolean needWrap) {
        int len = msg.length;
        StringBuffer strBuf = new StringBuffer();

        // 48 columns are 16 bytes times 3 characters; the third column of each byte stays a space
        // as the separator.
        char[] aline = new char[48];
        for (int i=0;i<48;i++) aline[i]=' ';
        
        int idx=0;
        int lineIdx=0;
        for (int i=0;i<len;i++){
            if (i/16>lineIdx) {
                lineIdx++;
                idx=0;
                if (needWrap)
                    strBuf.append(new StringBuffer(new String(aline)).append("\n").toString());
                else
                    strBuf.append(new StringBuffer(new String(aline)).append(" ").toString());
                // Blanking the buffer keeps a short final line from showing digits left over from
                // the line before.
                for (int k=0;k<48;k++) aline[k]=' ';
            }
            
            // The mask makes the byte unsigned, so byte -1 becomes 255 and prints as "FF" rather
            // than "FFFFFFFF".
            int val = (int)msg[i] &  0x000000ff;
            
            String str = Integer.toHexString(val).toUpperCase();
            
            // Values 0 to 15 give one hex digit and get a leading '0', e.g. 10 gives "A" and is
            // written as "0A".
            if (str.length()>1) {
                aline[3*idx]  =str.charAt(0);
                aline[3*idx+1]=str.charAt(1);
            } else {
                aline[3*idx]  ='0';
                aline[3*idx+1]=str.charAt(0);
            }
            idx++;
        }//for all msg[]
        // idx is zero after the loop only for an empty array, which returns ""; otherwise the
        // output always ends with the separator.
        if (idx!=0) {
            if (needWrap)
                strBuf.append(new StringBuffer(new String(aline)).append("\n").toString());
            else
                strBuf.append(new StringBuffer(new String(aline)).append(" ").toString());
        }
        
        return strBuf.toString();
    }

    /**
     * convert byte[] msg to HexString msg, 16 bytes per line,
     * followed by the letters and digits of that line
     */
    public static String ByteToHexString(byte[] msg) {
        int len = msg.length;
        StringBuffer strBuf = new StringBuffer();

        // 66 columns are the 48 hex columns, two spaces at 48 and 49, and 16 character columns
        // starting at 50.
        char[] aline = new char[66];
        for (int i=0;i<66;i++) aline[i]=' ';
        
        int idx=0;
        int lineIdx=0;
        for (int i=0;i<len;i++){
            if (i/16>lineIdx) {
                lineIdx++;
                idx=0;
                strBuf.append(new StringBuffer(new String(aline)).append("\n").toString());
                for (int k=0;k<66;k++) aline[k]=' ';
            }
            
            int val = (int)msg[i] &  0x000000ff;
            
            String str = Integer.toHexString(val).toUpperCase();
            
            if (str.length()>1) {
                aline[3*idx]  =str.charAt(0);
                aline[3*idx+1]=str.charAt(1);
            } else {
                aline[3*idx]  ='0';
                aline[3*idx+1]=str.charAt(0);
            }
            
            // The byte value is treated as a Latin-1 character, so values such as 0xC0 also count
            // as letters; other bytes leave a space in the character column.
            if (Character.isLetterOrDigit((char)val)){
                aline[50+idx]=(char)val;
            } 
            idx++;
        }//for all msg[]
        if (idx!=0) 
            strBuf.append(new StringBuffer(new String(aline)).append("\n").toString());
        
        return strBuf.toString();
    }

}
