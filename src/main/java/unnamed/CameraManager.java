/*
 * Owns one android.hardware.Camera for the scanner. openDriver opens it and starts the preview on
 * a surface, setTorch switches the flash between torch and off, and closeDriver stops and releases
 * the camera. The camera field doubles as the open flag: a second openDriver does nothing, and so
 * does closeDriver before any open. torchOn is reset whenever the camera is opened or released, so
 * the torch always starts off.
 */
package unnamed;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.io.IOException;
import java.util.List;

/**
 * The scanner's camera: opens the device's back camera onto the preview surface and switches its
 * torch. A device without a camera is reported by {@link #openDriver} throwing IOException, which
 * the scanner screen shows as a camera error. Frames are not decoded here; codes are read from
 * chosen pictures.
 */
public class CameraManager {

    private Camera camera;
    /**
     * Mirrors the flash mode last set, so setTorch can toggle without reading the mode back from
     * the camera.
     */
    private boolean torchOn;

    /** The camera of one scanner session; nothing opens until {@link #openDriver}. */
    public CameraManager(Context context, ZxingConfig config) {
    }

    public boolean isOpen() {
        return camera != null;
    }

    /**
     * Opens the camera and starts its preview on the holder's surface.
     *
     * @throws IOException when the device has no camera or the preview can't use the surface
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera != null) {
            return;
        }
        if (Camera.getNumberOfCameras() == 0) {
            throw new IOException("No camera on this device");
        }
        // Camera.open with no argument opens the first back-facing camera and returns null when
        // there is none, as on a device that has only a front camera.
        Camera opened = Camera.open();
        if (opened == null) {
            throw new IOException("No back camera on this device");
        }
        try {
            opened.setPreviewDisplay(holder);
            opened.startPreview();
        } catch (IOException | RuntimeException e) {
            opened.release();
            throw e;
        }
        camera = opened;
        torchOn = false;
    }

    /** Stops the preview and frees the camera. */
    public void closeDriver() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
            torchOn = false;
        }
    }

    /**
     * Switches the torch on when off and off when on, if the open camera has one.
     */
    public void setTorch(Handler handler) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        // On devices without a torch mode, torchOn is left unchanged, so it keeps matching the
        // real flash state.
        if (modes == null || !modes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            return;
        }
        torchOn = !torchOn;
        parameters.setFlashMode(torchOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }
}
