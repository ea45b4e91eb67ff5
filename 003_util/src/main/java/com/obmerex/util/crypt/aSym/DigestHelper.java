package com.obmerex.util.crypt.aSym;

import com.obmerex.util.crypt.Base64;
import com.ibm.crypto.provider.IBMJCE;

import java.security.MessageDigest;
import java.security.Security;

public class DigestHelper {
	static {
		try {
			if (Security.getProvider("IBMJCE") == null) {
				Security.addProvider(new IBMJCE());
			}
		} catch (Exception e) {
			System.err.println("Cannot install provider: " + e.getMessage());
		}
	}
	
	/**
	 * Digest data using MD5 Algorithm. 
	 * @param aDigestingData byte[]
	 * @throws CryptoException
	 * @return byte[]
	 */
	public static byte[] digestDataToBytes(byte[] aDigestingData) 
		throws CryptoException{
		return digestDataToBytes(aDigestingData, "MD5");
	}
	
	/**
	 * Digest data using user specified algorithm. 
	 * @param aDigestingData byte[]
	 * @param aAlgorithm String
	 * @throws CryptoException
	 * @return byte[]
	 */
	public static byte[] digestDataToBytes(
			byte[] aDigestingData, String aAlgorithm) 
		throws CryptoException{
		try {
			if(aDigestingData == null) return null;
			
			MessageDigest md = MessageDigest.getInstance(aAlgorithm); 
			md.reset();
			md.update(aDigestingData);
		
			return md.digest();
		} catch (Exception e){
			throw new CryptoException(e.toString()); 
		}
	}
	
	/**
	 * Digest data using MD5 Algorithm. 
	 * @param aDigestingData String
	 * @throws CryptoException
	 * @return byte[]
	 */
	public static byte[] digestDataToBytes(String aDigestingData) 
		throws CryptoException{
		return digestDataToBytes(aDigestingData, "MD5");
	}
	
	/**
	 * Digest data using user specified algorithm. 
	 * @param aDigestingData String
	 * @param aAlgorithm String
	 * @throws CryptoException
	 * @return byte[]
	 */
	public static byte[] digestDataToBytes(
			String aDigestingData, String aAlgorithm) 
		throws CryptoException{
		return digestDataToBytes(aDigestingData.getBytes(), aAlgorithm);
	}
	
	/**
	 * Digest data using Base64 Encode with MD5 Algorithm. 
	 * @param aDigestingData byte[]
	 * @throws CryptoException
	 * @return String
	 */
	public static String digestDataToString(byte[] aDigestingData) 
		throws CryptoException{
		return digestDataToString(aDigestingData, "MD5");
	}
	
	/**
	 * Digest data using Base 64 Encode with user specified algorithm. 
	 * @param aDigestingData byte[]
	 * @param aAlgorithm String
	 * @throws CryptoException
	 * @return String
	 */
	public static String digestDataToString(
			byte[] aDigestingData, String aAlgorithm) 
		throws CryptoException{
		try {
			if(aDigestingData == null) return null;
		
			byte[] digestedData = digestDataToBytes(aDigestingData, aAlgorithm);
			return new String(new Base64().encode(digestedData));
       	} catch (Exception e){
			throw new CryptoException(e.toString()); 
		}   	
	}
	
	/**
	 * Digest data using MD5 Algorithm. 
	 * @param aDigestingData String
	 * @throws CryptoException
	 * @return String
	 */
	public static String digestDataToString(String aDigestingData) 
		throws CryptoException{
		return digestDataToString(aDigestingData, "MD5");
	}
	
	/**
	 * Digest data using user specified algorithm. 
	 * @param aDigestingData String
	 * @param aAlgorithm String
	 * @throws CryptoException
	 * @return String
	 */
	public static String digestDataToString(
			String aDigestingData, String aAlgorithm) 
		throws CryptoException{
		return digestDataToString(aDigestingData.getBytes(), aAlgorithm);
	}
	
	/**
	 * check if the checking data will be verified correctly through user 
	 * specified data after digest using MD5 Algorithm.
	 * @param aCheckingData byte[]
	 * @param aData byte[]
	 * @throws CryptoException
	 * @return boolean
	 */
	public static boolean checkDataFromBytes(
			byte[] aCheckingData, byte[]aData) 
		throws CryptoException{
		return checkDataFromBytes(aCheckingData, aData, "MD5");
	}
	
	/**
	 * check if the checking data will be verified correctly through user 
	 * specified data after digest using specified algorithm.
	 * @param aCheckingData byte[]
	 * @param aAlgorithm String
	 * @param aData byte[]
	 * @throws CryptoException
	 * @return boolean
	 */
	public static boolean checkDataFromBytes(
			byte[] aCheckingData, byte[]aData, String aAlgorithm) 
		throws CryptoException{
		try {
			if(aCheckingData == null || aData == null) return false;
			
			MessageDigest md = MessageDigest.getInstance(aAlgorithm);
			md.reset();
			md.update(aData);
			//if the algorithm is the same and the data is the same, 
			//the digested data is the same.
			if (MessageDigest.isEqual(aCheckingData, md.digest())) 
				return true;
	      	return false;
		} catch (Exception e){
			throw new CryptoException(e.toString()); 
		}
	}
	
	/**
	 * check if the checking data will be verified correctly through user 
	 * specified data after digest using MD5 Algorithm.
	 * @param aCheckingData byte[]
	 * @param aData String
	 * @throws CryptoException
	 * @return boolean
	 */
	public static boolean checkDataFromBytes(
			byte[] aCheckingData, String aData) 
		throws CryptoException{
		return checkDataFromBytes(aCheckingData, aData, "MD5");
	}
	
	/**
	 * check if the checking data will be verified correctly through user 
	 * specified data after digest using specified algorithm.
	 * @param aCheckingData byte[]
	 * @param aAlgorithm String
	 * @param aData String
	 * @throws CryptoException
	 * @return boolean
	 */
	public static boolean checkDataFromBytes(
			byte[] aCheckingData, String aData, String aAlgorithm) 
				throws CryptoException{
		return checkDataFromBytes(aCheckingData, aData.getBytes(), aAlgorithm);
	}
	
	/**
	 * check if the checking data will be verified correctly through user 
	 * specified data after digest using MD5 Algorithm.
	 * @param aCheckingData String
	 * @param aData byte[]
	 * @throws CryptoException
	 * @return boolean
	 */
	public static boolean checkDataFromString(
			String aCheckingData, byte[]aData) 
				throws CryptoException{
		return checkDataFromString(aCheckingData, aData, "MD5");
	}
	
	/**
	 * check if the checking data will be verified correctly through user 
	 * specified data after digest using specified algorithm.
	 * @param aCheckingData String
	 * @param aAlgorithm String
	 * @param aData byte[]
	 * @throws CryptoException
	 * @return boolean
	 */
	public static boolean checkDataFromString(
			String aCheckingData, byte[]aData, String aAlgorithm)
			throws CryptoException{
		try {
			if(aCheckingData == null || aData == null) return false;
		
			byte[] digestedData = new Base64().decode(aCheckingData.getBytes());
		      return checkDataFromBytes(digestedData, aData, aAlgorithm);
       	} catch (Exception e){
	    	throw new CryptoException(e.toString()); 
		}   	
	}
	
	/**
	 * check if the checking data will be verified correctly through user 
	 * specified data after digest using MD5 Algorithm.
	 * @param aCheckingData String
	 * @param aData String
	 * @throws CryptoException
	 * @return boolean
	 */
	public static boolean checkDataFromString(String aCheckingData, String aData)
		throws CryptoException{
	      return checkDataFromString(aCheckingData, aData, "MD5");
	}
	
	/**
	 * check if the checking data will be verified correctly through user 
	 * specified data after digest using specified algorithm.
	 * @param aCheckingData String
	 * @param aAlgorithm String
	 * @param aData String
	 * @throws CryptoException
	 * @return boolean
	 */
	public static boolean checkDataFromString(
			String aCheckingData, String aData, String aAlgorithm)
		throws CryptoException{
	    return checkDataFromString(
	    	aCheckingData, aData.getBytes(), aAlgorithm);
	}
	
	
	
    /*
     * 简单的测试
     */ 
    public static void main(String[] args) {
    	try {   		
			String data = "停车X爱枫林晚！";
			String digestedData = null;
			
			System.out.println("data is: \n" + data);
			digestedData = DigestHelper.digestDataToString(data);
			System.out.println("\ndigest result is: \n" + digestedData);
			
			boolean isChecked = 
				DigestHelper.checkDataFromString(digestedData, data);
			System.out.println("check result is: \n" + isChecked);
		} catch (Exception e){
			e.printStackTrace();
		}
	}
}
