/*
 * Second step of loadPages. It keeps the sync-list result, the context and the load's cachedItems
 * list, and on subscription hands them with its emitter to handleSyncList. That call fills
 * cachedItems and passes the emitter on to LoadDataListCallback. This step therefore emits the
 * detail result only when ShareResource.LoadDataList answers, or fails when handleSyncList throws.
 */
package com.pelvalix.wlkt.sharedres;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import android.content.Context;

import com.pelvalix.wlkt.common.exception.ApiException;
import com.pelvalix.wlkt.sharedres.error.SharedResException;

import fcr.InvokeResultOfSyncPagedListOfSyncUserShareResourceInfo;
import fcr.SyncUserShareResourceInfo;

import java.io.IOException;
import java.util.List;

/**
 * Defers handleSyncList until the pipeline reaches this step. Exceptions it throws leave through
 * subscribe().
 */
final class SyncPageAction implements ObservableOnSubscribe {
    private final SharedResourceRepository repository;
    private final InvokeResultOfSyncPagedListOfSyncUserShareResourceInfo result;
    private final Context context;
    /**
     * Empty when each load starts; handleSyncList adds to it, and LoadDataListAction later reads
     * the same instance.
     */
    private final List<SyncUserShareResourceInfo> cachedItems;

    private SyncPageAction(SharedResourceRepository repository, InvokeResultOfSyncPagedListOfSyncUserShareResourceInfo result, Context context, List<SyncUserShareResourceInfo> cachedItems) {
        this.repository = repository;
        this.result = result;
        this.context = context;
        this.cachedItems = cachedItems;
    }

    public static ObservableOnSubscribe create(SharedResourceRepository repository, InvokeResultOfSyncPagedListOfSyncUserShareResourceInfo result, Context context, List<SyncUserShareResourceInfo> cachedItems) {
        return new SyncPageAction(repository, result, context, cachedItems);
    }

    @Override
    public void subscribe(ObservableEmitter emitter) throws ApiException, SharedResException, IOException {
        repository.handleSyncList(result, context, cachedItems, emitter);
    }
}
