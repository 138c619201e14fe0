// Stand-in for the host's entity database.
package com.jetbrains.rhizomedb

typealias EID = Int

interface Entity {
  val eid: EID
}

fun <E : Entity, T> fleet.kernel.DurableEntityType<E>.Required<T>.entities(value: T) = filterValues { it == value }.keys
