/*
 * Static helpers that build save-slot and screenshot paths by appending to the ROM path; no
 * Activity instance is involved.
 */
package com.norvarix.snes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Save slots of a ROM: slot n of "rom" is the file "rom.ssn", and its screenshot lies beside it
 * with ".png" added.
 */
public class GameStateActivity {

    public static String getSlotFileName(String rom, int slot) {
        // For example, "/roms/Mario.smc" with slot 3 gives "/roms/Mario.smc.ss3".
        return rom + ".ss" + slot;
    }

    public static Bitmap getScreenshot(File slot) {
        File shot = new File(slot.getPath() + ".png");
        // Returns null when no screenshot file lies beside the slot.
        return shot.isFile() ? BitmapFactory.decodeFile(shot.getPath()) : null;
    }
}
