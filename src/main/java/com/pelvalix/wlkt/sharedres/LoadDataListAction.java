/*
 * Third step of loadPages. It holds the repository, the detail-list result and the cachedItems
 * list that handleSyncList filled for the same load. On subscription it passes them with the
 * emitter to handleLoadDataList, which writes the merged beans and then emits one placeholder that
 * starts the local query.
 */
package com.pelvalix.wlkt.sharedres;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.pelvalix.wlkt.common.exception.ApiException;
import com.pelvalix.wlkt.sharedres.error.SharedResException;

import fcr.InvokeResultOfIListOfSyncShareResourceInfo;
import fcr.SyncUserShareResourceInfo;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

/**
 * Defers handleLoadDataList, the merge and save step, until the pipeline runs it. Its exceptions
 * leave through subscribe().
 */
final class LoadDataListAction implements ObservableOnSubscribe {
    private final SharedResourceRepository repository;
    private final InvokeResultOfIListOfSyncShareResourceInfo result;
    /**
     * The same list instance SyncPageAction received, so it already holds the available sync
     * entries when this step runs.
     */
    private final List<SyncUserShareResourceInfo> cachedItems;

    private LoadDataListAction(SharedResourceRepository repository, InvokeResultOfIListOfSyncShareResourceInfo result, List<SyncUserShareResourceInfo> cachedItems) {
        this.repository = repository;
        this.result = result;
        this.cachedItems = cachedItems;
    }

    public static ObservableOnSubscribe create(SharedResourceRepository repository, InvokeResultOfIListOfSyncShareResourceInfo result, List<SyncUserShareResourceInfo> cachedItems) {
        return new LoadDataListAction(repository, result, cachedItems);
    }

    @Override
    public void subscribe(ObservableEmitter emitter) throws ApiException, SharedResException, IOException, SQLException {
        repository.handleLoadDataList(result, cachedItems, emitter);
    }
}
