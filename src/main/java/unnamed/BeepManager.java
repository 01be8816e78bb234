/*
 * Stores the beep and vibrate settings and combines them with the current ringer mode into
 * beepAllowed, which also decides which audio stream the activity's volume keys control. A new
 * playBeep value takes effect only at the next updatePrefs, and close undoes the stream choice.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

/**
 * Holds how the scanner signals a read code: beep, vibrate or both, as the scanner's settings say.
 * A beep is only allowed while the phone's ringer is on; while it is, the volume keys of the
 * screen set the media volume the beep would use.
 */
public class BeepManager {

    private final Activity activity;
    private boolean playBeep;
    private boolean vibrate;
    /** playBeep, unless the ringer is silent or on vibrate. */
    private boolean beepAllowed;

    public BeepManager(Activity activity) {
        this.activity = activity;
    }

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    /** Re-reads the ringer mode; called each time the scanner comes to the front. */
    public void updatePrefs() {
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // A missing AudioManager counts as not allowed, and so does any ringer mode other than
        // normal.
        beepAllowed = playBeep && audioManager != null
                && audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
        // USE_DEFAULT_STREAM_TYPE gives the volume keys back to the system's own choice whenever
        // no beep can play.
        activity.setVolumeControlStream(beepAllowed ? AudioManager.STREAM_MUSIC : AudioManager.USE_DEFAULT_STREAM_TYPE);
    }

    /** Gives the volume keys back to the default stream when the scanner leaves the front. */
    public void close() {
        beepAllowed = false;
        activity.setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
    }
}
