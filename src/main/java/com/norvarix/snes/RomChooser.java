/*
 * Lists ROM files found on external storage, showing for each one a title, the time of its newest
 * save-state slot and that slot's screenshot, and hands the chosen file back to the caller as the
 * data of the result Intent. Searches are delegated to RomSearch, which is given CACHE_FILE. When
 * a search reports completion, a refresh and the closing of the wait dialog are posted through
 * mHandler. The field currentNodeItemFile is shared per item: getSummary and getBitmap read
 * whatever prepareNewNode last stored, so they rely on it having run for that same item first.
 * Sorting is by title or by newest save time, and the direction toggles in sortBy.
 */
package com.norvarix.snes;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norvarix.list.ImageListCache;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;

public class RomChooser extends ImageListCache implements RomSearch.SearchListener {

    private final static String SDCARD_DIR = "/sdcard";
    private final static String CACHE_PATH = SDCARD_DIR
            + "/.ltiger/snes";
    private final static String CACHE_FILE = CACHE_PATH + "/rom_cache.txt";
    private static final String GAME_TYPE = "snes";

    /**
     * With SDCARD_DIR "/sdcard" and GAME_TYPE "snes" this is "/sdcard/roms/snes", the narrower
     * root used by quick search and by partial search.
     */
    private static final String SEARCH_PATIAL_PATH = SDCARD_DIR + "/roms"
            + "/" + GAME_TYPE;

    private static final boolean DBG = false;
    private static final String LOG_TAG = "RomChooser";

    public static final String EXTRA_FILTERS = "filters";
    public static final String EXTRA_TITLE = "title";

    private static final int MENU_ITEM_DELETE_ROM = 1;
    private static final int MENU_ITEM_CLEAR_SAVE = 2;
    private static final int MENU_ITEM_CANCEL = 3;

    protected static final int MSG_SEARCH_ROMS = 0;
    protected static final int MSG_SEARCH_ROMS_PARTIAL = 1;

    protected static final int SORY_BY_NAME = 1;
    protected static final int SORY_BY_RECENT_PLAY = 2;
    private ProgressDialog mDialog;
    /**
     * The list starts in recent-play order, and because mReverseSort is true, the newest save
     * comes first.
     */
    private int mLastSort = SORY_BY_RECENT_PLAY;
    private boolean mReverseSort = true;

    /**
     * While this is true, each return to the activity reloads the list.
     */
    protected boolean mNeedUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mNeedUpdate) {
            refresh();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        switch (item.getItemId()) {
            case R.id.menu_search_roms:
                searchRoms();
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // The clicked position is mapped to its raw path, and Uri.fromFile turns that path into a
        // file URI.
        String name = getItemRaw(position);
        File f = new File(name);
        onFileSelected(Uri.fromFile(f));
    }
    
    // may be overridden in subclasses
    protected String[] getFileFilter() {
        return AppConfig.ROM_FILTERS;
    }

    protected void onFileSelected(Uri uri) {
        setResult(RESULT_OK, new Intent().setData(uri));
        finish();
    }

    @Override
    protected String getCacheFile() {
        // Appending "/." makes mkdirs create CACHE_PATH itself, so the cache file's parent
        // directory exists before its path is returned.
        File file = new File(CACHE_PATH + "/.");
        if (!file.exists()) {
            file.mkdirs();
        }
        return CACHE_FILE;
    }

    @Override
    protected int getLayerout() {
        return R.layout.rom_list;
    }
    
    private File currentNodeItemFile = null;
    
    @Override
    protected void prepareNewNode(String item, int index) {
        // The newest save file is looked up once per item, because getLastSavedRecord checks all
        // eight slot files and both getSummary and getBitmap need the result.
        currentNodeItemFile = getLastSavedRecord(item);
    }
        
    @Override
    protected String getTitle(int index) {
        String filename = getItemRaw(index);
        // Example: "/sdcard/roms/snes/Game.smc" gives "Game". A path with no dot is returned
        // whole, directories included.
        int p = filename.lastIndexOf("/");
        int pp = filename.lastIndexOf(".");
        return (pp == -1) ? filename : filename.substring(p + 1, pp);
    }

    @Override
    protected String getSummary(int index) {
        // ROMs with no save slot get an empty summary.
        return (currentNodeItemFile != null) ?
                getString(R.string.rom_last_saved) +
                "  " +
                DateFormat.format("yyyy-MM-dd hh:mm:ss", currentNodeItemFile.lastModified())
                : "";
    }

    @Override
    protected Bitmap getBitmap(int index) {
        String romFile = getItemRaw(index);
        return getLastSavedScreenShot(romFile);
    }

    @Override
    protected String getBitmapFile(int index) {
        return null;
    }

    private boolean hasSavedRecord(String romFileName) {
        // Slots 0 to 7 are checked, and the first existing file ends the scan.
        for (int i = 0; i < 8; i++) {
            File file = new File(GameStateActivity.getSlotFileName(romFileName, i));
            if (file.exists()) {
                return true;
            }
        }
        return false;
    }

    private void clearSavedRecord(String romFileName) {
        for (int i = 0; i < 8; i++) {
            File file = new File(GameStateActivity.getSlotFileName(romFileName, i));
            if (file.exists()) {
                file.delete();
            }
        }
    }

    private void deleteRomFile(String romFileName) {
        // The ROM's save slots are removed along with the ROM itself.
        clearSavedRecord(romFileName);
        File file = new File(romFileName);
        file.delete();
    }

    private File getLastSavedRecord(String romFileName) {
        File lastfile = null;
        // The slot with the greatest lastModified wins. On a tie the lower slot is kept because
        // the comparison is strict, and the result is null when no slot exists.
        for (int i = 0; i < 8; i++) {
            File file = new File(GameStateActivity.getSlotFileName(romFileName, i));
            if (file.exists()) {
                if (lastfile == null) {
                    lastfile = file;
                } else {
                    if (lastfile.lastModified() < file.lastModified()) {
                        lastfile = file;
                    }
                }
            }
        }
        return lastfile;
    }

    private Bitmap getLastSavedScreenShot(String romFileName) {
        // The screenshot comes from the save file cached by prepareNewNode, not from romFileName.
        return (currentNodeItemFile != null) ?
                GameStateActivity.getScreenshot(currentNodeItemFile)
                : null;
    }

    protected Date getLastSavedDateTime(int index) {
        String romFileName = getItemRaw(index);
        if (romFileName == null) {
            return null;
        } else {
            return getLastSavedDateTime(romFileName);
        }
    }

    /**
     * A missing save file maps to the fixed date 2000-01-01, so unsaved ROMs sort as older than
     * saves dated later than that, and they compare equal to each other.
     */
    private Date getFileDateTimeSafe(File file) {
        Date fileDT = null;
        if (file != null) {
            fileDT = new Date(file.lastModified());
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            try {
                fileDT = format.parse("2000-01-01");
            } catch (ParseException e) {
            }
        }
        return fileDT;
    }

    protected Date getLastSavedDateTime(String romFileName) {
        File last = getLastSavedRecord(romFileName);
        return getFileDateTimeSafe(last);
    }

    protected void showWaitDlg(String msg) {
        if (mDialog == null) {
            mDialog = new ProgressDialog(RomChooser.this);
        }
        mDialog.setMessage(msg);
        mDialog.setIndeterminate(true);
        mDialog.setCancelable(false);
        mDialog.show();
    }

    protected void hideWaitDlg() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public void searchRoms() {
        showWaitDlg(getString(R.string.dialog_wait));
        String dir = SDCARD_DIR;
        SharedPreferences st = PreferenceManager.getDefaultSharedPreferences(this);
        if (st != null ) {
            // Quick search defaults to on, so unless it is turned off only "/sdcard/roms/snes" is
            // searched. Otherwise the whole of "/sdcard" is searched.
            if (st.getBoolean("quick_search_sdcard", true)) {
                dir = SEARCH_PATIAL_PATH;
            }
        }
        // The last argument is false for this search and true in searchRomsPartial.
        RomSearch rs = new RomSearch(dir, CACHE_FILE,
                getFileFilter(),
                false);
        // Results are reported back through onSearchCompleted, because this class is the
        // SearchListener.
        rs.startSearch(this);
    }

    public void searchRomsPartial(String startPath) {
        // No wait dialog is shown here, unlike searchRoms, yet onSearchCompleted still calls
        // hideWaitDlg, which does nothing if no dialog was ever created.
        RomSearch rs = new RomSearch(startPath, CACHE_FILE,
                getFileFilter(),
                true);
        rs.startSearch(RomChooser.this);
    }

    // Runs search requests posted as messages on the UI thread
    protected final Handler mHandler = new Handler() {
        // Message codes other than the two search codes are ignored.
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MSG_SEARCH_ROMS:
                searchRoms();
                break;
            case MSG_SEARCH_ROMS_PARTIAL:
                searchRomsPartial(SEARCH_PATIAL_PATH);
                break;
            }
        }
    };

    /**
     * This empty hook runs after every completed search, once the list has been refreshed.
     */
    protected void notifyMain() {
    }

    public void onSearchCompleted() {
        // The handler is created as a field while the activity is being built, so the posted work
        // runs on that thread rather than on whatever thread RomSearch calls back from.
        mHandler.post(new Runnable() {
            public void run() {
                refresh();
                hideWaitDlg();
                notifyMain();
            }
        });
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, 
            ContextMenu.ContextMenuInfo menuInfo) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        menu.setHeaderTitle(getItemTitle(info.position));
        String romFileName = getItemRaw(info.position);
        // Cancel is added only when at least one real action was offered. A ROM whose file is gone
        // and that has no saves gets a menu with only a header.
        boolean hasContext = false;
        File file = new File(romFileName);
        if (file.exists()) {
            menu.add(0, MENU_ITEM_DELETE_ROM, 0, R.string.menu_delete_rom);
            hasContext = true;
        }
        if (hasSavedRecord(romFileName)) {
            menu.add(0, MENU_ITEM_CLEAR_SAVE, 0, R.string.menu_clear_save);
            hasContext = true;
        }
        if (hasContext) {
            menu.add(0, MENU_ITEM_CANCEL, 0, R.string.menu_cancel);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        boolean ret = false;
        switch (item.getItemId()) {
            case MENU_ITEM_DELETE_ROM:
                deleteRomFile(getItemRaw(info.position));
                // The refresh drops the deleted entry, and after clearing saves it empties the
                // summary and screenshot.
                refresh();
                ret = true;
                break;
            case MENU_ITEM_CLEAR_SAVE:
                clearSavedRecord(getItemRaw(info.position));
                refresh();
                ret = true;
                break;
            case MENU_ITEM_CANCEL:
                ret = true;
                break;
            default:
                ret = super.onContextItemSelected(item);
                break;
        }
        return ret;
    }

    @Override
    protected Comparator getComparator() {
        // A null comparator is returned only when mLastSort is -1, which no shown code assigns.
        return mLastSort != -1 ? new MyComparator() : null;
    }
    
    protected void sortBy(int type) {
        // Choosing the same sort again flips its direction. Switching to name starts ascending (A
        // to Z), and switching to recent play starts descending (newest first).
        if (type == mLastSort) {
            mReverseSort = !mReverseSort;
        } else if (type == SORY_BY_NAME) {
            mReverseSort = false;
        } else {
            mReverseSort = true;
        }
        mLastSort = type;
        refresh();
    }

    class MyComparator implements Comparator<HashMap<String, Object>> {  
        public int compare(HashMap<String, Object> item1, HashMap<String, Object> item2) {
            // Items are mapped back to list indices so titles and dates can be recomputed. Each
            // recent-play comparison scans up to sixteen slot files.
            int index1 = getNodeIndex(item1);
            int index2 = getNodeIndex(item2);
            int result = 0;
            if (mLastSort == SORY_BY_NAME) {
                result = getTitle(index1).compareTo(getTitle(index2));
            } else if (mLastSort == SORY_BY_RECENT_PLAY) {
                Date dt1 = getLastSavedDateTime(index1);
                Date dt2 = getLastSavedDateTime(index2);
                // A date is null only when the raw path is null. Such pairs compare equal instead
                // of throwing.
                if (dt1 != null && dt2 != null) {
                    result = dt1.compareTo(dt2);
                } else {
                    result = 0;
                }
            }
            if (mReverseSort) {
                result = -result;
            }
            return result;
        }
    }
}
