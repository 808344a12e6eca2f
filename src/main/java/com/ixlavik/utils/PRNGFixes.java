/*
 * apply() first reseeds OpenSSL's generator through reflection. It then puts a provider at the
 * front of the security provider list whose SHA1PRNG reads /dev/urandom directly. Both steps run
 * in that order inside one try, so if the reflective step throws, the provider is not installed,
 * and either failure is only logged. All LinuxPRNGSecureRandom instances share one pair of
 * /dev/urandom streams, opened on first use under a common lock.
 */
package com.ixlavik.utils;

import android.os.Build;
import android.os.Process;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Provider;
import java.security.SecureRandomSpi;
import java.security.Security;

/**
 * SecureRandom修复（Android 4.1~4.3的PRNG缺陷）：为OpenSSL的PRNG补充种子，并把读/dev/urandom的
 * SecureRandom设为最高优先级。其他系统版本无需修复，apply()直接返回。
 */
public final class PRNGFixes {

	private static final int VERSION_CODE_JELLY_BEAN = 16;
	private static final int VERSION_CODE_JELLY_BEAN_MR2 = 18;

	private PRNGFixes() {
	}

	public static void apply() {
		// Only SDK levels 16 through 18 are patched; all others return at once.
		if (Build.VERSION.SDK_INT < VERSION_CODE_JELLY_BEAN || Build.VERSION.SDK_INT > VERSION_CODE_JELLY_BEAN_MR2) {
			return;
		}
		try {
			applyOpenSSLFix();
			installLinuxPRNGSecureRandom();
		} catch (Exception e) {
			LogUtil.e("PRNGFixes", "", e);
		}
	}

	/** 用设备相关数据为OpenSSL的PRNG补充种子 */
	private static void applyOpenSSLFix() throws Exception {
		Class<?> nativeCrypto = Class.forName("org.apache.harmony.xnet.provider.jsse.NativeCrypto");
		// RAND_seed mixes in the bytes from generateSeed. RAND_load_file then reads 1024 bytes
		// from /dev/urandom into the same generator.
		nativeCrypto.getMethod("RAND_seed", byte[].class).invoke(null, generateSeed());
		nativeCrypto.getMethod("RAND_load_file", String.class, long.class).invoke(null, "/dev/urandom", 1024);
	}

	/** 把LinuxPRNG设为SecureRandom的首选实现 */
	private static void installLinuxPRNGSecureRandom() {
		Provider[] providers = Security.getProviders("SecureRandom.SHA1PRNG");
		// Inserts at position 1, the highest priority, unless this class's provider already heads
		// the SHA1PRNG list. A repeated apply() therefore adds nothing while it is still first.
		if (providers == null || providers.length < 1 || !LinuxPRNGSecureRandomProvider.class.equals(providers[0].getClass())) {
			Security.insertProviderAt(new LinuxPRNGSecureRandomProvider(), 1);
		}
	}

	private static byte[] generateSeed() throws IOException {
		ByteArrayOutputStream seedBuffer = new ByteArrayOutputStream();
		DataOutputStream seedBufferOut = new DataOutputStream(seedBuffer);
		// Seed layout: 8 bytes of wall-clock time, 8 of nanoTime, 4 of pid and 4 of uid, followed
		// by the UTF-8 bytes of the build fingerprint and serial. That is 24 fixed bytes plus a
		// device-dependent tail.
		seedBufferOut.writeLong(System.currentTimeMillis());
		seedBufferOut.writeLong(System.nanoTime());
		seedBufferOut.writeInt(Process.myPid());
		seedBufferOut.writeInt(Process.myUid());
		seedBufferOut.write((Build.FINGERPRINT + Build.SERIAL).getBytes("UTF-8"));
		seedBufferOut.close();
		return seedBuffer.toByteArray();
	}

	private static class LinuxPRNGSecureRandomProvider extends Provider {
		private static final long serialVersionUID = 1L;

		public LinuxPRNGSecureRandomProvider() {
			super("LinuxPRNG", 1.0, "A Linux-specific random number provider that uses /dev/urandom");
			// Registers LinuxPRNGSecureRandom by class name under SHA1PRNG, so SHA1PRNG requests
			// resolve to it while this provider ranks first.
			put("SecureRandom.SHA1PRNG", LinuxPRNGSecureRandom.class.getName());
			put("SecureRandom.SHA1PRNG ImplementedIn", "Software");
		}
	}

	/** 读写/dev/urandom的SecureRandom实现 */
	public static class LinuxPRNGSecureRandom extends SecureRandomSpi {
		private static final long serialVersionUID = 1L;
		private static final File URANDOM_FILE = new File("/dev/urandom");
		private static final Object sLock = new Object();
		/**
		 * These streams are static and shared by every instance. Both are guarded by sLock, opened
		 * lazily on first use and kept for later calls.
		 */
		private static DataInputStream sUrandomIn;
		private static OutputStream sUrandomOut;

		@Override
		protected void engineSetSeed(byte[] bytes) {
			try {
				synchronized (sLock) {
					if (sUrandomOut == null) {
						sUrandomOut = new FileOutputStream(URANDOM_FILE);
					}
					// Writing to /dev/urandom mixes the caller's seed into the kernel pool. An
					// IOException is logged, not thrown.
					sUrandomOut.write(bytes);
					sUrandomOut.flush();
				}
			} catch (IOException e) {
				LogUtil.e("PRNGFixes", "Failed to mix seed into " + URANDOM_FILE, e);
			}
		}

		@Override
		protected void engineNextBytes(byte[] bytes) {
			try {
				synchronized (sLock) {
					if (sUrandomIn == null) {
						InputStream in = new FileInputStream(URANDOM_FILE);
						sUrandomIn = new DataInputStream(in);
					}
					// readFully blocks until the whole array is filled. A failure surfaces as an
					// unchecked SecurityException, since engineNextBytes cannot declare
					// IOException.
					sUrandomIn.readFully(bytes);
				}
			} catch (IOException e) {
				throw new SecurityException("Failed to read from " + URANDOM_FILE, e);
			}
		}

		@Override
		protected byte[] engineGenerateSeed(int size) {
			// Seeds come from the same /dev/urandom stream as ordinary output.
			byte[] seed = new byte[size];
			engineNextBytes(seed);
			return seed;
		}
	}
}
