/*
 * Gives the app a random UUID string that stays the same across launches, by storing it in a file
 * in the app's files directory. The first call creates the file if it is absent, then reads it and
 * caches the text in a static field; later calls return the cached value. The method is
 * synchronized, so two threads cannot both create the file.
 */
package com.vellara.android.utils.model;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class InstallationId {
    private static String installationId = null;
    private static final String INSTALLATION_FILE = "INSTALLATION";

    public synchronized static String getInstallationId(Context context) {
        if (installationId == null) {
            File installation = new File(context.getFilesDir(), INSTALLATION_FILE);
            try {
                if (!installation.exists())
                    createInstallationFile(installation);
                installationId = readInstallationFile(installation);
            } catch (Exception e) {
                // Any I/O failure is rethrown unchecked and the cache stays null, so the next call
                // tries again.
                throw new RuntimeException(e);
            }
        }

        return installationId;
    }

    /*
     * 读取文件
     */
    private static String readInstallationFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }

    /*
     * 创建文件
     */
    private static void createInstallationFile(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        String id = UUID.randomUUID().toString();
        out.write(id.getBytes());
        out.close();
    }
}
