/*
 * RxJava Function that maps each FileManageDataBean through FileManager.saveRecord and emits
 * whatever saveRecord returns.
 */
package com.pelvalix.wlkt.answersync;

import com.pelvalix.wlkt.database.bean.FileManageDataBean;

import io.reactivex.functions.Function;

final class FileManageConverter implements Function {
    private final FileManager manager;

    private FileManageConverter(FileManager manager) {
        this.manager = manager;
    }

    public static Function create(FileManager manager) {
        return new FileManageConverter(manager);
    }

    @Override
    public Object apply(Object obj) {
        // The input is cast, so any element that is not a FileManageDataBean throws
        // ClassCastException.
        return manager.saveRecord((FileManageDataBean)obj);
    }
}
