/*
 * Groups the two listener interfaces used by FingerprintIdentifier, and the private constructor
 * keeps the class a namespace only. ErrorListener receives exceptions thrown by the fingerprint
 * service, while ResultListener receives the outcome of each startIdentify run.
 */
package unnamed;

/**
 * Callbacks of FingerprintIdentifier.
 */
public final class FingerprintCallbacks {

    private FingerprintCallbacks() {
    }

    /**
     * The fingerprint service could not be reached or refused the request.
     */
    public interface ErrorListener {
        void onError(Throwable e);
    }

    /**
     * Outcome of one identification run.
     */
    public interface ResultListener {
        /** An enrolled finger matched. */
        void onSucceed();

        /** A finger did not match; availableTimes tries are left. */
        void onNotMatch(int availableTimes);

        /** The run ended without a match; true when it ended because the tries ran out. */
        void onFailed(boolean isOutOfTryTimes);

        /** The run could not start: no sensor or no enrolled finger. */
        void onStartFailed();
    }
}
