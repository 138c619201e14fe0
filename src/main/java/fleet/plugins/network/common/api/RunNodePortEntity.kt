/*
 * Declares an entity that links a run node to one port number; both attributes are required and
 * are read through the descriptors defined in the companion.
 */
package fleet.plugins.network.common.api

import com.jetbrains.rhizomedb.EID
import com.jetbrains.rhizomedb.Entity

import fleet.common.run.api.RunNodeEntity
import fleet.kernel.DurableEntityType

import kotlinx.serialization.builtins.serializer

data class RunNodePortEntity(override val eid: EID) : Entity {
  val node: RunNodeEntity by Node
  val fromPort: Int by FromPort

  companion object : DurableEntityType<RunNodePortEntity>(RunNodePortEntity::class, ::RunNodePortEntity) {
    /**
     * A reference attribute; ensurePortForwarding finds a node's port entities by querying it.
     */
    val Node: Required<RunNodeEntity> = requiredRef<RunNodeEntity>("node")
    val FromPort: Required<Int> = requiredValue("fromPort", Int.serializer())
  }
}
