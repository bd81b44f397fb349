/*
 * Measures real latency of proxy servers in parallel and passes the working ones to a callback.
 * Each test copies its servers into a concurrent queue and starts one coroutine per server on a
 * dedicated thread pool. Each worker polls the queue until it is empty, pings through a generated
 * config, scales the result by zarib and appends successes to a shared list under a lock. After
 * all workers join, the pool is closed and the list goes out on the main dispatcher.
 */
package app.mvpn.other

import app.mvpn.App
import app.mvpn.fragment.HomeFragment
import app.mvpn.model.ServerModel
import app.mvpn.v2ray.extension.onMainDispatcher
import app.mvpn.v2ray.extension.runOnDefaultDispatcher
import app.mvpn.v2ray.util.AngConfigManager
import app.mvpn.v2ray.util.SpeedtestUtil
import app.mvpn.v2ray.util.V2rayConfigUtil
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.math.roundToLong
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.newFixedThreadPoolContext

class UtilsKotlin {
    companion object{

        /**
         * Linear scan returning the first entry whose server_id equals id, or null when none match
         * or the list is empty.
         */
        fun findServerFromId(v2rayServers: List<ServerModel>,id: String): ServerModel? {
            for (item in v2rayServers) if (item.server_id == id) return item
            return null
        }

    /**
     * The list must be non-empty, because a fixed thread pool needs at least one thread. Entries
     * reach the callback in completion order, not input order.
     */
    fun urlTest(v2rayServers: List<ServerModel>,callBack: HomeFragment.CallBackTest){
        // urlTestAutoSwitch later retests exactly this cached list.
        CacheData.getCacheData().insertAutoSwitchServers(v2rayServers)
        val mutableList = mutableListOf<Job>()
        val output = arrayListOf<ServerModel>()
        runOnDefaultDispatcher {
            val concurrentLinkedQueue: ConcurrentLinkedQueue<ServerModel> =
                ConcurrentLinkedQueue(v2rayServers)
            // One worker per server; each worker drains the shared queue
            val multipleDispatcher = newFixedThreadPoolContext(v2rayServers.size, "urlTest")
            for (i in v2rayServers.indices) {
                mutableList.add(
                    launch(multipleDispatcher) {
                        while (isActive) {
                            // poll hands each server to exactly one worker, and a null result ends
                            // the worker once the queue is drained.
                            val serverModel = concurrentLinkedQueue.poll() ?: break
                            val config = AngConfigManager.importConfigTest(serverModel.link, "", serverModel.name)
                            // A link that yields no config is skipped: it keeps its old v2rayPing
                            // and never reaches output.
                            if (config != null) {
                                val context = App.app.applicationContext
                                val result = try {
                                    SpeedtestUtil.realPing(V2rayConfigUtil.getV2rayConfig(context, config))
                                } catch (e: Exception) {
                                    // Any failure while building the config or pinging becomes -1,
                                    // the value that later excludes the entry.
                                    e.printStackTrace()
                                    -1L
                                }
                                serverModel.v2rayPing = result
                                // This overwrites the previous line, storing the weighted ping
                                // truncated toward zero; for example, 101 ms with zarib 1.5 gives
                                // 151.5 and stores 151.
                                serverModel.v2rayPing = (result * serverModel.zarib).toLong()
                                // The filter checks the raw result, not the weighted value, so a
                                // result of 0 still counts as success.
                                if (result > -1)
                                    // Workers run on separate threads, so appends to the plain
                                    // ArrayList are serialized by locking on the list.
                                    synchronized(output) { output += serverModel }
                            }
                        }
                    }
                )
            }
            // The pool is closed and output is delivered only after every worker has finished.
            mutableList.joinAll()
            multipleDispatcher.close()
            // finish runs on the main thread, so the callback may update UI.
            onMainDispatcher {
                callBack.finish(output)
            }
        }
    }


    fun urlTestAutoSwitch(callBack: HomeFragment.CallBackTest) {
        val autoSwitchServers = CacheData.getCacheData().autoSwitchServers
        val mutableList = mutableListOf<Job>()
        val output = arrayListOf<ServerModel>()
        runOnDefaultDispatcher {
            val concurrentLinkedQueue: ConcurrentLinkedQueue<ServerModel> =
                ConcurrentLinkedQueue(autoSwitchServers)
            // One worker per server; each worker drains the shared queue
            val multipleDispatcher = newFixedThreadPoolContext(autoSwitchServers.size, "urlTest")
            for (i in autoSwitchServers.indices) {
                mutableList.add(
                    launch(multipleDispatcher) {
                        while (isActive) {
                            val serverModel = concurrentLinkedQueue.poll() ?: break
                            val config = AngConfigManager.importConfigTest(
                                serverModel.link,
                                "",
                                serverModel.name
                            )
                            if (config != null) {
                                val context = App.app.applicationContext
                                val result =
                                    try {
                                        SpeedtestUtil.realPing(
                                            V2rayConfigUtil.getV2rayConfig(
                                                context, config
                                            )
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        -1L
                                    }
                                serverModel.v2rayPing = result
                                // This rounds instead of truncating, so 101 ms with zarib 1.5
                                // stores 152 here, where urlTest stores 151.
                                serverModel.v2rayPing =
                                    (result * serverModel.zarib).roundToLong()
                                if (result > -1)
                                    synchronized(output) { output += serverModel }
                            }
                        }
                    }
                )
            }
            mutableList.joinAll()
            multipleDispatcher.close()
            onMainDispatcher {
                callBack.finish(output)
            }
        }
    }

}
}
