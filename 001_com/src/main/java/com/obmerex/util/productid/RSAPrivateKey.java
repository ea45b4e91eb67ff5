/*
 * Holds RSA private-key components in public fields and implements java.security.PrivateKey, so it
 * can be passed wherever a standard key type is expected. RSAEncryptor reads d, n and length from
 * it. toString calls toString on every component, so it throws NullPointerException if any of them
 * is still null.
 */
package com.obmerex.util.productid;

import java.math.BigInteger;
import java.security.PrivateKey;

public class RSAPrivateKey implements PrivateKey {
    public BigInteger e=null;
    public BigInteger p=null;
    public BigInteger q=null;
    public BigInteger n=null;
    public BigInteger d=null;
    public BigInteger dmp1=null;
    public BigInteger qmp=null;
    public BigInteger dmq1,iqmp;
    /**
     * Block size in bytes used by RSAEncryptor, such as 10, rather than a bit length.
     */
    public int length;

    public RSAPrivateKey() {
    }
    public String toString(){
        StringBuffer buf=new StringBuffer();
        buf.append("RSA Private Key\nLen:");
        buf.append(String.valueOf(length)).append("\n");
        buf.append(new StringBuffer("e:").append(e.toString()).toString()).append("\n");
        buf.append(new StringBuffer("p:").append(p.toString()).toString()).append("\n");
        buf.append(new StringBuffer("q:").append(q.toString()).toString()).append("\n");
        buf.append(new StringBuffer("n:").append(n.toString()).toString()).append("\n");
        buf.append(new StringBuffer("d:").append(d.toString()).toString()).append("\n");
        buf.append(new StringBuffer("dmp1:").append(dmp1.toString()).toString()).append("\n");
        buf.append(new StringBuffer("qmp:").append(qmp.toString()).toString()).append("\n");
        buf.append(new StringBuffer("dmq1:").append(dmq1.toString()).toString()).append("\n");
        buf.append(new StringBuffer("iqmp:").append(iqmp.toString()).toString()).append("\n");
        return buf.toString();
    }

    public String getAlgorithm() {
        return "RSA";
    }

    public byte[] getEncoded() {
        // Returns no encoded form, so callers that need key bytes must use the public fields.
        return null;
    }

    public String getFormat() {
        return "PKCS#8";
    }
}
