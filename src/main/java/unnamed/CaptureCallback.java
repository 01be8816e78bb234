/*
 * A single-method callback that gives a scanning screen the torch state as an int.
 */
package unnamed;

/**
 * What a scanning screen is told about its camera: the torch went on or off.
 */
public interface CaptureCallback {

    void onTorchStateChanged(int state);
}
