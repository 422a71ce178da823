/*
 * Copies the module APKs in an asset directory to the file system and compares the versions listed
 * in that directory's modules.list with those of installed packages. copyModules copies file by
 * file through copyAsset and deletes the target directory on the first failure. hasNewerModules
 * reads the list through readModuleVersions and reports whether any listed module is absent from
 * the installed set or newer than its installed copy. Instances hold no state.
 */
package cn.uc.gamesdk.sa.loader;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;

import cn.uc.gamesdk.sa.log.ShellLogger;
import cn.uc.gamesdk.sa.util.Assertions;
import cn.uc.gamesdk.sa.util.FileUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 安装器，用于复制Assets中的模块和检查的模块列表文件
 */
public class PluginStore {

    private final static String MODULE_LIST_FILE = "modules.list";

    /**
     * 检查指定目录下是否有比指定的包版本信息更新的模块
     * @param context
     * @param releasedPkgInfos 已安装模块信息
     * @param assetPath 模块列表文件所在路径
     * @return 任意一个模块未在已安装列表中、任意一个模块版本比已安装的新，都返回true，其他情况返回false。
     */
    public boolean hasNewerModules(Context context, Map<String, PackageInfo> releasedPkgInfos, String assetPath) {
        // 从模块列表文件读取各模块的版本号
        Map<String, Integer> assetVersions = readModuleVersions(context, assetPath);

        // 比对每个模块的版本
        boolean newer = false;
        // If the list file is missing or unreadable the map may be empty, and then nothing counts
        // as newer.
        Set<Map.Entry<String, Integer>> assetVerEntries = assetVersions.entrySet();
        PackageInfo releasedPkgInfo;
        int releasedVer, assetVer;
        for (Map.Entry<String, Integer> assetVerEntry: assetVerEntries) {
            // 是否已发布列表中已包含指定的模块
            releasedPkgInfo = releasedPkgInfos.get(assetVerEntry.getKey());
            // Reset for each entry, so the result reflects only the entry that ended the loop, or
            // false after a full pass.
            newer = false;
            // Assets中包含已安装列表中未包含的模块，返回true
            if (releasedPkgInfo == null) {
                newer = true;
                break;
            }
            // Assets中包含版本更新的模块，返回true
            assetVer = assetVerEntry.getValue();
            releasedVer = releasedPkgInfo.versionCode;
            // Only a strictly higher asset version counts; for example asset 5 against installed 4
            // gives true, while 5 against 5 does not.
            if (assetVer > releasedVer) {
                newer = true;
                break;
            }
        }

        return newer;
    }

    /**
     * 将所有模块apk拷贝到目标路径
     * @param fromAssetPath Assets中模块的位置
     * @param toLocalPath 拷贝到设备文件系统中的位置
     * @return 任意一个模块复制失败则返回false，其他情况下返回true。
     */
    public boolean copyModules(Context context, String fromAssetPath, String toLocalPath) {
        boolean succ = false;
        AssetManager assetManager;
        assetManager = context.getAssets();
        String[] assets = null;
        try {
            // A failed listing leaves assets null and is handled like an empty directory below.
            assets = assetManager.list(fromAssetPath);
        } catch (IOException e) {
            Assertions.reportException(e);
            e.printStackTrace();
        }
        if (assets == null || assets.length == 0) {
            Assertions.checkWithInfo(false, "No assets in " + fromAssetPath);
        } else {
            succ = true;
        	// 准备目标路径
        	FileUtil.prepareDir(toLocalPath);
            // 从Assets中取出apk拷贝到安装目录
            for (String asset : assets) {
                // Only names ending in .apk or .APK are copied, so modules.list and other files
                // stay in the assets, and so do mixed-case names such as .Apk.
                if (asset.endsWith(".apk") || asset.endsWith(".APK")) {
                    succ = copyAsset(assetManager, fromAssetPath + File.separator + asset, toLocalPath + File.separator + asset);
                    if (!succ) {
                        break;
                    }
                }
            }

            // 加载有误则抹平已拷贝内容
            if (!succ) {
            	// Removing the whole target directory on failure means no partial set of modules
            	// is left to load.
            	FileUtil.delete(toLocalPath);
            }
        }

        return succ;
    }

    /**
     * 将单个asset文件拷贝到安装目录
     */
    private boolean copyAsset(AssetManager am, String fileAssetPath, String toPath) {
        boolean succ = false;
        InputStream moduleInputStream = null;
        FileOutputStream moduleOutputStream = null;
        try {
            moduleInputStream = am.open(fileAssetPath);
            // Data is copied in 4 KB chunks, and append is false, so an existing file at the
            // target is overwritten.
            byte[] buffer = new byte[4096];
            int size;
            moduleOutputStream = new FileOutputStream(new File(toPath), false);
            // This is set before copying, so an IOException during any read or write resets it to
            // false in the catch.
            succ = true;
            // read returns -1 at end of stream, which ends the loop.
            while ((size = moduleInputStream.read(buffer)) > 0) {
                moduleOutputStream.write(buffer, 0, size);
            }
        } catch (IOException e) {
            succ = false;
            ShellLogger.debug("", "", (fileAssetPath + ", " + toPath));
            Assertions.reportException(e);
        } finally {
            FileUtil.closeQuietly(moduleOutputStream);
            FileUtil.closeQuietly(moduleInputStream);
        }

        return succ;
    }

    /**
     * 读取所有模块的版本号
     * 清单文件包含模块packagename和versionCode
     * @param context Context
     * @param assetPath 模块在Assets中的位置
     * @return 模块包名到版本号的映射表
     */
    private Map<String, Integer> readModuleVersions(Context context, String assetPath) {
        Map<String, Integer> result = new HashMap<String, Integer>();
        AssetManager am = context.getAssets();
        BufferedReader br = null;
        try {
            // The list is opened from the same asset directory that copyModules copies from.
            InputStream listFileInputStream = am.open(assetPath + File.separator + MODULE_LIST_FILE);
            // 每行以逗号分隔，第一段为包名，第二段为版本号，少于三段的行被忽略
            br = new BufferedReader(new InputStreamReader(listFileInputStream));
            String line;
            while ((line = br.readLine()) != null) {
                String[] lineSegments = line.split(",");
                if (lineSegments.length >= 3) {
                    // For example, "pkg,5,x" maps pkg to 5. A second field that is not a number
                    // throws, and the catch then returns only the entries read before that line.
                    result.put(lineSegments[0], Integer.valueOf(lineSegments[1]));
                }
            }
        } catch (Exception e) {
            // Errors are reported rather than thrown, so callers always get a map, possibly
            // partial or empty.
            Assertions.reportException(e);
        } finally {
            FileUtil.closeQuietly(br);
        }

        return result;
    }
}
