// Stand-in for IBM's class of this name: a small working replacement through the JDK (see README, stubs/).
package com.ibm.crypto.provider;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Signature;

import com.ibm.security.x509.X509Key;

/**
 * Stands in for IBM's provider of this name. It offers what the callers ask it for:
 * KeyPairGenerator.RSA (the JDK's RSA generator, the public key handed back as an X509Key)
 * and Signature.RSA (the JDK's SHA1withRSA).
 */
public class IBMJCE extends Provider {

	public IBMJCE() {
		super("IBMJCE", "1.0", "Stands in for IBM's JCE provider through the JDK");
		putService(new JdkService(this, "KeyPairGenerator"));
		putService(new JdkService(this, "Signature"));
	}

	private static class JdkService extends Service {

		JdkService(Provider provider, String type) {
			super(provider, type, "RSA", JdkService.class.getName(), null, null);
		}

		public Object newInstance(Object param) throws NoSuchAlgorithmException {
			try {
				if (getType().equals("Signature"))
					return Signature.getInstance("SHA1withRSA", "SunRsaSign");
				return new RSAKeyPairGenerator(KeyPairGenerator.getInstance("RSA", "SunRsaSign"));
			} catch (NoSuchProviderException e) {
				throw new NoSuchAlgorithmException(e);
			}
		}
	}

	private static class RSAKeyPairGenerator extends KeyPairGenerator {
		private final KeyPairGenerator jdk;

		RSAKeyPairGenerator(KeyPairGenerator jdk) {
			super("RSA");
			this.jdk = jdk;
		}

		public void initialize(int keysize, SecureRandom random) {
			jdk.initialize(keysize, random);
		}

		public KeyPair generateKeyPair() {
			KeyPair kp = jdk.generateKeyPair();
			return new KeyPair(new X509Key(kp.getPublic()), kp.getPrivate());
		}
	}
}
