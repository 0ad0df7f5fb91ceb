package studio.talvatec.lettergrepen.nl.ui;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import model.SyllableDatabaseHelper;

import startup.AppInitializer;

/**
 * Holds the application context in a static so views can reach resources, and starts the app
 * initializer once the process is created.
 */
public class LgNlApplication extends Application {

  private static int cpuCount = Runtime.getRuntime().availableProcessors();
  private static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;
  private static Context appContext;

  /**
   * Fixed-size pool with one thread per available processor; the queue is unbounded, so extra
   * tasks wait rather than being rejected.
   */
  public static ThreadPoolExecutor executor = new ThreadPoolExecutor(cpuCount, cpuCount, 1, keepAliveUnit, new LinkedBlockingQueue<Runnable>());
  
  private final BlockingQueue taskQueue = new LinkedBlockingQueue<Runnable>();
  private AppInitializer initializer;
  
  public static SQLiteDatabase database;
  private static SyllableDatabaseHelper databaseHelper;

  public LgNlApplication() {
  }
  public static Context getAppContext() {
    return appContext;
  }
  /**
   * Deletes the file "lettergrepen.jpg", not the database in use; the shipped database is copied
   * only when "lettergrepen4.jpg" is missing, so the bookmarks stored in it stay. A failed
   * preparation ends the process with an Error.
   */
  private static void createDatabase() {
    databaseHelper = SyllableDatabaseHelper.getInstance(appContext);
    databaseHelper.deleteDatabaseFile();    
    try {
      databaseHelper.prepareDatabase();
    } catch (IOException e) {
      throw new Error("Unable to create database");
    }
    databaseHelper.openDatabase();
    database = databaseHelper.getWritableDatabase();
  }

  public static void initDatabase() {
    createDatabase();
  }
  
  @Override
  public void onCreate() {
    try { 
      // Loads AsyncTask on the main thread before anything else can touch it; any failure is
      // ignored.
      Class.forName("android.os.AsyncTask");
    } catch (Throwable ignore) {
      // failed to preload class
    }
    super.onCreate();
    // Must be set before the initializer starts, since the database setup and views read it
    // through getAppContext.
    appContext = getApplicationContext();
    initializer = new AppInitializer();
    initializer.start();
  }
}
