/*
 * Runs the crypt utilities from a main method and prints the results to standard output. It does a
 * DES round trip with a string key, stores a SHA-1 digest as Base64 and compares it with a newly
 * computed one, then DES-decrypts a Base64-encoded value.
 */
package com.obmerex.util.crypt;

import com.obmerex.util.convertor.StringConvertor;

public class CryptSample {
 
    public static void main(String[] args) {

            Des des = new Des();
    		byte[] encrypted = des.encrypt( "222222".getBytes() , "12344678".getBytes());
    		System.out.println("Encrype[12345678] with [111111]:");
    		// The one-argument ByteToHexString prints the letter and digit column next to the hex
    		// bytes.
    		System.out.print(StringConvertor.ByteToHexString(encrypted));

        //Test DES
        String key="111111";
        String src="Test Src for DES encrypt 李四";

        System.out.println("Now encrypt the src:\n" + src );
        // getBytes uses the platform default charset, so the non-ASCII text round-trips only
        // because the String at 431 decodes with the same charset.
        byte[] encryptBuf = des.encrypt(key,src.getBytes());
        
        byte[] decryptBuf = des.decrypt(key,encryptBuf);
        System.out.println("Decrypt String:\n" + new String(decryptBuf) );
        //End DES
        
        SHA1 sha = new SHA1();
        
        String password="666666";

        // The length 6 equals the byte count of the six-digit ASCII password.
        sha.update(password.getBytes(),6L);        
        byte[] digest = sha.end();
        Base64 base64 = new Base64();
        byte[] base64Digest = base64.encode(digest);
        System.out.println("Base64 Digest:\n" + new String(base64Digest) );
        

        //start compare password 
        sha.init();
        sha.update(password.getBytes(),6L);
        byte[] newDigest = sha.end();
        // Base64 decoding turns the stored text back into raw digest bytes, so it can be compared
        // byte by byte with the digest of the same password.
        byte[] oldDigest = base64.decode(base64Digest);
        
        if (newDigest.length != oldDigest.length) {
            System.out.println("Compare the digest failed!");
        }
        for(int i=0;i<newDigest.length;i++){
            if (newDigest[i]!=oldDigest[i])
                System.out.println("Compare the digest failed!");        
        }// end of comparison
        
        String strMac = "YioRQZ9mGgA=";
        byte[] byteMac = base64.decode(strMac.getBytes());
        
        
        byte[] decValue = des.decrypt("wsbcc",byteMac);
        System.out.println("Dec Value: " + new String(decValue));
        
        
        // Dividing milliseconds by 60000 gives whole minutes since the Unix epoch.
        System.out.println("Cur minutes:" + (System.currentTimeMillis()/60000));  
        
    }
}
