/*
 * Checks that repeated ensurePortForwarding calls for one port give equal results, with a
 * continuation that rethrows any failure.
 */
package fleet.plugins.network.common.api

import fleet.common.run.api.RunNodeEntity
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine

class RunNodePortEntityTest {
  fun testEnsurePortForwarding() = suspend {
    val node = RunNodeEntity(1)
    val got = listOf(8080, 3000, 8080).map { node.ensurePortForwarding(it) }
    // toSet keeps first-seen order, so the expected list is 8080 then 3000.
    check(got.toSet().map { it.node to it.fromPort } == listOf(node to 8080, node to 3000))
  }.startCoroutine(Continuation(EmptyCoroutineContext) { it.getOrThrow() })
}
