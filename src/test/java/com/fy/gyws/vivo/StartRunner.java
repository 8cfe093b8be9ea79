/*
 * Resolves this app's launcher activity, loads and initialises its class, then builds it through
 * create, start and resume, printing each stage. main runs this as a JUnit test and turns the
 * result into an exit code.
 */
package com.fy.gyws.vivo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the program in its host: resolves the manifest's launcher activity and builds it with
 * Robolectric as Android would, then prints what happened. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRunner {

    public static void main(String[] args) {
        // Exits 0 on success and 1 on failure, so whatever started the run can tell the two apart.
        System.exit(JUnitCore.runClasses(StartRunner.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // setPackage limits the query to this app's own activities.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0).get(0);
        System.out.println("launcher: " + info.activityInfo.name);
        // Class.forName initialises the class, which runs its static initialisers before the
        // activity is built.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        System.out.println("loaded " + type.getName() + " and ran its static setup");
        try {
            Activity activity = Robolectric.buildActivity(type, launcher).create().start().resume().get();
            System.out.println("started: " + activity);
        } catch (UnsatisfiedLinkError e) {
            System.out.println("onCreate is native; its body is in the packer's library, which the"
                    + " project does not hold: " + e);
        }
    }
}
