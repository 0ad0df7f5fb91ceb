package startup;

import studio.talvatec.lettergrepen.nl.ui.LgNlApplication;

/**
 * Runs the start-up work of the application: the word database is prepared and opened before any
 * screen can query it.
 */
public class AppInitializer {

    public void start() {
        // Call this once at start-up; the screens assume the database is already open.
        LgNlApplication.initDatabase();
    }
}
