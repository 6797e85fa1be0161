/*
 * Keeps gesture patterns in a private SharedPreferences file with one entry per user, whose key is
 * a prefix joined to the user name, plus one separate entry naming the user whose gesture is being
 * set up. Saving, checking, testing and clearing build the same per-user key. The save aliases end
 * in saveLockPattern and the check alias in checkGesture, so a pattern saved through one name is
 * checked through any other.
 */
package com.vellara.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.vellara.android.view.LockPatternView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * Gesture-password store of the Application (AppContext.getDataService(), App.getAppHelper()).
 * Each user's pattern is kept as the SHA-1 of its cell indexes (row * 3 + column), never in plain
 * form; a check hashes the drawn pattern and compares.
 */
public class DataService {

    private static final String PREFS_NAME = "gesture_store";
    /**
     * Joined with the user name, so each user has one entry; a null name is joined as the text
     * "null".
     */
    private static final String KEY_PATTERN = "pattern_";
    private static final String KEY_GESTURE_USER = "gesture_user";

    private final SharedPreferences prefs;

    public DataService(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void saveLockPattern(List<LockPatternView.Cell> pattern, String userName) {
        // commit() writes before returning, so a check made right after sees the new hash; saving
        // again for the same user replaces the earlier hash.
        prefs.edit().putString(KEY_PATTERN + userName, hash(pattern)).commit();
    }

    public void saveGesture(List<LockPatternView.Cell> pattern, String userName) {
        saveLockPattern(pattern, userName);
    }

    public void savePattern(List<LockPatternView.Cell> pattern, String userName) {
        saveLockPattern(pattern, userName);
    }

    public boolean checkGesture(List<LockPatternView.Cell> pattern, String userName) {
        String stored = prefs.getString(KEY_PATTERN + userName, null);
        // False when the user has no stored pattern or no pattern was drawn; the null test on the
        // pattern comes before hash, which would otherwise fail on it.
        return stored != null && pattern != null && stored.equals(hash(pattern));
    }

    public boolean checkPattern(List<LockPatternView.Cell> pattern, String userName) {
        return checkGesture(pattern, userName);
    }

    public boolean hasGesturePassword(String userName) {
        // Tests only that the entry exists, not what it holds.
        return prefs.contains(KEY_PATTERN + userName);
    }

    public boolean hasGesture(String userName) {
        return hasGesturePassword(userName);
    }

    public void clearGesture(String userName) {
        prefs.edit().remove(KEY_PATTERN + userName).commit();
    }

    /**
     * Remembers the user whose gesture password is being set up.
     */
    public void saveGesturePasswordUser(String userName) {
        // Kept under its own key, apart from the pattern entries; each call overwrites the name
        // stored before.
        prefs.edit().putString(KEY_GESTURE_USER, userName).commit();
    }

    public void saveUserName(String userName) {
        saveGesturePasswordUser(userName);
    }

    private static String hash(List<LockPatternView.Cell> pattern) {
        // One byte per cell in drawing order: with three columns, row 1, column 2 gives 1 * 3 + 2
        // = 5, and the same cells drawn in another order hash differently.
        byte[] cells = new byte[pattern.size()];
        for (int i = 0; i < cells.length; i++) {
            LockPatternView.Cell cell = pattern.get(i);
            cells[i] = (byte) (cell.getRow() * 3 + cell.getColumn());
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(cells);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking to 0..255 prints each byte as two lowercase hex digits, so the 20-byte
                // SHA-1 digest becomes a 40-character string.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-1, so this is not expected; it surfaces as an
            // unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
