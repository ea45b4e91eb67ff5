/*
 * Holds an RSA public exponent and modulus behind java.security.PublicKey. RSAEncryptor reads e, n
 * and length from it.
 */
package com.obmerex.util.productid;

import java.math.BigInteger;
import java.security.PublicKey;

public class RSAPublicKey implements PublicKey {
    public BigInteger e=null;
    public BigInteger n=null;
    /**
     * Package-private, and the two-argument constructor leaves it 0, so callers in this package
     * set it directly.
     */
    int length;

    public RSAPublicKey() {
    }
    public RSAPublicKey(BigInteger e,BigInteger n){
        this.e=e;
        this.n=n;
    }
    public String toString(){
        StringBuffer buf=new StringBuffer();
        buf.append("RSA public Key\nLen:");
        buf.append(String.valueOf(length)).append("\n");
        buf.append(new StringBuffer("e:").append(e.toString()).toString()).append("\n");
        buf.append(new StringBuffer("n:").append(n.toString()).toString()).append("\n");
        return buf.toString();
    }

    public String getAlgorithm() {
        return "RSA";
    }

    public byte[] getEncoded() {
        return null;
    }

    public String getFormat() {
        return "PKCS#8";
    }
}
