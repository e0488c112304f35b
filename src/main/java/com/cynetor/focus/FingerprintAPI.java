/*
 * Runs fingerprint authentication through an instance that getInstance creates lazily, with all
 * session state in static fields shared by every caller. startListening begins a session only when
 * none is running: it checks availability, builds the Android keystore, an AES/CBC/PKCS7 cipher
 * and a key generator, generates the "focus_key" key, initializes the cipher with it and passes it
 * to the fingerprint manager as a crypto object. Results and setup failures go to a single
 * FingerprintEventListener. stopListening cancels the session and clears this state, so the next
 * startListening rebuilds it.
 */
package com.cynetor.focus;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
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

public class FingerprintAPI {

    private static FingerprintAPI instance;
    private static FingerprintManagerCompat fingerprintManagerCompat;
    /**
     * Non-null only while a session is set up. isCanceled treats null as no session, which lets
     * startListening begin again after reset.
     */
    private static CancellationSignal cancellationSignal;
    private static FingerprintManagerCompat.CryptoObject cryptoObject;
    private static KeyStore keyStore;
    private static Cipher cipher;
    private static KeyGenerator keyGenerator;
    private static KeyguardManager keyguardManager;
    /**
     * The field is static even though it is assigned through an instance method, so the latest
     * startListening call replaces the listener for all instances. reset nulls it.
     */
    static FingerprintEventListener eventListener;

    public FingerprintAPI(){}

    /**
     * The first call also builds the fingerprint manager from App.context, and later calls reuse
     * both.
     */
    public static FingerprintAPI getInstance() {
        if (instance == null) {
            instance = new FingerprintAPI();
            initFingerprintManager();
        }
        return instance;
    }

    /**
     * The steps run in dependency order: the key needs the keystore and generator, the cipher
     * needs the key, and the crypto object needs the initialized cipher. Each failure branch
     * reports a message and then calls stopListening, so no half-built session is left and
     * isCanceled is true again.
     */
    private void startAuthentication(FingerprintEventListener eventListener) {
        setEventListener(eventListener);

        // isAvailable is checked first, so the Marshmallow-only keystore and keyguard calls below
        // are reached only on newer versions with hardware and enrolled fingerprints.
        if (isAvailable()) {
            initKeyStore();
            initCipher();
            initKeyGenerator();
            initKeyguardManager();

            // A key that requires user authentication cannot be used without a secure lock screen,
            // so the session is abandoned here.
            if (!isKeyguardSecure()) {
                eventListener.onFingerprintOperation("You don't have a lock screen protection set up");
                stopListening();
            } else {
                // A fresh key is generated under the same alias for every session.
                createKey();
                if (initCipherWithKey()) {
                    createCryptoObject();
                    createCancellationSignal();
                    authenticate();
                } else {
                    eventListener.onFingerprintOperation("Fingerprint session failed to start");
                    stopListening();
                }
            }
        } else {
            eventListener.onFingerprintOperation("Fingerprint session failed to start");
            stopListening();
        }
    }

    private void setEventListener(FingerprintEventListener eventListener) {
        this.eventListener = eventListener;
    }

    private static void initFingerprintManager() {
        fingerprintManagerCompat = FingerprintManagerCompat.from(App.context);
    }

    /**
     * Errors in this step and in the next two init steps are reported to the listener and not
     * rethrown.
     */
    private void initKeyStore() {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
        } catch (KeyStoreException e) {
            e.printStackTrace();
            eventListener.onFingerprintOperation("KeyStore set up failed");
        }
    }

    private void initCipher(){
        try {
            // The transformation must match the block mode and padding set in createKey, otherwise
            // cipher.init in initCipherWithKey fails.
            cipher = Cipher.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES + "/"
                            + KeyProperties.BLOCK_MODE_CBC + "/"
                            + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            e.printStackTrace();
            eventListener.onFingerprintOperation("Cipher set up failed");
        }
    }

    private void initKeyGenerator() {
        try {
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            e.printStackTrace();
            eventListener.onFingerprintOperation("KeyGenerator set up failed");
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void initKeyguardManager() {
        keyguardManager =
                App.context.getSystemService(KeyguardManager.class);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void createKey() {
        try {
            // load(null) initializes the AndroidKeyStore, which has no file to read, before the
            // generator is configured.
            keyStore.load(null);
            // The key is usable only after the user authenticates, which is why the cipher
            // initialized with it is handed to the fingerprint manager as a crypto object.
            keyGenerator.init(new
                    KeyGenParameterSpec.Builder("focus_key",
                    KeyProperties.PURPOSE_ENCRYPT |
                            KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(
                            KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException
                | InvalidAlgorithmParameterException
                | CertificateException
                | IOException e) {
            e.printStackTrace();
            eventListener.onFingerprintOperation("Secure key was not created successfully");
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean initCipherWithKey() {
        // Stays false unless every step below finishes, so any keystore, key or cipher exception
        // makes startAuthentication abandon the session. A permanently invalidated key is caught
        // first but gets the same message.
        boolean init = false;
        try {
            keyStore.load(null);
            SecretKey key = (SecretKey) keyStore
                    .getKey("focus_key", null);
            // Encrypt mode only yields an initialized cipher for the crypto object; nothing is
            // encrypted in this class.
            cipher.init(Cipher.ENCRYPT_MODE, key);
           init = true;
        } catch (KeyPermanentlyInvalidatedException e) {
            eventListener.onFingerprintOperation("Failed to init Cipher");
        } catch (KeyStoreException | CertificateException
                | UnrecoverableKeyException | IOException
                | NoSuchAlgorithmException | InvalidKeyException e) {
            eventListener.onFingerprintOperation("Failed to init Cipher");
        }
        return init;
    }

    private void createCryptoObject() {
        cryptoObject =
                new FingerprintManagerCompat.CryptoObject(cipher);
    }

    private void createCancellationSignal() {
        cancellationSignal = new CancellationSignal();
    }

    private void authenticate() {
        if (fingerprintManagerCompat != null) {
            // Flags are 0 and no handler is given. cancellationSignal is the object that reset
            // cancels to end the scan.
            fingerprintManagerCompat.authenticate(
                    cryptoObject,
                    0,
                    cancellationSignal,
                    new FingerprintManagerCompat.AuthenticationCallback() {
                        // Each callback forwards only to a non-null listener, because
                        // stopListening may have cleared it while the scan was still reporting.
                        @Override
                        public void onAuthenticationFailed() {
                            super.onAuthenticationFailed();
                            if (eventListener != null) eventListener.onAuthenticationFailed();
                        }

                        @Override
                        public void onAuthenticationError(int errMsgId, CharSequence errString) {
                            super.onAuthenticationError(errMsgId, errString);
                            if (eventListener != null) eventListener.onAuthenticationError(errMsgId, errString);
                        }

                        @Override
                        public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                            super.onAuthenticationSucceeded(result);
                            if (eventListener != null) eventListener.onAuthenticationSucceeded(result);
                        }

                        @Override
                        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                            super.onAuthenticationHelp(helpMsgId, helpString);
                            if (eventListener != null) eventListener.onAuthenticationHelp(helpMsgId, helpString);
                        }

                    },
                    null
            );
        }
    }

    private boolean isKeyguardSecure() {
        return keyguardManager.isKeyguardSecure();
    }

    private boolean isHardwareDetected() {
        boolean detected = false;
        try {
            if (fingerprintManagerCompat != null) {
                if (fingerprintManagerCompat.isHardwareDetected()) detected = true;
            }
        } catch (RuntimeException e) {
            detected = false;
        }
        return detected;
    }

    private boolean hasEnrolledFingerprints() {
        boolean enrolled = false;
        try {
            if (fingerprintManagerCompat != null) {
                if (fingerprintManagerCompat.hasEnrolledFingerprints()) enrolled = true;
            }
        } catch (RuntimeException e) {
            enrolled = false;
        }
        return enrolled;
    }

    private boolean isCanceled() {
        // True when no session was created, when reset cleared it, or when the signal was
        // cancelled. startListening uses this to ignore calls while a scan is active.
        return cancellationSignal == null || cancellationSignal.isCanceled();
    }

    private void reset() {
        // The running scan is cancelled before the signal is dropped. The keystore objects are
        // cleared so the next session rebuilds them from scratch.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
        cancellationSignal = null;
        cryptoObject = null;
        cipher = null;
        keyGenerator = null;
        keyguardManager = null;
        keyStore = null;
        eventListener = null;
    }

    public void startListening(FingerprintEventListener eventListener) {
        if (isCanceled()) {
            startAuthentication(eventListener);
        }
    }

    public boolean isAvailable() {
        // Short-circuits on the version check, so hardware and enrollment are queried only on
        // Marshmallow or later. All three must hold.
        return AndroidUtils.isMarshmallowOrLater()
                && isHardwareDetected()
                && hasEnrolledFingerprints();
    }

    public void stopListening() {
        reset();
    }

    public interface FingerprintEventListener {
        void onAuthenticationFailed();
        void onAuthenticationError(int errorMessageId, CharSequence errorMessage);
        void onAuthenticationHelp(int helpMessageId, CharSequence help);
        void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result);
        void onFingerprintOperation(String message);
    }

}
