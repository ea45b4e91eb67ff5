package com.obmerex.util.crypt.aSym;

import com.ibm.crypto.provider.IBMJCE;
import com.ibm.misc.BASE64Decoder;
import com.ibm.security.pkcs8.EncryptedPrivateKeyInfo;
import com.ibm.security.pkcs8.PrivateKeyInfo;
import com.ibm.security.x509.X509Key;

import java.io.FileInputStream;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public class KeyPairManager {
	private static final int KEY_LENGTH=2048;

	private static KeyPairManager keyPairManager=null;

	static {
		try {
			if (Security.getProvider("IBMJCE") == null) {
				Security.addProvider(new IBMJCE());
			}
		} catch (Exception e) {
			System.err.println("Cannot install provider: " + e.getMessage());
		}
	}
	
	public KeyPairManager() {
	}
	
	/**
	 * Singleton.
	 * @return KeyPairManager
	 */
	public static KeyPairManager getInstance(){
		if(keyPairManager==null){
			keyPairManager=new KeyPairManager();
		}
		return keyPairManager;
	}
	
	/**
	 * Generate KeyPair with user specified path and file name. 
	 * @param aPath String
	 * @param aFile String
	 * @throws CryptoException
	 * @return boolean
	 */
	public boolean genKeyPair(String aPath, String aFile) throws CryptoException{
		try {
			if(aFile==null || aFile.trim().equals(""))
				aFile="unnamed";
			aFile = getLegalPath(aPath) + aFile;
			
			KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA",  "IBMJCE");
			kpg.initialize(KEY_LENGTH, new SecureRandom());
			KeyPair kp = kpg.generateKeyPair();
			PrivateKey privateKey = kp.getPrivate();
			PublicKey publicKey = kp.getPublic();
			System.out.println("publicKey");
			System.out.println(publicKey);
			
			storePrivateKey(aFile, privateKey);
			storePublicKey(aFile, publicKey);
			
			return true;
		} catch (Throwable t) {
			throw new CryptoException(t.toString());
		}
	}
	
	/**
	 * Generate Encrypted KeyPair with user specified path and file name 
	 * and password. 
	 * @param aPath String
	 * @param aFile String
	 * @param aPriKeyPasswd String
	 * @throws CryptoException
	 * @return boolean
	 */
	public boolean genEncryptedKeyPair
		(String aPath, String aFile, String aPriKeyPasswd) 
		throws CryptoException{
		try {
			if(aFile==null || aFile.trim().equals(""))
				aFile="unnamed";
			aFile = getLegalPath(aPath) + aFile;
			
			KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA",  "IBMJCE");
			kpg.initialize(KEY_LENGTH, new SecureRandom());
			KeyPair kp = kpg.generateKeyPair();
			
			PrivateKey privateKey = kp.getPrivate();
			PublicKey publicKey = kp.getPublic();
			
			System.out.println("publicKey");
			System.out.println(publicKey);
			
			storeEncryptedPrivateKey(aFile, privateKey, aPriKeyPasswd);
			storePublicKey(aFile, publicKey);
			
			return true;
		} catch (Throwable t) {
			throw new CryptoException(t.toString());
		}
	}
	
	/**
	 * store private key to file.
	 * @param aPrivateKeyFile String
	 * @param aPrivateKey PrivateKey
	 * @throws CryptoException
	 * @return boolean
	 */
	public boolean storePrivateKey(
			String aPrivateKeyFile, PrivateKey aPrivateKey) 
		throws CryptoException{
		try {
			RSAPrivateCrtKey rsaPrivateCrtKey = (RSAPrivateCrtKey)aPrivateKey;
			byte[] keyBytes = rsaPrivateCrtKey.getEncoded();
			PrivateKeyInfo privateKeyInfo = new PrivateKeyInfo(keyBytes);
			privateKeyInfo.write(aPrivateKeyFile + ".prikey", true);
			
			return true;
		} catch (Throwable t) {
			throw new CryptoException(t.toString());
		}
	}
	
	/**
	 * store encrypted private key with user specified password to file.
	 * @param aPrivateKeyFile String
	 * @param aPrivateKey PrivateKey
	 * @param aPriKeyPasswd String
	 * @throws CryptoException
	 * @return boolean
	 */
	public boolean storeEncryptedPrivateKey(
			String aPrivateKeyFile, PrivateKey aPrivateKey, 
			String aPriKeyPasswd) 
		throws CryptoException{
		try {
			RSAPrivateCrtKey rsaPrivateCrtKey = (RSAPrivateCrtKey)aPrivateKey;
			byte[] keyBytes = rsaPrivateCrtKey.getEncoded();
			char passwdChars[]=new char[aPriKeyPasswd.length()];
			aPriKeyPasswd.getChars(0,aPriKeyPasswd.length(),passwdChars,0);
			PrivateKeyInfo privateKeyInfo = new PrivateKeyInfo(keyBytes);
			EncryptedPrivateKeyInfo encryptedPrivateKeyInfo= 
				new EncryptedPrivateKeyInfo(
						passwdChars, privateKeyInfo, "SHA", "3KeyTripleDES");
			encryptedPrivateKeyInfo.write(aPrivateKeyFile + ".prikey", true);
			
			return true;
		} catch (Throwable t) {
			throw new CryptoException(t.toString());
		}
	}
	
	/**
	 * renew password to encrypted private key.
	 * @param aPrivateKeyFile String
	 * @param aOldPasswd String
	 * @param aNewPasswd String
	 * @throws CryptoException
	 * @return boolean
	 */
	public boolean renewPrivateKeyPasswd(
			String aPrivateKeyFile, String aOldPasswd, String aNewPasswd) 
		throws CryptoException{
		try {
			char oldPasswdChars[]=new char[aOldPasswd.length()];
			aOldPasswd.getChars(0,aOldPasswd.length(),oldPasswdChars,0);
			EncryptedPrivateKeyInfo encryptedPrivateKeyInfo= 
				new EncryptedPrivateKeyInfo(aPrivateKeyFile, true);
			byte[] keyBytes=encryptedPrivateKeyInfo.decrypt(oldPasswdChars);
			PrivateKeyInfo privateKeyInfo = new PrivateKeyInfo(keyBytes);
			
			char[] newPasswdChars=new char[aNewPasswd.length()];
			aNewPasswd.getChars(0,aNewPasswd.length(),newPasswdChars,0);
			encryptedPrivateKeyInfo = new EncryptedPrivateKeyInfo(
				newPasswdChars, privateKeyInfo, "SHA", "3KeyTripleDES");
			encryptedPrivateKeyInfo.write(aPrivateKeyFile, true);
			
			return true;
		} catch (Throwable t) {
			throw new CryptoException(t.toString());
		}
	}
	
	/**
	 * store public key to file.
	 * @param aPublicKeyFile String
	 * @param aPublicKey PublicKey
	 * @throws CryptoException
	 * @return boolean
	 */
	public boolean storePublicKey(
			String aPublicKeyFile, PublicKey aPublicKey) 
		throws CryptoException {
		try {
			X509Key x509Key = (X509Key)aPublicKey;
			x509Key.writeBASE64(aPublicKeyFile + ".pubkey");
			
			return true;
		} catch(Throwable t) {
			throw new CryptoException(t.toString());
		}
	}
	
	/**
	 * load private key from file.
	 * @param aPrivateKeyFile String
	 * @throws CryptoException
	 * @return PrivateKey
	 */
	public PrivateKey readPrivateKey(String aPrivateKeyFile) 
		throws CryptoException{
		try {
			PrivateKeyInfo keyInfo=new PrivateKeyInfo(aPrivateKeyFile, true);
			byte[] keyBytes=keyInfo.getEncoded();
			KeyFactory kf=KeyFactory.getInstance(keyInfo.getAlgorithm());     
			PKCS8EncodedKeySpec keySpec=new PKCS8EncodedKeySpec(keyBytes);   
			
			return kf.generatePrivate(keySpec);      
		} catch(Throwable t){
			throw new CryptoException(t.toString());
		}
	}
	
	/**
	 * load encrypted private key from file.
	 * @param aPrivateKeyFile String
	 * @param aPriKeyPasswd String
	 * @throws CryptoException
	 * @return PrivateKey
	 */
	public PrivateKey readEncryptedPrivateKey(
			String aPrivateKeyFile, String aPriKeyPasswd) 
		throws CryptoException{
		try {
			char passwdChars[]=new char[aPriKeyPasswd.length()];
			aPriKeyPasswd.getChars(0,aPriKeyPasswd.length(),passwdChars,0);
			
			EncryptedPrivateKeyInfo encryptedPrivateKeyInfo= 
				new EncryptedPrivateKeyInfo(aPrivateKeyFile, true);
			byte[] keyBytes = encryptedPrivateKeyInfo.decrypt(passwdChars);
			PrivateKeyInfo keyInfo=new PrivateKeyInfo(keyBytes);
			
			KeyFactory kf=KeyFactory.getInstance(keyInfo.getAlgorithm());     
			PKCS8EncodedKeySpec keySpec=new PKCS8EncodedKeySpec(keyBytes);   
			
			return kf.generatePrivate(keySpec);      
		} catch(Throwable t){
			throw new CryptoException(t.toString());
		}
	}
	
	/**
	 * load public key from file.
	 * @param aPublicKeyFile String
	 * @throws CryptoException
	 * @return PublicKey
	 */
	public PublicKey readPublicKey(String aPublicKeyFile) throws CryptoException{
		try {
			FileInputStream fis=new FileInputStream(aPublicKeyFile);
			BASE64Decoder base64decoder =new BASE64Decoder();
			byte[] keyBytes;
			try {
				keyBytes=base64decoder.decodeBuffer(fis);
			} finally {
				fis.close();
			}
			
			KeyFactory kf = KeyFactory.getInstance("RSA");     
			X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);   
			
			return kf.generatePublic(keySpec);      
		} catch(Throwable t){
			throw new CryptoException(t.toString());
		}
	}
	
	/**
	 * verify the user input path and correct it to be a legal path.
	 * @param aPath String
	 * @throws CryptoException
	 * @return String
	 */
	private String getLegalPath(String aPath) throws CryptoException{
		try {
			if(aPath==null || aPath.trim().equals(""))
				aPath=".";
			aPath=aPath.trim();
			String separator=System.getProperty("file.separator");
			aPath=aPath.substring(aPath.length()-1).equals(separator)?
				  aPath : aPath + separator;
			
			return aPath;
		} catch (Exception e){
			throw new CryptoException(e.toString());
		}
	}
	
	/**
	 * simple test case.
	 */
    public static void main(String[] args) {
    	try {
			KeyPairManager kpm = new KeyPairManager();
			
			String fileName="10002";
			kpm.genKeyPair("./",fileName);
			System.out.println("KeyPair has been generated successfully!");
			System.out.println("the private key file is:\n\t"+fileName+".prikey");
			System.out.println("the public key file is:\n\t"+fileName+".pubkey");
	    } catch (Exception e) {
			e.printStackTrace();
	    }
	}
}
