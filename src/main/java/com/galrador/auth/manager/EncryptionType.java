package com.galrador.auth.manager;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.jetbrains.annotations.NotNull;

/**
 * The hash algorithms a stored password can use. The constant name is stored with each user.
 */
public enum EncryptionType {
	
	MD5("MD5"),
	SHA512("SHA-512"),
	;
	
	private final String algorithm;
	
	EncryptionType(@NotNull String algorithm) {
		this.algorithm = algorithm;
	}
	
	/**
	 * Returns the hex digest of the text, padded to the full length of the hash.
	 */
	@NotNull
	public String encrypt(@NotNull String text) {
		try {
			byte[] hash = MessageDigest.getInstance(this.algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
			// BigInteger drops leading zero bytes, so the width is set from the digest length: 128
			// hex digits for SHA-512 and 32 for MD5, with leading zeros kept.
			return String.format("%0" + (hash.length * 2) + "x", new BigInteger(1, hash));
		}
		catch (NoSuchAlgorithmException ex) {
			throw new IllegalStateException(ex);
		}
	}
}
