/*
 * Holds loaded native ads in two static FIFO queues, one for screen transitions and one for
 * everything else, both gated by the config flag native_repository_enable. enqueue appends to the
 * chosen queue. dequeue first removes stale entries from both queues and then takes the head of
 * the chosen one.
 */
package com.base.ads.admob.nativead;

import android.util.Log;

import java.util.LinkedList;

import app.manager.ConfigManager;
import kotlin.collections.CollectionsKt;
import views.ViewFinder;
import ads.inter.ScreenFilter;

public abstract class NativeAdRepository {
    private static final String TAG = "NativeRepository";
    private static final String REPOSITORY_NATIVE_ENABLE = "native_repository_enable";
    public static final LinkedList<LoadedAd> normalQueue = new LinkedList<>();
    public static final LinkedList<LoadedAd> priorityQueue = new LinkedList<>();

    public static void enqueue(LoadedAd ad, boolean screenTransition) {
        // With the flag off, the ad is dropped rather than queued.
        if (!ConfigManager.getInstance().getBoolean(REPOSITORY_NATIVE_ENABLE)) return;
        if (ViewFinder.isDebug()) {
            Log.d(TAG, "native list size " + normalQueue.size() + " " + priorityQueue.size());
        }
        if (screenTransition) priorityQueue.addLast(ad);
        else normalQueue.addLast(ad);
    }

    public static LoadedAd dequeue(boolean screenTransition) {
        if (ConfigManager.getInstance().getBoolean(REPOSITORY_NATIVE_ENABLE)) {
            // cutoff 15 minutes ago
            long expiryMs = System.currentTimeMillis() - 15 * 60_000L;
            normalQueue.removeIf(new ScreenFilter(new StaleAdFilter(expiryMs, 0), 1));
            priorityQueue.removeIf(new ScreenFilter(new StaleAdFilter(expiryMs, 1), 2));
        }
        // With the flag off, nothing was pruned above and null is returned.
        if (!ConfigManager.getInstance().getBoolean(REPOSITORY_NATIVE_ENABLE)) return null;
        if (screenTransition) {
            LoadedAd ad = (LoadedAd) CollectionsKt.firstOrNull(priorityQueue);
            // An empty queue yields null rather than throwing.
            if (ad == null) return null;
            priorityQueue.removeFirst();
            return ad;
        } else {
            LoadedAd ad = (LoadedAd) CollectionsKt.firstOrNull(normalQueue);
            if (ad == null) return null;
            normalQueue.removeFirst();
            return ad;
        }
    }
}
