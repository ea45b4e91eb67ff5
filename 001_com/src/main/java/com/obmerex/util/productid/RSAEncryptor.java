/*
 * Raw RSA done with BigInteger.modPow on a custom block whose size in bytes is the key's length
 * field. Byte 0 is zero and byte 1 is a type marker: 1 for private-key encryption, 2 for
 * public-key encryption. Bytes 2–4 hold the payload length as right-aligned ASCII digits padded
 * with spaces. Filler bytes follow, and the payload sits at the end of the block. Decryption
 * exponentiates, reads the length back from the digits and slices that many bytes off the end.
 */
package com.obmerex.util.productid;

import java.math.BigInteger;

import sun.security.provider.SecureRandom;

public class RSAEncryptor {
    SecureRandom random=null;
    public RSAEncryptor() {
    }
    public byte[] RSAPrivateDecrypt(byte[] src,RSAPrivateKey key){
        // Signum 1 makes the input an unsigned number.
        BigInteger f=new BigInteger(1,src);
        BigInteger r=f.modPow(key.d,key.n);
        // Block byte 0 is zero, so toByteArray leaves it out. That puts the marker at index 0 and
        // the digits at indices 1–3. Example: digits "  5" trim to 5, and the last 5 bytes are
        // returned.
        byte[] result=r.toByteArray();
        String lenStr = new String(result, 1, 3);
        int len = Integer.parseInt(lenStr.trim());
        byte[] ret = new byte[len];
        System.arraycopy(result, result.length - len, ret, 0, len);
        return ret;
    }
    public byte[] RSAPrivateEncrypt(byte[] src,RSAPrivateKey key){
        int bytes=key.length;
        // The five header bytes must fit, and longer input returns null rather than throwing.
        if(src.length>(bytes-5)) return null;
        random=new SecureRandom();

        byte[] buf=random.engineGenerateSeed(bytes);
        buf[0]=(byte) 0;
        buf[1]=(byte) 1;
        String lenStr=String.valueOf(src.length);
        if(lenStr.length()==1){
            buf[2]=(byte) ' ';
            buf[3]=(byte) ' ';
            buf[4]=lenStr.getBytes()[0];
        }else if(lenStr.length()==2){
            buf[2]=(byte) ' ';
            buf[3]=lenStr.getBytes()[0];
            buf[4]=lenStr.getBytes()[1];
        }else {
            buf[2]=lenStr.getBytes()[0];
            buf[3]=lenStr.getBytes()[1];
            buf[4]=lenStr.getBytes()[2];
        }
        // Right-aligns the payload. Example: with key length 10, a 5-byte source fills indices
        // 5–9, which leaves no filler after the header.
        System.arraycopy(src,0,buf,bytes-src.length,src.length);
        BigInteger f=new BigInteger(1,buf);
        BigInteger r=f.modPow(key.d,key.n);
        return r.toByteArray();
    }
    public byte[] RSAPublicDecrypt(byte[] src,RSAPublicKey key){
        int bytes=key.length;
        BigInteger f=new BigInteger(1,src);
        // Uses the public exponent to reverse RSAPrivateEncrypt. The block layout is read exactly
        // as in RSAPrivateDecrypt.
        BigInteger r=f.modPow(key.e,key.n);
        byte[] result=r.toByteArray();
        String lenStr = new String(result, 1, 3);
        int len = Integer.parseInt(lenStr.trim());
        byte[] ret = new byte[len];
        System.arraycopy(result, result.length - len, ret, 0, len);
        return ret;
    }
    public byte[] RSAPublicEncrypt(byte[] src,RSAPublicKey key){
        int bytes=key.length;
        if(src.length>(bytes-5)) return null;
        random=new SecureRandom();

        byte[] buf=random.engineGenerateSeed(bytes);
        buf[0]=(byte) 0;
        // Marker 2 separates public-key blocks from the private-key blocks marked 1.
        buf[1]=(byte) 2;
        String lenStr=String.valueOf(src.length);
        if(lenStr.length()==1){
            buf[2]=(byte) ' ';
            buf[3]=(byte) ' ';
            buf[4]=lenStr.getBytes()[0];
        }else if(lenStr.length()==2){
            buf[2]=(byte) ' ';
            buf[3]=lenStr.getBytes()[0];
            buf[4]=lenStr.getBytes()[1];
        }else {
            buf[2]=lenStr.getBytes()[0];
            buf[3]=lenStr.getBytes()[1];
            buf[4]=lenStr.getBytes()[2];
        }
        System.arraycopy(src,0,buf,bytes-src.length,src.length);
        BigInteger f=new BigInteger(1,buf);
        BigInteger r=f.modPow(key.e,key.n);
        return r.toByteArray();
    }
}
