/*
 * Singleton that gives each game a fixed apk path. For example, id 12 gives game/12.apk under the
 * app's external files dir, or under the internal files dir when external storage is unavailable.
 */
package com.pribebex.intermodal.tools;

import java.io.File;

/** Paths of downloaded files. */
public class FileTools {

    private static FileTools instance;

    private FileTools() {
    }

    public static synchronized FileTools getInstance() {
        if (instance == null) {
            instance = new FileTools();
        }
        return instance;
    }

    /** <external files dir, or files dir>/game/<gameId>.apk; the folder is created. */
    public String getGamePath(String gameId) {
        // MCUtils.con must be set before the first call.
        File base = MCUtils.con.getExternalFilesDir(null);
        if (base == null) {
            base = MCUtils.con.getFilesDir();
        }
        File dir = new File(base, "game");
        if (!dir.exists()) {
            // The folder is created here, so a download can write to the returned path at once.
            dir.mkdirs();
        }
        return new File(dir, gameId + ".apk").getAbsolutePath();
    }
}
