/*
 * Finds the launcher activity through the package manager, as the manifest declares it, rather
 * than by class name. It drives that activity through its full setup and hands control to
 * RomFiles.runFor. It then reads the screen back: the title, every adapter row of the standard
 * list id, and the no-ROM string when the empty view shows.
 */
package com.norvarix.snes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start (see README): runs the launcher activity under Robolectric over the ROMs in
 * /sdcard/roms/snes, lets its delayed start-up work run, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // The folder has to exist before the activity scans it; if it is already there, mkdirs
        // changes nothing.
        RomFiles.ROM_DIR.mkdirs();
        Context app = RuntimeEnvironment.getApplication();
        // This is null when the manifest declares no launcher, and the test then fails on the next
        // line.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible in order.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        RomFiles.runFor(Duration.ofSeconds(3));

        System.out.println("== " + activity.getTitle());
        ListView list = activity.findViewById(android.R.id.list);
        // The loop prints nothing if the adapter is empty.
        for (int p = 0; p < list.getAdapter().getCount(); p++) {
            System.out.println(RomFiles.row(list, p));
        }
        if (activity.findViewById(R.id.empty).getVisibility() == View.VISIBLE) {
            System.out.println(activity.getString(R.string.no_rom_found));
        }
    }
}
