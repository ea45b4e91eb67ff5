/*
 * Checks a sequence number. It drops dashes, reads 20 characters as 10 hex bytes and decrypts them
 * with a fixed public key. It accepts the number only if the payload parses as an int. Any
 * exception, including too few characters, gives false.
 */
package com.obmerex.util.productid;

import java.math.BigInteger;

public class SenquenceNoChecker {
    public static boolean checkSequenceNo(String sequenceStr){
        try{
        char[] chars=new char[20];
        int count=0;
        for(int i=0;i<sequenceStr.length();i++){
            if(sequenceStr.charAt(i)!='-') chars[count++]=sequenceStr.charAt(i);
            // Stops after 20 characters, and any that follow are ignored.
            if(count>19) break;
        }
        byte[] buf=new byte[10];
        for(int i=0;i<10;i++){
            char h=chars[2*i];
            char l=chars[2*i+1];
            int value=0;
            // Only uppercase letters decode correctly. Example: "A3" gives 10*16+3 = 163.
            if(h>='A') value= (h-'A'+10)*16;
            else value=(h-'0')*16;
            if(l>='A') value=value+l-'A'+10;
            else value=value+l-'0';
            buf[i]=(byte) value;
        }
        RSAPublicKey pk=new RSAPublicKey();
        pk.length=10;
        pk.e=new BigInteger("4097");
        pk.n=new BigInteger("571604431513996677323509");
        RSAEncryptor encryptor=new RSAEncryptor();
        byte[] retValue=encryptor.RSAPublicDecrypt(buf,pk);
        String seStr=new String(retValue);
            Integer.parseInt(seStr);
        return true;
        }catch(Exception e){
            return false;
        }
    }
}
