package listeners

/** A step run once billing is ready. */
interface PurchaseAction : Runnable
