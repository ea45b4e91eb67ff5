/*
 * Holds key records for several systems, in a table keyed by system ID, and each system keeps its
 * own table of terminal records. These keys drive DES encryption, re-encryption from one system to
 * another, and MAC generation and checking. Working and MAC keys are stored encrypted under their
 * system's primary key, and each encrypt, re-encrypt or MAC call first decrypts the stored key
 * with that primary key. The system-level setters create a system record when it is missing. The
 * terminal methods throw on an unknown system, so the system must be set up first.
 */
package com.obmerex.util.crypt;

import java.security.SecureRandom;
import java.util.Hashtable;

/**
 * Keeps the keys of several systems and their terminals and uses them
 * for DES encryption and MAC generation.
 * Usage (demo):
 * 1) set the Primary Key of each system:
 *    setPrimaryKey("ECC","111111".getBytes());   //first para is a system ID and second para the corresponding Primary Key
 *    setPrimaryKey("HTH","222222".getBytes());
 * 2) set the WorkingKey and MAC Key of each system:
 *    setWorkingKey("ECC","555555".getBytes());   //stored keys are decrypted with the system's Primary Key when used
 *    setMACKey("ECC","444444".getBytes());
 * 3) set the keys of each terminal:
 *    setWorkingKey("HTH","123456","111111".getBytes()); //TerminalID 123456, Terminal WorkingKey 111111
 *    setMACKey("HTH","123456","33333".getBytes());
 *  **/

public class CryptMachine {

	/**
	 * Key record for one system; key fields stay null until set, and terminalInfos maps terminal
	 * ID to TerminalInfo.
	 */
	class SystemInfo{
		public String sysId;
		public byte[] primaryKey;
		public byte[] workingKey;
		public byte[] macKey;
	
		Hashtable terminalInfos = new Hashtable();
	
		public SystemInfo(String sysId){
			this.sysId = sysId;
		}
	};

	class TerminalInfo{
		public String terminalId;
		public byte[] workingKey;
		public byte[] macKey;
	
		public TerminalInfo(String tid){
			terminalId = tid;
		}
	};

	/**
	 * Maps system ID to SystemInfo; as a Hashtable it throws NullPointerException for a null ID.
	 */
	Hashtable systemInfos = new Hashtable(); 

	/**
	 * One generator is shared by every instance for the random keys from generateKey.
	 */
	private static final SecureRandom KEY_RANDOM = new SecureRandom();
	

	// public method
	public void setPrimaryKey(String sysId,byte[] key){
		// Creates the system record on first use and replaces the key later; working and MAC keys
		// already stored were encrypted under the earlier primary key and must be set again after
		// a change.
		SystemInfo sysInfo = (SystemInfo)systemInfos.get(sysId);
		
		if (sysInfo==null){
			sysInfo = new SystemInfo(sysId);
			systemInfos.put(sysId,sysInfo);				
		};
		sysInfo.primaryKey =  key;		
	} 

	public void setWorkingKey(String sysId,byte[] key) throws Exception{
		SystemInfo sysInfo = (SystemInfo)systemInfos.get(sysId);
		
		if (sysInfo==null){
			sysInfo = new SystemInfo(sysId);
			systemInfos.put(sysId,sysInfo);				
		};
		// The key must already be encrypted under this system's primary key, because
		// encrypt(sysId, src) decrypts it before use.
		sysInfo.workingKey =  key;
	}

	public void setMACKey(String sysId,byte[] key) throws Exception{
		SystemInfo sysInfo = (SystemInfo)systemInfos.get(sysId);
		
		if (sysInfo==null){
			sysInfo = new SystemInfo(sysId);
			systemInfos.put(sysId,sysInfo);				
		};
		sysInfo.macKey =  key;
	}	// end function

	public byte[] getWorkingKey(String sysId,String terminalId) throws Exception{
	
		SystemInfo sysInfo = (SystemInfo)systemInfos.get(sysId);
		
		if (sysInfo==null){
			throw new Exception("System [" + sysId + "] not initialized !");
				
		}

		TerminalInfo terminalInfo = (TerminalInfo)sysInfo.terminalInfos.get(terminalId);
		if (terminalInfo==null){
			terminalInfo = new TerminalInfo(terminalId);
			sysInfo.terminalInfos.put(terminalId,terminalInfo);				
		};
		
		// Each call makes a fresh random key and replaces the terminal's previous one, so only the
		// returned ciphertext, encrypted under the primary key, is kept.
		byte[] 	rawKey = generateKey();
	
		byte[] 	encKey = this.encrypt(sysInfo.primaryKey,rawKey);
		terminalInfo.workingKey = encKey;
	
		return encKey;
	}	// end function

	public void setWorkingKey(String sysId,String terminalId,byte[] key) throws Exception{
		SystemInfo sysInfo = (SystemInfo)systemInfos.get(sysId);
		
		if (sysInfo==null){

			throw new Exception("System [" + sysId + "] not initialized !");
		}

		TerminalInfo terminalInfo = (TerminalInfo)sysInfo.terminalInfos.get(terminalId);
		if (terminalInfo==null){
			terminalInfo = new TerminalInfo(terminalId);
			sysInfo.terminalInfos.put(terminalId,terminalInfo);				
		};

		// The key is expected in encrypted form under the system's primary key, matching what
		// getWorkingKey stores.
		terminalInfo.workingKey = key;

	}	// end function

	public byte[] getMACKey(String sysId,String terminalId) throws Exception{

		SystemInfo sysInfo = (SystemInfo)systemInfos.get(sysId);
		
		if (sysInfo==null){
			throw new Exception("System [" + sysId + "] not initialized !");
		}

		TerminalInfo terminalInfo = (TerminalInfo)sysInfo.terminalInfos.get(terminalId);
		if (terminalInfo==null){
			terminalInfo = new TerminalInfo(terminalId);
			sysInfo.terminalInfos.put(terminalId,terminalInfo);				
		};

		byte[] 	rawKey = generateKey();
	
		byte[] 	encKey = this.encrypt(sysInfo.primaryKey,rawKey);
		// Same scheme as getWorkingKey: the stored and returned MAC key is the new random key
		// encrypted under the primary key.
		terminalInfo.macKey = encKey;
	
		return encKey;

	}	// end function

	public void setMACKey(String sysId,String terminalId,byte[] key) throws Exception{
		SystemInfo sysInfo = (SystemInfo)systemInfos.get(sysId);
		
		if (sysInfo==null){

			throw new Exception("System [" + sysId + "] not initialized !");

		}

		TerminalInfo terminalInfo = (TerminalInfo)sysInfo.terminalInfos.get(terminalId);
		if (terminalInfo==null){
			terminalInfo = new TerminalInfo(terminalId);
			sysInfo.terminalInfos.put(terminalId,terminalInfo);				
		};

		terminalInfo.macKey = key;

	}	// end function

	public byte[] encrypt(String sysId,byte[] src) throws Exception{

		SystemInfo sysInfo = (SystemInfo)systemInfos.get(sysId);
		
		if (sysInfo==null){

			throw new Exception("System [" + sysId + "] not initialized !");

		}

		byte[] encKey = sysInfo.workingKey;
		byte[] key = this.decrypt(sysInfo.primaryKey,encKey);	
		return this.encrypt(key,src);
	}	// end function

	public byte[] encrypt(String sysId,String terminalId,byte[] src) throws Exception{
		SystemInfo sysInfo = (SystemInfo)systemInfos.get(sysId);
		
		if (sysInfo==null){

			throw new Exception("System [" + sysId + "] not initialized !");

		}

		TerminalInfo terminalInfo = (TerminalInfo)sysInfo.terminalInfos.get(terminalId);
		if (terminalInfo==null){

			throw new Exception("Terminal [" + terminalId + "] not found in System [" + sysId + "]!");
		}

		byte[] encKey = terminalInfo.workingKey;
		byte[] key = this.decrypt(sysInfo.primaryKey,encKey);	
		return this.encrypt(key,src);
	}

	/**
	 * Decrypts src with the source terminal's working key, then encrypts the plaintext with the
	 * destination system's system-level working key, not a terminal key.
	 */
	public byte[] reEncrypt(String srcSysId,String terminalId,String toSysId,byte[] src) throws Exception{
		SystemInfo sysInfo = (SystemInfo)systemInfos.get(srcSysId);
		
		if (sysInfo==null){

			throw new Exception("System [" + srcSysId + "] not initialized !");
		}

		SystemInfo dstSys = (SystemInfo)systemInfos.get(toSysId);
		
		if (dstSys==null){

			throw new Exception("System [" + toSysId + "] not initialized !");
		}

		TerminalInfo terminalInfo = (TerminalInfo)sysInfo.terminalInfos.get(terminalId);
		if (terminalInfo==null){

			throw new Exception("Terminal [" + terminalId + "] not found in System [" + srcSysId + "]!");

		}

		byte[] encKey = terminalInfo.workingKey;
		byte[] key = this.decrypt(sysInfo.primaryKey,encKey);	
		byte[] decValue = this.decrypt(key,src);

		//now decrypt ok, re-encrypt the original source with the destination system's working key

		byte[] dstKey = this.decrypt(dstSys.primaryKey,dstSys.workingKey);

		return this.encrypt(dstKey,decValue);
	}

	public byte[] getMAC(String sysId,byte[] src) throws Exception{

		SystemInfo sysInfo = (SystemInfo)systemInfos.get(sysId);
		
		if (sysInfo==null){

			throw new Exception("System [" + sysId + "] not initialized !");

		}

		byte[] encKey = sysInfo.macKey;
		byte[] key = this.decrypt(sysInfo.primaryKey,encKey);	

		return this.generateMAC(key,src);
	}

	public byte[] getMAC(String sysId,String terminalId,byte[] src) throws Exception{
		SystemInfo sysInfo = (SystemInfo)systemInfos.get(sysId);
		
		if (sysInfo==null){

			throw new Exception("System [" + sysId + "] not initialized !");
		}

		TerminalInfo terminalInfo = (TerminalInfo)sysInfo.terminalInfos.get(terminalId);
		if (terminalInfo==null){

			throw new Exception("Terminal [" + terminalId + "] not found in System [" + sysId + "]!");

		}

		byte[] encKey = terminalInfo.macKey;
		byte[] key = this.decrypt(sysInfo.primaryKey,encKey);	
		
		return this.generateMAC(key,src);
	}

	/**
	 * Returns 0 when the recomputed MAC equals mac and -1 on a length or byte mismatch; an unknown
	 * system or terminal throws from getMAC instead.
	 */
	public int validateMAC(String sysId,String terminalId,byte[] src,byte[] mac) throws Exception{
			byte[] calMac = this.getMAC(sysId,terminalId,src);
			if (calMac.length!=mac.length)
				return -1;
			

			for (int i=0;i<calMac.length;i++) {
				if (calMac[i]!=mac[i])  return -1;
			}

		return 0;
	}
	

	// private method

	private byte[] generateKey(){
		// Eight bytes matches the 64-bit key size used by DES.
		byte[] key = new byte[8];
		KEY_RANDOM.nextBytes(key);
		return key;
	}
	private byte[] encrypt(byte[] key,byte[] src){
		// A new Des object per call keeps calls from sharing any cipher state.
		Des des = new Des();
		return des.encrypt(key,src);
	}

	private byte[] decrypt(byte[] key,byte[] src){
		Des des = new Des();
		return des.decrypt(key,src);
	}

	// MAC = DES encryption of the SHA1 digest of src
	private byte[] generateMAC(byte[] key,byte[] src){
		SHA1 sha1 = new SHA1();
		sha1.update(src,src.length);
		byte[] mac = sha1.end();

		Des des = new Des();
		return des.encrypt(key,mac);
	}
} // end class
