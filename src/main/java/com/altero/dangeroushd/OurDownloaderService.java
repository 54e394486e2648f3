package com.altero.dangeroushd;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

public class OurDownloaderService extends DownloaderService
{
	
	// Base64-encoded licensing public key of the publisher account
	private static final String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";

	// Salt used when obfuscating the licensing data
	private static final byte[] SALT = new byte[] { 0, 0, 0, 0,
		0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
	};
		
		/**
		 * These overrides supply the downloader library with its licensing key, salt and alarm
		 * receiver.
		 */
		@Override
		public String getPublicKey() {
				return BASE64_PUBLIC_KEY;
		}

		@Override
		public byte[] getSALT() {
				return SALT;
		}

		/**
		 * Using the class reference keeps this name right if the receiver is renamed or moved.
		 */
		@Override
		public String getAlarmReceiverClassName() {
				return OurAlarmReceiver.class.getName();
		}
		
}
