// Stand-in for the host's run nodes; main is the example.
package fleet.common.run.api

import com.jetbrains.rhizomedb.EID
import com.jetbrains.rhizomedb.Entity
import fleet.plugins.network.common.api.ensurePortForwarding

data class RunNodeEntity(override val eid: EID) : Entity

suspend fun main(ports: Array<String>) {
  for (port in ports) {
    with(RunNodeEntity(0).ensurePortForwarding(port.toInt())) { println("$eid: $node -> $fromPort") }
  }
}
