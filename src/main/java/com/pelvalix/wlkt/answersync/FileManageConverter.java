package com.pelvalix.wlkt.answersync;

import com.pelvalix.wlkt.database.bean.FileManageDataBean;

import reactive.core.function.ValueMapper;

/**
 * Mapping step that turns each FileManageDataBean into whatever saveRecord returns for it.
 */
final class FileManageConverter implements ValueMapper {
    private final FileManager manager;

    private FileManageConverter(FileManager manager) {
        this.manager = manager;
    }

    public static ValueMapper create(FileManager manager) {
        return new FileManageConverter(manager);
    }

    @Override
    public Object map(Object obj) {
        // Every element passed in must be a FileManageDataBean.
        return manager.saveRecord((FileManageDataBean)obj);
    }
}
