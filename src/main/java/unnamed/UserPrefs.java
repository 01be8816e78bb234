/*
 * Keeps the user's id, uid, passwords, phone and several on/off flags in one shared preferences
 * store, each under a fixed key. getInstance must run before any accessor, because it lazily
 * builds the store from the application context into a static field. Setters write with commit and
 * ignore its result, and getters return a default when the key was never written.
 */
package unnamed;

import android.content.SharedPreferences;

import com.yuntian.commom.BaseApplication;

public class UserPrefs {

    /**
     * This field is static and shared by every caller; it stays null until the first getInstance
     * call.
     */
    private static SharedPreferences prefs;
    private static UserPrefs instance;

    private UserPrefs() {
    }

    public static UserPrefs getInstance() {
        if (instance == null) {
            instance = new UserPrefs();
        }

        if (prefs == null) {
            prefs = new PreferenceStore(BaseApplication.getContext());
        }

        return instance;
    }

    public void setId(String id) {
        prefs.edit().putString("id", id).commit();
    }

    public String getId() {
        return prefs.getString("id", "");
    }

    public void setUid(String id) {
        prefs.edit().putString("uid", id).commit();
    }

    public String getUid() {
        return prefs.getString("uid", "");
    }

    /**
     * getToken and getUserId are aliases: the token comes from the "uid" key and the user id from
     * the "id" key.
     */
    public String getToken() {
        return getUid();
    }

    public String getUserId() {
        return getId();
    }

    public void setPasswd(String passwd) {
        prefs.edit().putString("passwd", passwd).commit();
    }

    public String getPasswd() {
        return prefs.getString("passwd", "");
    }

    public void setPhone(String phone) {
        prefs.edit().putString("phone", phone).commit();
    }

    public String getPhone() {
        return prefs.getString("phone", "");
    }

    public void setVoice(boolean voice) {
        prefs.edit().putBoolean("voice", voice).commit();
    }

    public boolean isVoice() {
        // Voice defaults to true when unset, as do first and firstAddAgent; the other flags
        // default to false.
        return prefs.getBoolean("voice", true);
    }

    /**
     * "pwd" is a separate key from "passwd", so the two setters never overwrite each other.
     */
    public void setPwd(String pwd) {
        prefs.edit().putString("pwd", pwd).commit();
    }

    public String getPwd() {
        return prefs.getString("pwd", "");
    }

    public void setLogin(boolean login) {
        prefs.edit().putBoolean("login", login).commit();
    }

    public boolean isLogin() {
        return prefs.getBoolean("login", false);
    }

    public void setFingerprint(boolean fingerprint) {
        // The key is spelled "Fingerprint" with a capital F, so any other reader of this store
        // must use that exact case.
        prefs.edit().putBoolean("Fingerprint", fingerprint).commit();
    }

    public boolean isFingerprint() {
        return prefs.getBoolean("Fingerprint", false);
    }

    public void setFirst(boolean first) {
        prefs.edit().putBoolean("first", first).commit();
    }

    public boolean isFirst() {
        return prefs.getBoolean("first", true);
    }

    public void setFirstAddAgent(boolean firstAddAgent) {
        prefs.edit().putBoolean("firstAddAgent", firstAddAgent).commit();
    }

    public boolean isFirstAddAgent() {
        return prefs.getBoolean("firstAddAgent", true);
    }

    public void setHideMoney(boolean hide) {
        prefs.edit().putBoolean("hideMoney", hide).commit();
    }

    public boolean isHideMoney() {
        return prefs.getBoolean("hideMoney", false);
    }
}
