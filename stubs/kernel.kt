// Stand-in for the host's kernel, in memory.
package fleet.kernel

import com.jetbrains.rhizomedb.EID
import com.jetbrains.rhizomedb.Entity
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import kotlinx.serialization.KSerializer

/**
 * Attribute values live in in-memory maps keyed by entity; make turns ids into entities.
 */
open class DurableEntityType<E : Entity>(kClass: KClass<E>, val make: (EID) -> E) {
  inner class Required<T> : HashMap<E, T>() {
    operator fun getValue(entity: E, property: KProperty<*>): T = getValue(entity)
  }

  fun <T> requiredRef(name: String) = Required<T>()

  fun <T> requiredValue(name: String, serializer: KSerializer<T>) = Required<T>()
}

object ChangeScope {
  private var eid = 0

  fun <E : Entity> new(type: DurableEntityType<E>, init: (E) -> Unit) = type.make(++eid).also(init)

  operator fun <E : Entity, T> E.set(attribute: DurableEntityType<E>.Required<T>, value: T) {
    attribute[this] = value
  }
}

suspend fun <T> change(body: ChangeScope.() -> T) = ChangeScope.body()

fun <T> shared(body: () -> T) = body()
