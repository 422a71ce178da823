package cn.uc.gamesdk.sa.util;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    /**
     * True when at least mb megabytes are free on the storage that holds the app's data, where the
     * modules are installed.
     */
    public static boolean checkMemory(int mb) {
        File dataDir = AppContextHolder.context.getFilesDir();
        return dataDir.getUsableSpace() >= mb * 1024L * 1024L;
    }

    /** Deletes a file, or a directory with all it holds. */
    public static void delete(String path) {
        delete(new File(path));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /** Makes path an empty directory. */
    public static boolean prepareDir(String path) {
        delete(path);
        return ensureDirectory(path);
    }

    public static boolean ensureDirectory(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    public static boolean appendBytes(String path, byte[] bytes) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path, true);
            out.write(bytes);
            return true;
        } catch (IOException e) {
            Assertions.reportException(e);
            return false;
        } finally {
            closeQuietly(out);
        }
    }
}
