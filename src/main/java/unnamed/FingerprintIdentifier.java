/*
 * Wraps FingerprintManagerCompat: the constructor obtains the manager, startIdentify runs one
 * authentication and cancelIdentify stops it. Each run gets its own CancellationSignal, held in
 * cancellationSignal while the run is active. Every callback first checks that its own signal is
 * not cancelled, so callbacks from a replaced or cancelled run are dropped. failedTimes counts
 * mismatches of the current run only.
 */
package unnamed;

import android.content.Context;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;

/**
 * Identifies the user's fingerprint with the device sensor, allowing a set number of tries.
 */
public class FingerprintIdentifier {
    // Values of FingerprintManager.FINGERPRINT_ERROR_LOCKOUT and _LOCKOUT_PERMANENT.
    private static final int ERROR_LOCKOUT = 7;
    private static final int ERROR_LOCKOUT_PERMANENT = 9;

    private FingerprintManagerCompat manager;
    private final FingerprintCallbacks.ErrorListener errorListener;
    private CancellationSignal cancellationSignal;
    private int failedTimes;

    public FingerprintIdentifier(Context context, FingerprintCallbacks.ErrorListener errorListener) {
        this.errorListener = errorListener;
        try {
            manager = FingerprintManagerCompat.from(context);
        } catch (Throwable e) {
            // A failure here leaves manager null, so every later startIdentify reports
            // onStartFailed.
            onError(e);
        }
    }

    /**
     * Without a sensor or an enrolled finger onStartFailed runs at once. Otherwise each
     * mismatch reports the tries left, and the run stops with onFailed(true) after maxTimes
     * mismatches. An error of the service goes to the ErrorListener.
     */
    public void startIdentify(final int maxTimes, final FingerprintCallbacks.ResultListener listener) {
        if (manager == null) {
            listener.onStartFailed();
            return;
        }
        // Cancels the previous run first, so its late callbacks see a cancelled signal and stay
        // silent.
        cancelIdentify();
        final CancellationSignal signal = new CancellationSignal();
        try {
            if (!manager.isHardwareDetected() || !manager.hasEnrolledFingerprints()) {
                listener.onStartFailed();
                return;
            }
            failedTimes = 0;
            cancellationSignal = signal;
            manager.authenticate(null, 0, signal, new FingerprintManagerCompat.AuthenticationCallback() {
                @Override
                public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                    if (signal.isCanceled()) {
                        return;
                    }
                    finish(signal);
                    listener.onSucceed();
                }

                @Override
                public void onAuthenticationFailed() {
                    if (signal.isCanceled()) {
                        return;
                    }
                    failedTimes++;
                    // Trace with maxTimes 3: the first two mismatches give onNotMatch(2) and
                    // onNotMatch(1), and the third leaves 0 and ends the run; a maxTimes of 1 or
                    // less fails on the first mismatch.
                    int left = maxTimes - failedTimes;
                    if (left > 0) {
                        listener.onNotMatch(left);
                    } else {
                        // Cancelling before finish stops the sensor, and the error callback that
                        // the cancel triggers is then ignored by its isCanceled check.
                        signal.cancel();
                        finish(signal);
                        listener.onFailed(true);
                    }
                }

                @Override
                public void onAuthenticationError(int errMsgId, CharSequence errString) {
                    // Cancelling reports an error too; that one is ours and is not passed on.
                    if (signal.isCanceled()) {
                        return;
                    }
                    finish(signal);
                    // Only the two lockout codes count as running out of tries; any other error
                    // reports onFailed(false).
                    listener.onFailed(errMsgId == ERROR_LOCKOUT || errMsgId == ERROR_LOCKOUT_PERMANENT);
                }
            }, null);
        } catch (Throwable e) {
            // An exception from the service clears this run's signal and goes to the
            // ErrorListener; the ResultListener gets nothing.
            finish(signal);
            onError(e);
        }
    }

    /**
     * Stops a running identification; nothing more is reported for it.
     */
    public void cancelIdentify() {
        if (cancellationSignal != null) {
            CancellationSignal signal = cancellationSignal;
            cancellationSignal = null;
            signal.cancel();
        }
    }

    private void finish(CancellationSignal signal) {
        // Clears the field only while it still holds this run's signal, so a callback of an old
        // run cannot clear the signal of a newer one.
        if (cancellationSignal == signal) {
            cancellationSignal = null;
        }
    }

    private void onError(Throwable e) {
        if (errorListener != null) {
            errorListener.onError(e);
        }
    }
}
