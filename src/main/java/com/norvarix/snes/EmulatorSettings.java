/*
 * Preference screen whose entries come entirely from R.xml.preferences; the preference framework
 * stores each change.
 */
package com.norvarix.snes;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings screen: the quick search switch and the key bindings, stored in the default
 * shared preferences.
 */
public class EmulatorSettings extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hierarchy is added after super.onCreate, once the activity is set up.
        addPreferencesFromResource(R.xml.preferences);
    }
}
