/*
 * Holds every RSA component and copies them into separate key objects. getPrivateKey copies all
 * ten fields, while getPublicKey copies only e, n and length.
 */
package com.obmerex.util.productid;

import java.math.BigInteger;

public class RSAKeyPair {
    public BigInteger e;
    public BigInteger p;
    public BigInteger q;
    public BigInteger n;
    public BigInteger d;
    public BigInteger dmp1;
    public BigInteger qmp;
    BigInteger dmq1;
    BigInteger iqmp;
    int length;
    public RSAKeyPair() {
    }
    public RSAPrivateKey getPrivateKey(){
        RSAPrivateKey pvk=new RSAPrivateKey();
        pvk.e=e;
        pvk.p=p;
        pvk.q=q;
        pvk.n=n;
        pvk.d=d;
        pvk.dmp1=dmp1;
        pvk.qmp=qmp;
        pvk.length=length;
        pvk.dmq1=dmq1;
        pvk.iqmp=iqmp;
        return pvk;
    }
    public RSAPublicKey getPublicKey(){
        RSAPublicKey pk=new RSAPublicKey();
        pk.e=e;
        pk.n=n;
        pk.length=length;
        return pk;
    }
}
