/*
 * Two coroutine helpers: one for background work that outlives its caller, one for main-thread
 * work.
 */
package app.mvpn.v2ray.extension

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Runs block in the background, outliving the screen that started it. */
@OptIn(DelicateCoroutinesApi::class)
fun runOnDefaultDispatcher(block: suspend CoroutineScope.() -> Unit): Job =
    GlobalScope.launch(Dispatchers.Default, block = block)

/**
 * Main.immediate runs block at once when already on the main thread, then returns its value to the
 * caller's context.
 */
suspend fun <T> onMainDispatcher(block: suspend CoroutineScope.() -> T): T =
    withContext(Dispatchers.Main.immediate, block)
