package com.pelvalix.wlkt.answersync;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;

import java.io.IOException;
import java.util.UUID;

/**
 * Lazy write: nothing is written when the task is built. Each subscribe call writes the file once and
 * reports through the given emitter.
 */
final class FileUploadTask implements ObservableOnSubscribe {
    private final FileManager manager;
    private final UUID guid;
    private final String fileName;
    private final String filePath;
    /**
     * This holds the caller's array itself. Changes made to it before subscribe show up in what gets
     * written.
     */
    private final byte[] data;

    private FileUploadTask(FileManager manager, UUID guid, String fileName, String filePath, byte[] data) {
        this.manager = manager;
        this.guid = guid;
        this.fileName = fileName;
        this.filePath = filePath;
        this.data = data;
    }

    public static ObservableOnSubscribe create(FileManager manager, UUID guid, String fileName, String filePath, byte[] data) {
        return new FileUploadTask(manager, guid, fileName, filePath, data);
    }

    @Override
    public void subscribe(ObservableEmitter emitter) throws IOException {
        // IOException from the write is thrown out of subscribe.
        manager.writeFile(guid, fileName, filePath, data, emitter);
    }
}
