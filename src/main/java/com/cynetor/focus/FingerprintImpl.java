/*
 * Runs one fingerprint authentication session at a time through FingerprintManagerCompat and
 * reports the outcome to a FingerprintEventListener. startAuthentication calls startSession, which
 * checks that fingerprint hardware is usable and the lock screen is secure. It then generates an
 * AES key in the Android keystore that requires user authentication, initialises a cipher with
 * that key and passes the cipher to the fingerprint manager. All session state is held in static
 * fields shared through the lazily created singleton, and release clears that state.
 */
package com.cynetor.focus;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat.AuthenticationResult;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat.CryptoObject;
import android.support.v4.os.CancellationSignal;

import com.cynetor.focus.application.App;
import com.cynetor.focus.utils.AndroidUtils;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

/**
 *  Wrapper class for the FingerprintManager Compat.
 */
@TargetApi(23)
public class FingerprintImpl {
    /**
     * Every field is static, so all callers share one session whichever instance they use.
     */
    private static FingerprintImpl instance;
    private static KeyStore keyStore;
    private static Cipher cipher;
    private static KeyGenerator keyGenerator;
    private static KeyguardManager keyguardManager;
    private static CryptoObject cryptoObject;
    private static CancellationSignal cancellationSignal;
    private static FingerprintManagerCompat fingerprintManager;
    /**
     * Set at the start of each session and nulled by release. The init helpers report failures
     * through this field, so setEventListener must run before them.
     */
    static FingerprintEventListener eventListener;

    public static FingerprintImpl getInstance() {
        if (instance == null) {
            instance = new FingerprintImpl();
        }
        return instance;
    }


    /**
     * Inside this method, eventListener is the parameter, which shadows the static field. A
     * message sent just before stopAuthentication therefore still reaches the caller after the
     * field is cleared. Each branch that does not reach authenticate ends in stopAuthentication.
     */
    private void startSession(FingerprintEventListener eventListener) {
        setEventListener(eventListener);
        initFingerprintManager();
        if (isFingerprintAvailable()) {
            initKeyStore();
            initCipher();
            initKeyGenerator();
            initKeyguardManager();
            if (!isKeyguardSecure()) {
                eventListener.onMessage("You don't have a lock screen protection set up");
                stopAuthentication();
            } else {
                // The key is created only after the lock screen check, because Android refuses to
                // generate a key that requires user authentication when no secure lock screen is
                // set.
                createKey();
                if (initCipherWithKey()) {
                    createCryptoObject();
                    createCancellationSignal();
                    authenticate();
                } else {
                    eventListener.onMessage("Fingerprint session failed to start");
                    stopAuthentication();
                }
            }
        } else {
            eventListener.onMessage("Fingerprint session failed to start");
            stopAuthentication();
        }
    }

    private void initFingerprintManager() {
        fingerprintManager = FingerprintManagerCompat.from(App.context);
    }

    private void initKeyStore() {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
        } catch (KeyStoreException e) {
            e.printStackTrace();
            eventListener.onMessage("KeyStore set up failed");
        }
    }

    private void initCipher() {
        try {
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES
                    + "/" + KeyProperties.BLOCK_MODE_CBC
                    + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            e.printStackTrace();
            eventListener.onMessage("Cipher set up failed");
        }
    }

    private void initKeyGenerator() {
        try {
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            e.printStackTrace();
            eventListener.onMessage("KeyGenerator set up failed");
        }
    }

    private void initKeyguardManager() {
        keyguardManager = App.context.getSystemService(KeyguardManager.class);
    }

    private void createKey() {
        try {
            // AndroidKeyStore must be loaded before use and takes no load parameter. The key's CBC
            // mode and PKCS7 padding match the transformation chosen in initCipher.
            keyStore.load(null);
            keyGenerator.init(new KeyGenParameterSpec.Builder("focus_key",
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException |
                InvalidAlgorithmParameterException
                | CertificateException | IOException exc) {
            exc.printStackTrace();
            eventListener.onMessage("Secure key was not created successfully");
        }
    }

    /**
     * Returns true only when the key under focus_key is loaded and the shared cipher is put in
     * encrypt mode with it. Every failure produces the same message and returns false, and
     * startSession then releases the session.
     */
    private boolean initCipherWithKey() {
        boolean initialized = false;
        try {
            keyStore.load(null);
            SecretKey key = (SecretKey) keyStore.getKey("focus_key", null);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            initialized = true;
        } catch (KeyPermanentlyInvalidatedException e) {
            eventListener.onMessage("Failed to init Cipher");
        } catch (KeyStoreException | CertificateException
                | UnrecoverableKeyException | IOException
                | NoSuchAlgorithmException | InvalidKeyException e) {
            eventListener.onMessage("Failed to init Cipher");
        }
        return initialized;
    }

    private void createCryptoObject() {
        cryptoObject = new CryptoObject(cipher);
    }

    private void createCancellationSignal() {
        cancellationSignal = new CancellationSignal();
    }

    private void setEventListener(FingerprintEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Uses the crypto object and cancellation signal built just before in startSession, so it must
     * run after createCryptoObject and createCancellationSignal.
     */
    private void authenticate() {
        // Each callback override calls super first and then forwards the same arguments to
        // eventListener.
        // The cancellation error arrives after release() has cleared the listener, so the error
        // callback forwards only while one is set.
        fingerprintManager.authenticate(cryptoObject, 0,
                cancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {
                    @Override
                    public void a(int errorCode, CharSequence errString) {
                        super.a(errorCode, errString);
                        if (eventListener != null) eventListener.onError(errorCode, errString);
                    }

                    @Override
                    public void b(int helpCode, CharSequence helpString) {
                        super.b(helpCode, helpString);
                        eventListener.onHelp(helpCode, helpString);
                    }

                    @Override
                    public void a(AuthenticationResult result) {
                        super.a(result);
                        eventListener.onSucceeded(result);
                    }

                    @Override
                    public void a() {
                        super.a();
                        eventListener.onFailed();
                    }

                }, null);
    }

    private boolean isKeyguardSecure() {
        return keyguardManager.isKeyguardSecure();
    }

    private boolean isHardwareDetected() {
        return fingerprintManager.a();
    }

    private boolean hasEnrolledFingerprints() {
        return fingerprintManager.b();
    }

    /**
     * A missing signal counts as cancelled, which is the state before the first session and after
     * release. Otherwise the result is whatever the signal's a() returns.
     */
    private boolean isCancelled() {
        return cancellationSignal == null || cancellationSignal.a();
    }

    /**
     * The && chain short-circuits, so the fingerprint manager is queried only after
     * AndroidUtils.isMarshmallow() returns true.
     */
    private boolean isFingerprintAvailable() {
        return AndroidUtils.isMarshmallow() && isHardwareDetected() && hasEnrolledFingerprints();
    }

    /**
     * Calls b() on any existing signal and then nulls every static field, so isCancelled reports
     * true afterwards and the next start builds a fresh session.
     */
    private void release() {
        if (cancellationSignal != null) {
            cancellationSignal.b();
        }
        cancellationSignal = null;
        cryptoObject = null;
        cipher = null;
        fingerprintManager = null;
        keyGenerator = null;
        keyguardManager = null;
        keyStore = null;
        eventListener = null;
    }

    /**
     * While an existing signal's a() returns false, this call does nothing and the new listener is
     * not stored.
     */
    public void startAuthentication(FingerprintEventListener eventListener) {
        if (getInstance().isCancelled()) {
            getInstance().startSession(eventListener);
        }
    }

    public void stopAuthentication() {
        getInstance().release();
    }

    /**
     * Receives the authentication callbacks forwarded by authenticate, plus onMessage for problems
     * found while setting up the session.
     */
    public interface FingerprintEventListener {
        void onFailed();
        void onError(int errorCode, CharSequence errString);
        void onSucceeded(AuthenticationResult result);
        void onMessage(String message);
        void onHelp(int helpCode, CharSequence helpString);
    }
}
