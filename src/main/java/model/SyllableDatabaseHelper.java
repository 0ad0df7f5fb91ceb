/*
 * Manages a prebuilt SQLite database that ships as an app asset. prepareDatabase first tests
 * whether the file opens read-only. If it does not, the method has SQLiteOpenHelper create the
 * file and then overwrites it with the asset bytes. openDatabase then opens that file read-write
 * into a field that close releases along with the helper's own connection. getInstance keeps one
 * helper per process, and the schema version is fixed at 1.
 */
package model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SyllableDatabaseHelper extends SQLiteOpenHelper{
    private SQLiteDatabase database;

    private Context context;
    /**
     * Set on the first getInstance call and kept for the life of the process, together with the
     * Context passed at that time.
     */
    private static SyllableDatabaseHelper instance;

    private SyllableDatabaseHelper(Context context) {
        super(context, "lettergrepen4.jpg",null,1);
        this.context = context;
    }

    /**
     * Later calls ignore their context argument and return the helper built on the first call.
     */
    public static SyllableDatabaseHelper getInstance(Context context) {
        if (instance == null)
        {
            instance = new SyllableDatabaseHelper(context);
        }
        return instance;
    }


    @Override
    public synchronized void close() {
        // Only openDatabase assigns database, so it is still null if that method never ran.
        if (database != null)
            database.close();
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Runs on every open after the base setup, so each connection this helper opens has
        // write-ahead logging turned off.
        db.disableWriteAheadLogging();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Creates the bladwijzer table and its index on woord only when both version numbers are
        // 1; any other pair does nothing.
        if (oldVersion == 1 && newVersion == 1) {
            db.execSQL("create table bladwijzer("
                    + "_id integer primary key autoincrement, "
                    + "woord text not null, "
                    + "startlg text, "
                    + "klinkeruitspr text, "
                    + "bklemtoonlg integer, "
                    + "bngklank text, "
                    + "bnkklank text, "
                    + "kltoon text, "
                    + "altkltoon text, "
                    + "brontaal text, "
                    + "ster text, "
                    + "opmerking text "
                    + ");");

            db.execSQL("create index bw_idx on bladwijzer (woord);");
        }
    }

    private boolean databaseExists() {
        SQLiteDatabase checkDB = null;

        try {
            // Opening read-only throws SQLiteException when the file is missing or unreadable as a
            // database, which leaves checkDB null.
            String myPath = context.getDatabasePath("lettergrepen4.jpg").getAbsolutePath();
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

        } catch (SQLiteException e) {
            //database does't exist yet.
        }

        if (checkDB != null) {
            checkDB.close();
        }

        return checkDB != null;
    }

    public void prepareDatabase() throws IOException {
        if (!databaseExists()) {
            // Lets the helper create the database file and its directory before the asset bytes
            // are copied over it.
            this.getReadableDatabase();
            try {
                copyDatabase();
            } catch (IOException e) {
                // An IOException during the copy is rethrown as an Error, so callers catching
                // IOException from this method never see it.
                throw new Error("Error copying database");
            }
        }
    }

    private void copyDatabase() throws IOException{
        File databaseFile = context.getDatabasePath("lettergrepen4.jpg");
        // Both streams are closed on an error as well.
        try (InputStream myInput = context.getAssets().open("lettergrepen4.jpg");
             OutputStream myOutput = new FileOutputStream(databaseFile.getAbsoluteFile())) {

            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop; each pass writes only the
            // bytes actually read.
            while ((length = myInput.read(buffer))>0){
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
        }
    }

    public boolean deleteDatabaseFile() {
        return context.deleteDatabase("lettergrepen.jpg");
    }

    public void openDatabase() {
        String path = context.getDatabasePath("lettergrepen4.jpg").getAbsolutePath();
        // Throws SQLiteException when the file cannot be opened, so prepareDatabase should have
        // put the file in place first.
        this.database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
    }


}
