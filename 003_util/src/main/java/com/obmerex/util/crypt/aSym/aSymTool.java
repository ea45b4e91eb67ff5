/*
 * Wraps key-file loading around the RSA helpers. Each method reads a key from a path through
 * KeyPairManager and hands it to UnsymCryptoHelper for encryption or to SignatureHelper for
 * signing and verification, rethrowing any failure as CryptoException. main runs encrypt, decrypt,
 * sign and verify in sequence, feeding each step with the previous step's output.
 */
package com.obmerex.util.crypt.aSym;

import java.security.PrivateKey;
import java.security.PublicKey;

public class aSymTool {
	 public static void main(String[] args) {
	        try { 
	        	String data = "王五王五万岁！";
	        	// Relative paths resolve against the process working directory.
	        	String pubKfile = "./10002.pubkey";
	        	String priKfile = "./10002.prikey";
	            
	            data = aSymEncrypt(data,pubKfile);
	            System.out.println("encrypt result is: \n" + data);

	            data = aSymDecrypt(data,priKfile);
	            System.out.println("decrypt result is: \n" + data);
            
	            
	            //sign 
	            String signData = Signature(data, priKfile);
	            System.out.println("signData"+signData);
	            
	            //verify sign
	            boolean verified = verifySign(data,pubKfile,signData);
	            System.out.println("virify sign result:" );
	            System.out.println(verified);
	            
	            
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
	 
	 public static String Signature(String aOriginData,String priKfile) 
	 throws CryptoException{
		 try {
			 
			 return SignatureHelper.signDataToString(getPrivateKey(priKfile), aOriginData);
	        } catch (Exception e) {
	            throw new CryptoException(e.toString());
	        }
	 }
	 
	 
	  /**
	   * The parameter order differs from SignatureHelper, which takes the signature before the
	   * data. A null signData returns false, while a null aOriginData fails on getBytes inside the
	   * helper and comes back as CryptoException.
	   */
	  public static boolean verifySign(String aOriginData,String pubKfile,String signData) 
		 throws CryptoException{
			 try {
				 return SignatureHelper.verifyDataFromString(getPublicKey(pubKfile),signData, aOriginData);
		        } catch (Exception e) {
		            throw new CryptoException(e.toString());
		        }
	  }
		 
	 
	 public static String aSymDecrypt(String aEncryptedData,String priKfile) 
		 throws CryptoException
		 {
		        try {
		            
		            // Returning here means the key file is not read at all for null input.
		            if (aEncryptedData == null) {
		                return null;
		            }
					return UnsymCryptoHelper.decryptData(
		                    getPrivateKey(priKfile), aEncryptedData);
		        } catch (Exception e) {
		            throw new CryptoException(e.toString());
		        }
		    }

	
	  public static String aSymEncrypt(String aOriginData,String pubKfile) 
		 throws CryptoException{
		 try {
	            if (aOriginData == null) {
	                return null;
	            }
				return UnsymCryptoHelper.encryptData(
	                    getPublicKey(pubKfile), aOriginData);
	        } catch (Exception e) {
	            throw new CryptoException(e.toString());
	        }
	 }
	 
	
	 
	 public static PrivateKey getPrivateKey(String priKfile) throws CryptoException
	    {
	        try {
	            // A null or blank path yields a null key instead of an error, and that null is
	            // passed on to whichever helper the caller invokes next.
	            if (priKfile == null || priKfile.trim().equals("")) {
	                return null;
	            }
	            return KeyPairManager.getInstance().readPrivateKey(priKfile);
	        } catch (Exception e) {
	            throw new CryptoException(e.toString());
	        }
	    }

	 public static PublicKey getPublicKey(String pubKfile) throws CryptoException
	    {
	        try {
	            if (pubKfile == null || pubKfile.trim().equals("")) {
	                return null;
	            }
	            return KeyPairManager.getInstance().readPublicKey(pubKfile);
	        } catch (Exception e) {
	            throw new CryptoException(e.toString());
	        }
	    }

	 
}
