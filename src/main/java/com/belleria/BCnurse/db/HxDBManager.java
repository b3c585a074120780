/*
 * Keeps the chat user's contacts in a SQLite table with one row per user name. openDB creates the
 * helper on first use. Every public method is synchronized on the one instance, so the helper
 * field and the database are never used by two threads at once. saveContactList writes a whole
 * list in one transaction, and getContactList reads it back as a map. Both rely on username being
 * the table's primary key.
 */
package com.belleria.BCnurse.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belleria.BCnurse.message.HxHelper;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 环信联系人数据库: one small database per chat user ("<user>_contacts.db") with a table of
 * contacts. It is opened on first use for HxHelper's current user name; closeDB closes it, so
 * the next use opens the database of the then-current user.
 */
public class HxDBManager {
    private static final String TABLE_CONTACTS = "contacts";
    private static final String COLUMN_USERNAME = "username";
    private static final String COLUMN_NICK = "nick";
    private static final String COLUMN_AVATAR = "avatar";

    /**
     * Created lazily by getInstance, which is synchronized, so only one instance is ever made.
     */
    private static HxDBManager instance;

    /**
     * Null until the first openDB and again after closeDB. The file name is fixed when the helper
     * is built, so a change of user name without closeDB keeps using the old file.
     */
    private DbOpenHelper dbHelper;

    private HxDBManager() {
    }

    public static synchronized HxDBManager getInstance() {
        if (instance == null) {
            instance = new HxDBManager();
        }
        return instance;
    }

    /**
     * Every caller holds the instance lock. HxHelper.init must have run first. A null current user
     * name gives the file "null_contacts.db" by string concatenation.
     */
    private SQLiteDatabase openDB() {
        if (dbHelper == null) {
            dbHelper = new DbOpenHelper(HxHelper.getInstance().getContext(),
                    HxHelper.getInstance().getCurrentUserName() + "_contacts.db");
        }
        // The first open creates the file and runs onCreate.
        return dbHelper.getWritableDatabase();
    }

    /**
     * Replaces the stored contacts with the given list.
     */
    public synchronized void saveContactList(List<EaseUser> contactList) {
        SQLiteDatabase db = openDB();
        // The delete and the inserts commit together. If any of them throws, endTransaction runs
        // without setTransactionSuccessful and rolls back, so the old list stays.
        db.beginTransaction();
        try {
            // A null where clause deletes every row, so an empty list leaves the table empty.
            db.delete(TABLE_CONTACTS, null, null);
            for (EaseUser user : contactList) {
                ContentValues values = new ContentValues();
                values.put(COLUMN_USERNAME, user.getUsername());
                values.put(COLUMN_NICK, user.getNick());
                values.put(COLUMN_AVATAR, user.getAvatar());
                // replace overwrites on the primary key, so for duplicates the last one wins:
                // [a/nick X, a/nick Y] stores one row, a/Y.
                db.replace(TABLE_CONTACTS, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The stored contacts by user name.
     */
    public synchronized Map<String, EaseUser> getContactList() {
        Map<String, EaseUser> users = new HashMap<String, EaseUser>();
        // The projection order fixes the indexes 0, 1 and 2 read below.
        Cursor cursor = openDB().query(TABLE_CONTACTS,
                new String[]{COLUMN_USERNAME, COLUMN_NICK, COLUMN_AVATAR},
                null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                EaseUser user = new EaseUser(cursor.getString(0));
                user.setNick(cursor.getString(1));
                user.setAvatar(cursor.getString(2));
                users.put(user.getUsername(), user);
            }
        } finally {
            // The cursor is closed even if reading throws.
            cursor.close();
        }
        return users;
    }

    public synchronized void closeDB() {
        if (dbHelper != null) {
            dbHelper.close();
            // Clearing the field makes the next openDB build a new helper for the then-current
            // name.
            dbHelper = null;
        }
    }

    /**
     * onUpgrade does nothing, so the schema comes only from onCreate on a new file.
     */
    private static class DbOpenHelper extends SQLiteOpenHelper {
        private static final int DATABASE_VERSION = 1;

        DbOpenHelper(Context context, String name) {
            super(context, name, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The username primary key is what lets replace overwrite rows instead of adding
            // duplicates.
            db.execSQL("CREATE TABLE " + TABLE_CONTACTS + " ("
                    + COLUMN_USERNAME + " TEXT PRIMARY KEY, "
                    + COLUMN_NICK + " TEXT, "
                    + COLUMN_AVATAR + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
