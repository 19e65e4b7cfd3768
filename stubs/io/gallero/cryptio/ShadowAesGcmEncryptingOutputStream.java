/*
 * Stand-in for the native part of io.gallero.cryptio.AesGcmEncryptingOutputStream (the engine's
 * AES-GCM stream cipher, not shipped): a Robolectric shadow of its native methods that hands the
 * work to the JDK's javax.crypto (AES/GCM/NoPadding, 128-bit tag). The stream written is a random
 * 12-byte nonce, then the ciphertext and the tag.
 */
package io.gallero.cryptio;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@Implements(AesGcmEncryptingOutputStream.class)
public class ShadowAesGcmEncryptingOutputStream {

    private static final class Context {
        final Cipher cipher;
        /** Encrypted bytes not yet handed out. */
        byte[] pending;
        int lastBytesRead;

        Context(Cipher cipher, byte[] nonce) {
            this.cipher = cipher;
            this.pending = nonce;
        }
    }

    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);
    private static final Map<Long, Context> CONTEXTS = new HashMap<>();

    @Implementation
    protected static long init(byte[] key, byte[] aad) {
        if (key.length != 16 && key.length != 32) {
            return 0;
        }
        try {
            byte[] nonce = new byte[12];
            new SecureRandom().nextBytes(nonce);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, nonce));
            if (aad != null) {
                cipher.updateAAD(aad);
            }
            long handle = NEXT_HANDLE.getAndIncrement();
            synchronized (CONTEXTS) {
                CONTEXTS.put(handle, new Context(cipher, nonce));
            }
            return handle;
        } catch (GeneralSecurityException e) {
            return 0;
        }
    }

    /**
     * Encrypts the input from {@code inOffset} up to {@code inEnd} (all of it is read) and hands out at most
     * {@code outLength} encrypted bytes; what does not fit is handed out by the next calls.
     * With no input it only hands out what is pending.
     */
    @Implementation
    protected static int crypt(long handle, byte[] in, int inOffset, int inEnd,
                               byte[] out, int outOffset, int outLength) {
        Context context = context(handle);
        if (context == null) {
            return -1;
        }
        context.lastBytesRead = 0;
        if (in != null && inEnd > inOffset) {
            byte[] encrypted = context.cipher.update(in, inOffset, inEnd - inOffset);
            context.pending = concat(context.pending, encrypted);
            context.lastBytesRead = inEnd - inOffset;
        }
        int count = Math.min(outLength, context.pending.length);
        System.arraycopy(context.pending, 0, out, outOffset, count);
        byte[] rest = new byte[context.pending.length - count];
        System.arraycopy(context.pending, count, rest, 0, rest.length);
        context.pending = rest;
        return count;
    }

    @Implementation
    protected static boolean cryptFinal(long handle) {
        Context context = context(handle);
        if (context == null) {
            return false;
        }
        try {
            context.pending = concat(context.pending, context.cipher.doFinal());
            return true;
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    @Implementation
    protected static int getLastBytesRead(long handle) {
        Context context = context(handle);
        return context == null ? 0 : context.lastBytesRead;
    }

    @Implementation
    protected static void destroy(long handle) {
        synchronized (CONTEXTS) {
            CONTEXTS.remove(handle);
        }
    }

    private static Context context(long handle) {
        synchronized (CONTEXTS) {
            return CONTEXTS.get(handle);
        }
    }

    private static byte[] concat(byte[] a, byte[] b) {
        if (b == null || b.length == 0) {
            return a;
        }
        ByteArrayOutputStream joined = new ByteArrayOutputStream(a.length + b.length);
        joined.write(a, 0, a.length);
        joined.write(b, 0, b.length);
        return joined.toByteArray();
    }
}
