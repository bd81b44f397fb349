/*
 * Returns the package names listed in the cached individual setting that belong to installed apps
 * requesting internet access or to the system package, matched by uid and sorted by app label.
 */
package app.mvpn.other

import android.Manifest
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.SparseBooleanArray

class CacheApps {
    companion object {
        fun getCachedApps(pm:PackageManager): MutableList<String> {
            // Keep the system package and every app that requests internet access
            val apps =
                pm.getInstalledPackages(PackageManager.GET_PERMISSIONS or PackageManager.MATCH_UNINSTALLED_PACKAGES)
                    .filter {
                        it.packageName == "android" ||
                                (it.requestedPermissions?.contains(Manifest.permission.INTERNET) == true)
                    }
                    .associateBy { it.packageName }
            // Read as one package name per line; lines naming no kept package are ignored.
            val individualAppList =
                CacheData.getCacheData().individual
            // Keyed by uid, so when any listed package shares a uid with others, all of them are
            // selected; absent uids read false.
            val individualAppMap =
                SparseBooleanArray()

            individualAppList.lineSequence().forEach {
                apps[it]?.let { app ->
                    individualAppMap.put(app.applicationInfo.uid, true)
                }
            }

            return apps.map { (key, value): Map.Entry<String, PackageInfo> ->
                ProxiedApp(pm, value.applicationInfo, key)
            }
                .sortedWith(compareBy({!individualAppMap[it.uid]}, {it.name.toString()}))
                .filter { individualAppMap[it.uid] }
                .map { it.packageName }
                .toMutableList()
        }
    }

    internal class ProxiedApp(
        private val pm: PackageManager,
        private val appInfo: ApplicationInfo,
        val packageName: String
    ) {
        /**
         * A label that fails to load becomes an empty string, which sorts before every non-empty
         * label.
         */
        val name: CharSequence = try {
            this.appInfo.loadLabel(pm)
        } catch (e: Exception) {
            ""
        }
        val uid: Int
            get() = try {
                this.appInfo.uid
            } catch (e: Exception) {
                -1
            }
    }
}
