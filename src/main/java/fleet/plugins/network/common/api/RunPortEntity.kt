/*
 * Finds or creates the port entity for a node and port number; a lookup runs first without a
 * transaction, and only a miss opens a change.
 */
package fleet.plugins.network.common.api

import com.jetbrains.rhizomedb.entities

import fleet.common.run.api.RunNodeEntity
import fleet.kernel.change
import fleet.kernel.shared

suspend fun RunNodeEntity.ensurePortForwarding(fromPort: Int): RunNodePortEntity {
  // Matches on fromPort among entities whose Node refers to this receiver.
  return RunNodePortEntity.Node.entities(this).firstOrNull { it.fromPort == fromPort } ?: change {
    // look again inside the transaction before creating a new entity
    RunNodePortEntity.Node.entities(this@ensurePortForwarding).firstOrNull { it.fromPort == fromPort } ?: shared {
      new(RunNodePortEntity) {
        it[RunNodePortEntity.Node] = this@ensurePortForwarding
        it[RunNodePortEntity.FromPort] = fromPort
      }
    }
  }
}
