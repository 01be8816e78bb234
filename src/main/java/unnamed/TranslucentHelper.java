/*
 * Makes an activity translucent at runtime by calling the hidden convertToTranslucent through
 * reflection. Below API 21 it uses the one-argument form; from 21 on it uses the two-argument
 * form, which also passes the activity's current options. Both paths pass null as the listener and
 * swallow every Throwable, so any failure leaves the activity unchanged.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.os.Build;

import java.lang.reflect.Method;

public class TranslucentHelper {

    public static void setTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= 21) {
            setTranslucentLollipop(activity);
        } else {
            setTranslucentLegacy(activity);
        }
    }

    // Calls the hidden Activity.convertToTranslucent through reflection; failures are ignored.
    public static void setTranslucentLegacy(Activity activity) {
        try {
            Class<?>[] clzs = Activity.class.getDeclaredClasses();
            Class<?> translucent = null;
            // The loop keeps the last nested class whose simple name contains the text. If none
            // matches, translucent stays null, getDeclaredMethod throws, and the catch ends the
            // call silently.
            for (Class<?> cls : clzs) {
                if (cls.getSimpleName().contains("TranslucentConversionListener")) {
                    translucent = cls;
                }
            }

            Method method = Activity.class.getDeclaredMethod("convertToTranslucent", translucent);
            method.setAccessible(true);
            // The null is wrapped in an Object array so invoke receives one null argument rather
            // than a null argument array.
            method.invoke(activity, new Object[]{null});
        } catch (Throwable e) {
        }
    }

    // Same as above, passing the activity's own options to the two-argument variant.
    private static void setTranslucentLollipop(Activity activity) {
        try {
            Method method1 = Activity.class.getDeclaredMethod("getActivityOptions");
            method1.setAccessible(true);
            // The options object from the hidden getter is passed on unchanged as the second
            // argument below.
            Object options = method1.invoke(activity);

            Class<?>[] clzs = Activity.class.getDeclaredClasses();
            Class<?> translucent = null;
            for (Class<?> cls : clzs) {
                if (cls.getSimpleName().contains("TranslucentConversionListener")) {
                    translucent = cls;
                }
            }
            Method method2 = Activity.class.getDeclaredMethod("convertToTranslucent", translucent, ActivityOptions.class);
            method2.setAccessible(true);
            method2.invoke(activity, null, options);
        } catch (Throwable e) {
        }
    }
}
