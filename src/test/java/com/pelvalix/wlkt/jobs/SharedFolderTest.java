package com.pelvalix.wlkt.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pulltorefresh.library.PullToRefreshListView;
import com.pelvalix.wlkt.AppTest;
import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.database.SharedFileDao;
import com.pelvalix.wlkt.sharedres.FileSharedFolderActivity;
import com.pelvalix.wlkt.sharedres.SubjectSharedFolderActivity;
import com.pelvalix.wlkt.ui.activity.MainActivity;

import java.io.File;
import java.nio.file.Files;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;

/** Shared folders by subject; download and open a file. */
public class SharedFolderTest extends AppTest {

    /** Subjects, the subject's shared files, a download, then the file opened. */
    @Test
    public void browseDownloadOpen() throws Exception {
        MainActivity main = login("zhangsan", "123456");
        tap(main, R.id.tv_main_shared_folder);
        SubjectSharedFolderActivity subjects = follow(SubjectSharedFolderActivity.class);
        GridView grid = subjects.findViewById(R.id.gridview_subject);
        // The grid's texts are read only once its adapter is set; before that the list would be
        // empty.
        until(() -> grid.getAdapter() != null, 5000);
        assertEquals("[语文, 数学, 英语, 物理]", texts(grid).toString());
        // Index 1 is the second entry of the asserted list, 数学, so the folder shown next is the
        // math one.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        FileSharedFolderActivity folder = follow(FileSharedFolderActivity.class);
        ListView files = ((PullToRefreshListView) folder.findViewById(R.id.file_list)).getRefreshableView();
        // Four children are the pull indicator's row plus three shares.
        until(() -> files.getChildCount() == 4, 10000);
        // after the pull indicator's row: the class's available math shares, newest first (the
        // withdrawn one left out)
        assertEquals("[内角和实验照片.png, 李华, 2025-03-01, 三角形知识提纲.txt, 李华, 2025-03-01, 数学复习资料, 李华, 2025-03-01]",
                texts(files).toString());

        // Child 2 is the second share row after the indicator, 三角形知识提纲.txt, which is why the
        // opened type and seed file below are a plain-text triangle outline.
        files.performItemClick(files.getChildAt(2), 2, 2);
        // A new SharedFileDao is built on each poll so the download state is read fresh from the
        // local store until it reaches 2.
        until(() -> new SharedFileDao().getSharedFileByGuid("5a000000-0000-4000-8000-000000000002").getDownloadState() == 2, 10000);
        // The row's name colour changing shows the list was redrawn after the download, not just
        // the record updated.
        until(() -> app.getResources().getColor(R.color.color_1ea7db)
                == ((TextView) files.getChildAt(2).findViewById(R.id.tv_file_name)).getCurrentTextColor(), 5000);

        // tapped again, the stored file opens in an app for its type
        files.performItemClick(files.getChildAt(2), 2, 2);
        // getNextStartedActivity takes the intent off the queue, so the later null check sees only
        // starts after this click.
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        // The opened file must hold exactly the seed file's bytes.
        assertArrayEquals(Files.readAllBytes(new File(servers.web.seedFiles, "shared/triangle_outline.txt").toPath()),
                Files.readAllBytes(new File(view.getData().getPath()).toPath()));

        // the stored file gone from the device: the app asks for a new download
        assertTrue(new File(view.getData().getPath()).delete());
        files.performItemClick(files.getChildAt(2), 2, 2);
        assertEquals(app.getString(R.string.micro_courseware_download_again), toast());
        // No viewer is started for a missing file.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        // The record's download state is put back to 0.
        until(() -> new SharedFileDao().getSharedFileByGuid("5a000000-0000-4000-8000-000000000002").getDownloadState() == 0, 5000);
    }

    /**
     * A pull down syncs what changed since the newest local share: a withdrawn share leaves the
     * list, a new one comes in; a file the server can't send shows the failed state.
     */
    @Test
    public void refreshAndFailedDownload() throws Exception {
        FileSharedFolderActivity folder = openMath();
        ListView files = ((PullToRefreshListView) folder.findViewById(R.id.file_list)).getRefreshableView();
        ObjectNode withdrawn = servers.web.find("shares", "Guid", "5a000000-0000-4000-8000-000000000003");
        withdrawn.put("Available", false);
        withdrawn.put("UpdateTime", "2025-03-06T08:00:00");
        ObjectNode added = servers.web.table("shares").addObject();
        // The new share copies every field of the downloaded one, then gets its own Guid, name,
        // file guid and times, so it lands as a separate newer row.
        added.putAll((ObjectNode) servers.web.find("shares", "Guid", "5a000000-0000-4000-8000-000000000002"));
        added.put("Guid", "5a000000-0000-4000-8000-000000000009");
        added.put("Name", "期中复习提纲.pdf");
        added.put("FileGuid", "f1000000-0000-4000-8000-0000000000ff");
        added.put("CreateTime", "2025-03-06T08:00:00");
        added.put("UpdateTime", "2025-03-06T08:00:00");

        pullDown((PullToRefreshListView) folder.findViewById(R.id.file_list));
        // The new share takes the top, and 内角和实验照片.png, the row under the withdrawn guid, is gone.
        until(() -> "[期中复习提纲.pdf, 李华, 2025-03-06, 三角形知识提纲.txt, 李华, 2025-03-01, 数学复习资料, 李华, 2025-03-01]"
                .equals(texts(files).toString()), 10000);

        // Child 1 is now the added 期中复习提纲.pdf.
        files.performItemClick(files.getChildAt(1), 1, 1);
        until(() -> texts(files).contains(app.getString(R.string.download_failed)), 10000);
    }

    private FileSharedFolderActivity openMath() throws Exception {
        MainActivity main = login("zhangsan", "123456");
        tap(main, R.id.tv_main_shared_folder);
        SubjectSharedFolderActivity subjects = follow(SubjectSharedFolderActivity.class);
        GridView grid = subjects.findViewById(R.id.gridview_subject);
        // Unlike the first test this waits for all four subject cells rather than just the
        // adapter.
        until(() -> grid.getChildCount() == 4, 5000);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        FileSharedFolderActivity folder = follow(FileSharedFolderActivity.class);
        ListView files = ((PullToRefreshListView) folder.findViewById(R.id.file_list)).getRefreshableView();
        until(() -> files.getChildCount() == 4, 10000);
        return folder;
    }

    /** A finger dragging the list down from its top. */
    private static void pullDown(View list) {
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Moves run at y = 30, 60 … 390, thirteen steps, each stamped y milliseconds after the
        // down, so the drag is long and timed like a real pull.
        for (int y = 30; y <= 400; y += 30) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The release at t + 500 comes after the last move, ending the gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, 400, 0));
    }
}
