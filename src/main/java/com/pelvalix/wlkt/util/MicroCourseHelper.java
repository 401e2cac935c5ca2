package com.pelvalix.wlkt.util;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Point;

import com.pelvalix.wlkt.R;
import com.selvelio.wktkernel.AudioPlayer;
import com.selvelio.wktkernel.MicroCourse;
import com.selvelio.wktkernel.Player;

import java.io.File;

public class MicroCourseHelper {

    /**  把播放文件拷贝到临时目录下的 "_v1" 副本
     * @param playPath 数据库保存的播放路径
     * @return 临时播放路径；拷贝失败时返回 null
     */
    public static String prepareTempPlayPath(String playPath){
        WlktLogger.logMicroClass("MicroCoursewareList查询数据库保存的路径 playPath：" + playPath);
        WlktLogger.logError("MicroCoursewareList查询数据库保存的路径 playPath：" + playPath);
        // Takes the text after the last separator and splits it at the last dot, and puts the name
        // of the folder the file lies in (the file's guid) before it, so "/x/lesson.mp4" gives
        // tempDir/x_lesson_v1.mp4, and "x/a.b.mp4" becomes "x_a.b_v1.mp4": two courses whose files
        // share a name get copies of their own. A name with no dot returns null.
        String[] currSplit = playPath.split(File.separator);
        String fileName = currSplit[currSplit.length - 1];
        int lastDot = fileName.lastIndexOf('.');
        if (lastDot < 0) {
            return null;
        }
        String[] nameAndSuffix = {fileName.substring(0, lastDot), fileName.substring(lastDot + 1)};
        String destPath = StorageUtils.getTempDir()+File.separator;
        String destCopyFileName = (currSplit.length > 1 ? currSplit[currSplit.length - 2] + "_" : "") + nameAndSuffix[0] + "_v1" + "." + nameAndSuffix[1];
        String tempPlayPath = destPath + destCopyFileName;
        // An existing copy of the same file is reused as is and is never re-copied from playPath.
        if (new File(tempPlayPath).exists()){
            WlktLogger.logMicroClass("MicroCoursewareList  临时播放路径已存在 tempPlayPath:" + tempPlayPath);
            WlktLogger.logError("MicroCoursewareList  临时播放路径已存在 tempPlayPath:" + tempPlayPath);
        } else {
            //如果不存在 就copy一下
            boolean copyState = FileNameUtils.copyFile(playPath,destPath + destCopyFileName);
            WlktLogger.logMicroClass("MicroCoursewareList  临时播放路径不存在需要copy一下 tempPlayPath:" + tempPlayPath +"    copyState文件拷贝状态："+(copyState ? "成功" : "失败"));
            WlktLogger.logError("MicroCoursewareList  临时播放路径不存在需要copy一下 tempPlayPath:" + tempPlayPath +"    copyState文件拷贝状态："+(copyState ? "成功" : "失败"));
            if (copyState){
                //拷贝成功
                tempPlayPath = destPath + destCopyFileName;
            } else {
                tempPlayPath = null;
            }
        }
        return tempPlayPath;
    }

    /**
     * Runs Init on the instance from MicroCourse.getInstance(), passing the activity's cache and
     * files directories and the license path. It then registers the two whiteboard icons.
     */
    public static MicroCourse createMicroCourse(Activity act) {
        MicroCourse mc = MicroCourse.getInstance();
        mc.Init(
                act.getCacheDir().getAbsolutePath(),
                act.getFilesDir().getAbsolutePath(),
                FileNameUtils.getLicensePath()
                );
        mc.AddWhiteboardIcon(1, BitmapFactory.decodeResource(act.getResources(), R.drawable.arrow_player), new Point(1, 1));
        mc.AddWhiteboardIcon(2, BitmapFactory.decodeResource(act.getResources(), R.drawable.laserpointer_red), new Point(47, 47));
        return mc;
    }

    public static Player createPlayer(MicroCourse mc, int playerWidth, int playerHeight) {
        // Each call creates a new Player from mc, with its own AudioPlayer.
        Player player = mc.CreatePlayer();
        player.Init(playerWidth, playerHeight);
        player.setAudioPlayer(new AudioPlayer());
        return player;
    }
}
