package com.hk.draberex.ads.billing

import callback.OnInitBillingListener

/** On the main thread: kind 1 adds an init listener (told at once if billing is already set up), kind 0 removes it. */
class InitListenerTask(val manager: BillingManager, val listener: OnInitBillingListener, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) {
            if (!manager.pendingListeners.contains(listener)) manager.pendingListeners.add(listener)
            if (manager.connectedState.value == true) listener.onBillingSetupFinished(0)
        } else {
            manager.pendingListeners.remove(listener)
        }
    }
}
