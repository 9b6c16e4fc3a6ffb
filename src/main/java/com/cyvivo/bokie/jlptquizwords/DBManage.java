/*
 * Reads and updates rows of table_words, whose ID, KANJI, FURIGANA, TH, LV and C columns are read
 * as strings and passed in that order to the six-argument Word constructor. Lookups come in three
 * kinds: lists of all rows or of rows matching a search, one random row at a given LV and C, and
 * one random row at a given LV whose TH differs from one, two or three given values. The two size
 * overloads count rows by stepping through the ID column. update and both reset overloads write
 * column C through getWritableDatabase alone, without the createDataBase and openDataBase calls
 * the reads make first. Every bound argument is a string, so the int C is turned into text with
 * String.valueOf before binding.
 */
package com.cyvivo.bokie.jlptquizwords;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for table_words. Every query builds a new DBHelper, runs createDataBase and
 * openDataBase, reads the matching rows into Word objects and closes the cursor and the database
 * before returning. Errors from createDataBase or openDataBase are only printed, so the query
 * still runs afterwards.
 */
public class DBManage {
    /**
     * Kept only to build a new DBHelper in every method.
     */
    private Context context;
    /**
     * Reassigned at the start of every method, so it only ever holds the helper of the latest
     * call.
     */
    private DBHelper dbHelper;
    /**
     * Reassigned in every method and closed before that method returns, so it is never open
     * between calls.
     */
    private SQLiteDatabase sqLiteDatabase;
    /**
     * Used only as the temporary for the row being converted; it keeps the last Word built.
     */
    private Word word;

    public DBManage(Context context) {
        this.context = context;
    }

    /**
     * Returns every row of table_words in whatever order SQLite yields, since the query has no
     * ORDER BY.
     */
    public List<Word> queryWORD() {
        dbHelper = new DBHelper(context);
        try {
            dbHelper.createDataBase();
            dbHelper.openDataBase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<Word> words = new ArrayList<Word>();
        sqLiteDatabase = dbHelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM table_words", null);
        // On an empty result moveToFirst returns false and isAfterLast is already true, so the
        // loop is skipped and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            word = new Word(
                    cursor.getString(cursor.getColumnIndex("ID")),
                    cursor.getString(cursor.getColumnIndex("KANJI")),
                    cursor.getString(cursor.getColumnIndex("FURIGANA")),
                    cursor.getString(cursor.getColumnIndex("TH")),
                    cursor.getString(cursor.getColumnIndex("LV")),
                    cursor.getString(cursor.getColumnIndex("C")));
            words.add(word);
            cursor.moveToNext();
        }
        cursor.close();
        sqLiteDatabase.close();
        return words;
    }

    /**
     * Filters to rows whose C equals C and whose FURIGANA, TH or KANJI contains key anywhere. For
     * example key "ab" binds the pattern "%ab%" three times, and an empty key binds "%%", which
     * matches every non-null value, so all rows with that C come back. Because key is not escaped,
     * any % or _ inside it acts as a LIKE wildcard.
     */
    public List<Word> queryWORD(int C, String key) {
        dbHelper = new DBHelper(context);
        try {
            dbHelper.createDataBase();
            dbHelper.openDataBase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<Word> words = new ArrayList<Word>();
        sqLiteDatabase = dbHelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM table_words WHERE C=? and (FURIGANA LIKE ? OR  TH LIKE ? OR  KANJI LIKE ?)",
                new String[]{String.valueOf(C), "%" + key + "%", "%" + key + "%", "%" + key + "%"});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            word = new Word(
                    cursor.getString(cursor.getColumnIndex("ID")),
                    cursor.getString(cursor.getColumnIndex("KANJI")),
                    cursor.getString(cursor.getColumnIndex("FURIGANA")),
                    cursor.getString(cursor.getColumnIndex("TH")),
                    cursor.getString(cursor.getColumnIndex("LV")),
                    cursor.getString(cursor.getColumnIndex("C")));
            words.add(word);
            cursor.moveToNext();
        }
        cursor.close();
        sqLiteDatabase.close();
        return words;
    }

    /**
     * Returns at most one row, picked at random by ORDER BY RANDOM() LIMIT 1 among rows with both
     * LV and C equal to the arguments, or an empty list when none match.
     */
    public List<Word> queryWORD(String LV, String C) {
        dbHelper = new DBHelper(context);
        try {
            dbHelper.createDataBase();
            dbHelper.openDataBase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<Word> words = new ArrayList<Word>();
        sqLiteDatabase = dbHelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM table_words" +
                "  WHERE LV=? " +
                "AND C=? " +
                "ORDER BY RANDOM() LIMIT 1", new String[]{String.valueOf(LV), String.valueOf(C)});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            word = new Word(
                    cursor.getString(cursor.getColumnIndex("ID")),
                    cursor.getString(cursor.getColumnIndex("KANJI")),
                    cursor.getString(cursor.getColumnIndex("FURIGANA")),
                    cursor.getString(cursor.getColumnIndex("TH")),
                    cursor.getString(cursor.getColumnIndex("LV")),
                    cursor.getString(cursor.getColumnIndex("C")));
            words.add(word);
            cursor.moveToNext();
        }
        cursor.close();
        sqLiteDatabase.close();
        return words;
    }

    /**
     * Picks one random row at level LV whose TH differs from thMeaning, or returns an empty list.
     * Rows whose TH is NULL never pass TH!=?, because a comparison with NULL is not true in SQL.
     */
    public List<Word> queryChoose2(String LV, String thMeaning) {
        dbHelper = new DBHelper(context);
        try {
            dbHelper.createDataBase();
            dbHelper.openDataBase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<Word> words = new ArrayList<Word>();
        sqLiteDatabase = dbHelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM table_words" +
                "  WHERE LV=? AND TH!=? ORDER BY RANDOM() LIMIT 1",
                new String[]{String.valueOf(LV), String.valueOf(thMeaning)});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            word = new Word(
                    cursor.getString(cursor.getColumnIndex("ID")),
                    cursor.getString(cursor.getColumnIndex("KANJI")),
                    cursor.getString(cursor.getColumnIndex("FURIGANA")),
                    cursor.getString(cursor.getColumnIndex("TH")),
                    cursor.getString(cursor.getColumnIndex("LV")),
                    cursor.getString(cursor.getColumnIndex("C")));
            words.add(word);
            cursor.moveToNext();
        }
        cursor.close();
        sqLiteDatabase.close();
        return words;
    }

    /**
     * Same as queryChoose2 with two excluded TH values. If thMeaning and thMeaning2 are equal, the
     * condition excludes only that one value.
     */
    public List<Word> queryChoose3(String LV, String thMeaning, String thMeaning2) {
        dbHelper = new DBHelper(context);
        try {
            dbHelper.createDataBase();
            dbHelper.openDataBase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<Word> words = new ArrayList<Word>();
        sqLiteDatabase = dbHelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM table_words" +
                "  WHERE LV=? AND TH!=? AND TH!=? ORDER BY RANDOM() LIMIT 1",
                new String[]{String.valueOf(LV), String.valueOf(thMeaning), String.valueOf(thMeaning2)});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            word = new Word(
                    cursor.getString(cursor.getColumnIndex("ID")),
                    cursor.getString(cursor.getColumnIndex("KANJI")),
                    cursor.getString(cursor.getColumnIndex("FURIGANA")),
                    cursor.getString(cursor.getColumnIndex("TH")),
                    cursor.getString(cursor.getColumnIndex("LV")),
                    cursor.getString(cursor.getColumnIndex("C")));
            words.add(word);
            cursor.moveToNext();
        }
        cursor.close();
        sqLiteDatabase.close();
        return words;
    }

    /**
     * Same pattern with three excluded TH values. The list is empty when every row at LV has one
     * of those three TH values.
     */
    public List<Word> queryChoose4(String LV, String thMeaning, String thMeaning2, String thMeaning3) {
        dbHelper = new DBHelper(context);
        try {
            dbHelper.createDataBase();
            dbHelper.openDataBase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<Word> words = new ArrayList<Word>();
        sqLiteDatabase = dbHelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM table_words" +
                "  WHERE LV=? AND TH!=? AND TH!=? " +
                "AND TH!=? ORDER BY RANDOM() LIMIT 1",
                new String[]{String.valueOf(LV), String.valueOf(thMeaning), String.valueOf(thMeaning2), String.valueOf(thMeaning3)});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            word = new Word(
                    cursor.getString(cursor.getColumnIndex("ID")),
                    cursor.getString(cursor.getColumnIndex("KANJI")),
                    cursor.getString(cursor.getColumnIndex("FURIGANA")),
                    cursor.getString(cursor.getColumnIndex("TH")),
                    cursor.getString(cursor.getColumnIndex("LV")),
                    cursor.getString(cursor.getColumnIndex("C")));
            words.add(word);
            cursor.moveToNext();
        }
        cursor.close();
        sqLiteDatabase.close();
        return words;
    }

    /**
     * Sets column C of the row whose ID matches. An ID that matches no row changes nothing and
     * raises no error.
     */
    public void update(String ID, String C) {
        dbHelper = new DBHelper(context);
        sqLiteDatabase = dbHelper.getWritableDatabase();
        sqLiteDatabase.execSQL("UPDATE table_words SET C=? WHERE ID=?", new Object[]{String.valueOf(C), String.valueOf(ID)});
        sqLiteDatabase.close();
    }

    /**
     * Counts all rows by stepping the cursor once per row, so the work grows with the table size.
     * An empty table gives 0.
     */
    public int size() {
        dbHelper = new DBHelper(context);
        try {
            dbHelper.createDataBase();
            dbHelper.openDataBase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        sqLiteDatabase = dbHelper.getReadableDatabase();
        int size = 0;
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT ID FROM table_words", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            size += 1;
            cursor.moveToNext();
        }
        cursor.close();
        sqLiteDatabase.close();
        return size;
    }

    /**
     * Counts rows whose C equals C. For example C = 1 binds the text "1".
     */
    public int size(int C) {
        dbHelper = new DBHelper(context);
        try {
            dbHelper.createDataBase();
            dbHelper.openDataBase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        sqLiteDatabase = dbHelper.getReadableDatabase();
        int size = 0;
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT ID FROM table_words WHERE C=?", new String[]{String.valueOf(C)});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            size += 1;
            cursor.moveToNext();
        }
        cursor.close();
        sqLiteDatabase.close();
        return size;
    }

    /**
     * Only rows whose C is exactly '1' are set to '0'; rows with any other C value are left as
     * they are.
     */
    public void reset() {
        dbHelper = new DBHelper(context);
        sqLiteDatabase = dbHelper.getWritableDatabase();
        sqLiteDatabase.execSQL("UPDATE table_words SET C='0' WHERE C='1'");
        sqLiteDatabase.close();
    }

    /**
     * Same as reset() but limited to rows whose LV equals LV.
     */
    public void reset(String LV) {
        dbHelper = new DBHelper(context);
        sqLiteDatabase = dbHelper.getWritableDatabase();
        sqLiteDatabase.execSQL("UPDATE table_words SET C='0' WHERE C='1' AND LV=?", new Object[]{String.valueOf(LV)});
        sqLiteDatabase.close();
    }
}
