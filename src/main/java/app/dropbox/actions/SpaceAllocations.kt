package app.dropbox.actions

import com.dropbox.core.v2.users.IndividualSpaceAllocation
import com.dropbox.core.v2.users.SpaceAllocation

/** 1 individual, 2 team, 3 other (the allocation's tag, counted from 1). */
val SpaceAllocation.tag: Int get() = tag().ordinal + 1

val SpaceAllocation.individual: IndividualSpaceAllocation? get() = if (isIndividual) individualValue else null
