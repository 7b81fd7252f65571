/*
 * A dialog preference that captures a hardware key. The dialog asks the user to press a key; onKey
 * records its code and closes the dialog as a positive result, and the code is stored as a
 * persisted int where 0 means no key. oldValue holds the committed key and newValue the pending
 * one; onDialogClosed either commits newValue or rolls it back to oldValue. The positive button,
 * labelled clear, sets 0 before closing. The summary shows the name of newValue.
 */
package com.norvarix.snes;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

/**
 * <p>KeyPreference is a preference specialized to query and store
 * a key code. The key can be compared against the values in
 * {@link android.view.KeyEvent}.</p>
 */
public class KeyPreference extends DialogPreference implements DialogInterface.OnKeyListener {
    /**
     * The last committed key code, which a negative close restores.
     */
    private int oldValue;
    /**
     * The pending key code; the summary and getKeyValue report this value.
     */
    private int newValue;

    private Resources resources;

    /**
     * <p>Constructor that is called when inflating a KeyPreference from XML.</p>
     *
     * @param context The Context this is associated with
     * @param attrs   The attributes of the XML tag that is inflating the preference
     */
    public KeyPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        // Kept for getKeyName, which needs the none and unknown label strings.
        resources = context.getResources();
        
        // The positive button acts as the clear button; onClick turns it into key code 0.
        setPositiveButtonText(R.string.key_clear);
        // 0 means no key is bound.
        setDefaultValue(0);
    }

    public KeyPreference(Context context) {
        this(context, null);
    }

    /**
     * <p>Returns the key bound to this preference.</p>
     */
    public final int getKeyValue() {
        return newValue;
    }

    /**
     * Sets both values, so a later cancelled dialog rolls back to this key. Nothing is persisted
     * here.
     */
    public final void setKey(int value) {
        newValue = value;
        oldValue = newValue;

        updateSummary();
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);
        
        // Registering this object as the key listener sends key presses to onKey while the dialog
        // is open.
        builder.setMessage(R.string.press_key_prompt).setOnKeyListener(this);
    }

    @Override
    protected void showDialog(Bundle state) {
        super.showDialog(state);
        
        // Read after super.showDialog, because only then does the dialog exist.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }

    /*
     * (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // BUTTON1 is the positive, clear button. Setting 0 before super.onClick means
        // onDialogClosed then sees a positive result and persists 0.
        if (which == DialogInterface.BUTTON1) {
            newValue = 0;
        }

        super.onClick(dialog, which);
    }

    /*
     * (non-Javadoc)
     * @see android.preference.DialogPreference#onDialogClosed(boolean)
     */
    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);

        // A negative result drops the pending key without persisting anything.
        if (!positiveResult) {
            newValue = oldValue;
        } else {
            oldValue = newValue;
            persistInt(newValue);
            updateSummary();
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        
        // The XML default is read as an integer, and 0 when it is absent.
        return a.getInteger(index, 0);
    }

    @Override
    protected void onSetInitialValue(boolean restore, Object defaultValue) {
        // When restoring, the stored int is read with 0 as the fallback; otherwise the default
        // must be an Integer or the cast fails.
        oldValue = restore ? getPersistedInt(0) : ((Integer) defaultValue).intValue();
        newValue = oldValue;
        
        updateSummary();
    }

    /*
     * (non-Javadoc)
     * @see android.content.DialogInterface.OnKeyListener#onKey(android.content.DialogInterface, int, android.view.KeyEvent)
     */
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // HOME, POWER and MENU return false, which leaves them to normal dialog handling. Every
        // other key is captured, BACK included.
        if (isKeyConfigurable(keyCode)) {
            newValue = keyCode;
            // Calling super.onClick skips this class's onClick, which would reset newValue to 0,
            // and records a positive result. dismiss then closes the dialog as positive, so
            // onDialogClosed persists the key.
            super.onClick(dialog, DialogInterface.BUTTON1);
            dialog.dismiss();

            return true;
        } else {
            return false;
        }
    }

    private void updateSummary() {
        setSummary(getKeyName(newValue));
    }

    private static boolean isKeyConfigurable(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_POWER:
            case KeyEvent.KEYCODE_MENU:
                
                return false;
            default:
                
                return true;
        }
    }

    /**
     * 0 maps to the none label and any code not listed maps to the unknown label.
     */
    private String getKeyName(int keyCode) {
        switch (keyCode) {
            case 0:
                return resources.getString(R.string.key_none);

            case KeyEvent.KEYCODE_ENTER:
                return "ENTER";
            case KeyEvent.KEYCODE_SPACE:
                return "SPACE";
            case KeyEvent.KEYCODE_ALT_LEFT:
                return "ALT (left)";
            case KeyEvent.KEYCODE_ALT_RIGHT:
                return "ALT (right)";

            case KeyEvent.KEYCODE_SHIFT_LEFT:
                return "SHIFT (left)";
            case KeyEvent.KEYCODE_SHIFT_RIGHT:
                return "SHIFT (right)";

            case KeyEvent.KEYCODE_1:
            case KeyEvent.KEYCODE_2:
            case KeyEvent.KEYCODE_3:
            case KeyEvent.KEYCODE_4:
            case KeyEvent.KEYCODE_5:
            case KeyEvent.KEYCODE_6:
            case KeyEvent.KEYCODE_7:
            case KeyEvent.KEYCODE_8:
            case KeyEvent.KEYCODE_9:
            case KeyEvent.KEYCODE_0:
                // Digit codes are consecutive. Example: KEYCODE_5 (12) + '0' - KEYCODE_0 (7) gives
                // '5'.
                return Character.toString((char) (keyCode + '0' - KeyEvent.KEYCODE_0));

            case KeyEvent.KEYCODE_A:
            case KeyEvent.KEYCODE_B:
            case KeyEvent.KEYCODE_C:
            case KeyEvent.KEYCODE_D:
            case KeyEvent.KEYCODE_E:
            case KeyEvent.KEYCODE_F:
            case KeyEvent.KEYCODE_G:
            case KeyEvent.KEYCODE_H:
            case KeyEvent.KEYCODE_I:
            case KeyEvent.KEYCODE_J:
            case KeyEvent.KEYCODE_K:
            case KeyEvent.KEYCODE_L:
            case KeyEvent.KEYCODE_M:
            case KeyEvent.KEYCODE_N:
            case KeyEvent.KEYCODE_O:
            case KeyEvent.KEYCODE_P:
            case KeyEvent.KEYCODE_Q:
            case KeyEvent.KEYCODE_R:
            case KeyEvent.KEYCODE_S:
            case KeyEvent.KEYCODE_T:
            case KeyEvent.KEYCODE_U:
            case KeyEvent.KEYCODE_V:
            case KeyEvent.KEYCODE_W:
            case KeyEvent.KEYCODE_X:
            case KeyEvent.KEYCODE_Y:
            case KeyEvent.KEYCODE_Z:
                // Letter codes are consecutive. Example: KEYCODE_C (31) + 'A' - KEYCODE_A (29)
                // gives 'C'.
                return Character.toString((char) (keyCode + 'A' - KeyEvent.KEYCODE_A));

            case KeyEvent.KEYCODE_BACK:
                return "BACK";
            case KeyEvent.KEYCODE_CALL:
                return "CALL";
            case KeyEvent.KEYCODE_CAMERA:
                return "CAMERA";
            case KeyEvent.KEYCODE_COMMA:
                return ",";
            case KeyEvent.KEYCODE_PERIOD:
                return ".";
            case KeyEvent.KEYCODE_DEL:
                return "DEL";

            case KeyEvent.KEYCODE_DPAD_CENTER:
                return "DPAD Center";
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return "DPAD Down";
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return "DPAD Left";
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return "DPAD Right";
            case KeyEvent.KEYCODE_DPAD_UP:
                return "DPAD Up";

            case KeyEvent.KEYCODE_AT:
                return "@";
            case KeyEvent.KEYCODE_FOCUS:
                return "FOCUS";
            case KeyEvent.KEYCODE_SEARCH:
                return "SEARCH";
            case KeyEvent.KEYCODE_VOLUME_UP:
                return "Volume UP";
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                return "Volume DOWN";
            default:
                return resources.getString(R.string.key_unknown);
        }
    }
}
