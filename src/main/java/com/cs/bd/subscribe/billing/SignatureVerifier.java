/*
 * Checks purchase signatures with RSA. decodePublicKey turns a Base64, X.509-encoded key into a
 * PublicKey, and verifySignature checks a Base64 signature over the given data using SHA1withRSA.
 * The key is decoded first and then passed into each verification.
 */
package com.cs.bd.subscribe.billing;

import android.util.Base64;

import com.cs.bd.subscribe.resource.SubscribeLog;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public final class SignatureVerifier {
	public static PublicKey decodePublicKey(String encodedPublicKey) {
		try {
			byte[] decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT);
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		} catch (InvalidKeySpecException e) {
			SubscribeLog.info();
			// A malformed key reaches the caller as IllegalArgumentException, while a missing RSA
			// algorithm becomes an unchecked RuntimeException.
			throw new IllegalArgumentException(e);
		}
	}

	public static boolean verifySignature(PublicKey publicKey, String signedData, String signature) {
		byte[] signatureBytes;
		try {
			// A signature that is not valid Base64 counts as a failed check rather than an error.
			signatureBytes = Base64.decode(signature, Base64.DEFAULT);
		} catch (IllegalArgumentException e) {
			SubscribeLog.info();
			return false;
		}

		try {
			Signature sig = Signature.getInstance("SHA1withRSA");
			sig.initVerify(publicKey);
			sig.update(signedData.getBytes());
			if (!sig.verify(signatureBytes)) {
				SubscribeLog.info();
				return false;
			}
			return true;
		} catch (NoSuchAlgorithmException e) {
			SubscribeLog.info();
			return false;
		} catch (InvalidKeyException e) {
			SubscribeLog.info();
			return false;
		} catch (SignatureException e) {
			SubscribeLog.info();
			return false;
		}
	}
}
