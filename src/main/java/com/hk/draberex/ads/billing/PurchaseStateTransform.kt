package com.hk.draberex.ads.billing

/** A flow transform step (collector, value) that ScanPreviewFlowBuilder kind 4 hands on to. */
typealias PurchaseStateTransform = suspend (Any?, Any?) -> Any?
