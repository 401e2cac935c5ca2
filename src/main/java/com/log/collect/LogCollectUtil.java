/*
 * Gates collection events behind two static flags before forwarding them to the native LogCollect
 * bindings. setCollectLog must turn collection on before init, because init calls native Init, and
 * records its result in sIsInitialized, only when collection is enabled. init, fini and setUserId
 * throw unless they run on the main thread. Most event methods call native code only when both
 * flags are true. The test and in-class methods skip the sIsInitialized check and pass the string
 * the native call returns to the school server inside a JSON packet.
 */
package com.log.collect;

import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.Log;

import com.pelvalix.wlkt.connection.SchoolServerManager;
import com.pelvalix.wlkt.control.Packet;
import com.pelvalix.wlkt.util.WlktLogger;

import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

@SuppressWarnings("unused")
public class LogCollectUtil {

	private static final String COMPLETION_TYPE_CANCEL = "Cancel";
	private static final String COMPLETION_TYPE_FINISHED = "Finished";
	/**
	 * Master switch, false until setCollectLog(true). While it is false, init, fini, setUserId and
	 * every event method return without calling any native code, and init leaves sIsInitialized
	 * false.
	 */
	private static boolean sIsCollectLog = false;
	/**
	 * Volatile, so a value written by init or fini on the main thread is seen by the event
	 * methods, which have no main-thread check and read it without a lock.
	 */
	private static volatile boolean sIsInitialized = false;

	public final static UUID UUID_STRING =
			UUID.fromString("00000000-0000-0000-0000-000000000000");

	private static boolean isCollectLog() {
		return sIsCollectLog;
	}

	/**
	 * Must be true before init runs, since init reads it to decide whether native Init is called
	 * at all.
	 */
	public static void setCollectLog(boolean isCollectLog) {
		LogCollectUtil.sIsCollectLog = isCollectLog;
	}

	/**
	 * 初始化接口标记
	 * @return 返回是否已经初始化
	 */
	public static boolean isInitialized() {
		return sIsInitialized;
	}

	private static void setIsInitialized(boolean sIsInitialized) {
		LogCollectUtil.sIsInitialized = sIsInitialized;
	}

	/**
	 * Compares the caller's Looper with the main one. A thread without a Looper gets null from
	 * myLooper and so counts as not main.
	 */
	private static boolean isInMainThread(){
		Looper myLooper = Looper.myLooper();
		Looper mainLooper = Looper.getMainLooper();
		WlktLogger.logBigDataCollect("isInMainThread myLooper=" + myLooper + ";mainLooper=" + mainLooper);
		return myLooper == mainLooper;
	}

	/**
	 * 初始化离线数据采集，必须在主线程调用
	 * @param directory 采集数据存放目录
	 * @param server 上传数据地址
	 * @param platform 平台标识
	 * @param appCode 应用程序代码
	 * @param versionCode 版本号
	 * @param userId 用户Id(整型值)
	 * @param deviceCode 设备Id
	 * @return 返回接口是否初始化
	 */
	static boolean init(String directory, String server, String platform, String appCode,
			String versionCode, int userId, String deviceCode) {
		WlktLogger.logBigDataCollect("init(...) sIsInitialized():" + sIsInitialized);
		// Throws instead of returning false, so a call from a worker thread surfaces as an
		// exception in the caller.
		if (!isInMainThread()) {
			throw new IllegalThreadStateException("非主线程 初始化");
		}
		WlktLogger.logBigDataCollect(" init directory:" + directory
				+ " server:" + server
				+ " appCode:" + appCode
				+ " versionCode:" + versionCode
				+ " userId:" + userId
				+ " deviceCode:" + deviceCode);
		WlktLogger.logBigDataCollect("init(...) sIsInitialized():" + sIsInitialized);
		// After one successful init this is skipped and true is returned, so repeated calls keep
		// the first directory, server and user. The && short-circuits: with collection off, native
		// Init is never called and the flag stays false. A false result from native Init also
		// leaves the flag false, so a later call tries again.
		if (!sIsInitialized) {
			setIsInitialized(isCollectLog() && LogCollect.Init(directory, server, platform,
					appCode, versionCode, userId, deviceCode));
		}
		WlktLogger.logBigDataCollect("init(...) sIsInitialized():" + sIsInitialized);
		return sIsInitialized;
	}

	/**
	 * 离线数据采集反初始化，必须在主线程调用
	 */
	static void fini() {
		WlktLogger.logBigDataCollect("fini() ");
		if (!isInMainThread()) {
			throw new IllegalThreadStateException("非主线程 反初始化");
		}
		WlktLogger.logBigDataCollect("fini() sIsInitialized():" + sIsInitialized + " start");
		// If collection was switched off after a successful init, this block is skipped and
		// sIsInitialized stays true. The flag is cleared before native Fini runs, so event methods
		// that read it from then on stop calling native code.
		if (isCollectLog()) {
			sIsInitialized = false;
			
			LogCollect.Fini();
			WlktLogger.logBigDataCollect("fini() sIsInitialized():" + sIsInitialized + " end");
		}
	}

	/**
	 * 设置userId，必须在主线程调用
	 */
	public static void setUserId(int userId) {
		if (!isInMainThread()) {
			throw new IllegalThreadStateException("非主线程 反初始化");
		}
		if (isCollectLog()) {
			WlktLogger.logBigDataCollect("setUserId() sIsInitialized():" + sIsInitialized + " userId:" + userId);
			// A user id passed before a successful init is dropped, not stored for later.
			if (sIsInitialized) {
				LogCollect.SetUserId(userId);
			}
		}
	}

	public static void errorQuestionOpen(UUID answerGuid, String isResponsible) {
		// 设置是否采集，未开启采集不进行处理
		if (isCollectLog()) {
			WlktLogger.logBigDataCollect(" errorQuestionOpen sIsInitialized():" + sIsInitialized + " answerGuid:" + answerGuid);
			// Second gate: collection can be on while native Init failed or has not run yet, and
			// then the event is dropped. The other gated event methods below follow the same
			// two-step check.
			if (sIsInitialized) {
				LogCollect.ErrorQuestionOpen(answerGuid, isResponsible);
			}
		}
	}

	public static void errorQuestionClose(UUID answerGuid, String isResponsible, int UseTime, boolean RemarkUpdated) {
		// 设置是否采集，未开启采集不进行处理
		if (isCollectLog()) {
			WlktLogger.logBigDataCollect(" errorQuestionClose sIsInitialized():" + sIsInitialized + " answerGuid:" + answerGuid + " useTime:"
					+ UseTime + " RemarkUpdated:" + RemarkUpdated);
			if (sIsInitialized) {
				LogCollect.ErrorQuestionClose(answerGuid, isResponsible, UseTime, RemarkUpdated);
			}
		}
	}

	/*
	 * 微课学习使用历史记录
	 * guid	微课ID。
	 */
	public static void playMicroClass(UUID guid, UUID ClassStatus) {
		// 设置是否采集，未开启采集不进行处理
		if (isCollectLog()) {
			WlktLogger.logBigDataCollect(" playMicroClass sIsInitialized():" + sIsInitialized + " guid:" + guid + " resourceGuid:" + ClassStatus);
			if (sIsInitialized) {
				// The native binding called here is PalyMicroClass. Its Java name must match the
				// symbol the native library exports, so it cannot be renamed on the Java side
				// alone.
				LogCollect.PalyMicroClass(guid, ClassStatus);
			}
		}
	}

	public static void pauseMicroClass(UUID guid, UUID isFinish) {
		// 设置是否采集，未开启采集不进行处理
		if (isCollectLog()) {
			WlktLogger.logBigDataCollect(" pauseMicroClass sIsInitialized():" + sIsInitialized + " guid:" + guid + " resourceGuid:" + isFinish);
			if (sIsInitialized) {
				LogCollect.PauseMicroClass(guid, isFinish);
			}
		}
	}

	public static void resumeMicroClass(UUID guid, UUID isFinish) {
		// 设置是否采集，未开启采集不进行处理
		if (isCollectLog()) {
			WlktLogger.logBigDataCollect(" resumeMicroClass sIsInitialized():" + sIsInitialized + " guid:" + guid + " resourceGuid:" + isFinish);
			if (sIsInitialized) {
				LogCollect.ResumeMicroClass(guid, isFinish);
			}
		}
	}


	public static void finishMicroClass(UUID guid, UUID isFinish) {
		// 设置是否采集，未开启采集不进行处理
		if (isCollectLog()) {
			WlktLogger.logBigDataCollect(" finishMicroClass sIsInitialized():" + sIsInitialized + " guid:" + guid + " resourceGuid:" + isFinish);
			if (sIsInitialized) {
				LogCollect.FinishMicroClass(guid, isFinish);
			}
		}
	}

	public static void viewAttachment(UUID guid, UUID ClassStatus, UUID viewFileType) {

		if (isCollectLog()) {
			WlktLogger.logBigDataCollect(" viewAttachment sIsInitialized():" + sIsInitialized + " guid:" + guid + " resourceGuid:" + ClassStatus + " enclosureGuid:" + viewFileType);
			if (sIsInitialized) {
				// All three UUIDs pass unchanged to native ViewAttachment, in the same order.
				LogCollect.ViewAttachment(guid, ClassStatus, viewFileType);
			}
		}
	}


	public static void submitMicroClass(UUID guid, UUID ClassGuid) {
		// 设置是否采集，未开启采集不进行处理
		if (isCollectLog()) {
			WlktLogger.logBigDataCollect("submitMicroClass sIsInitialized():" + sIsInitialized + " guid:" + guid + " resourceGuid:" + ClassGuid);
			if (sIsInitialized) {
				LogCollect.SubmitMicroClass(guid, ClassGuid);
			}
		}
	}

	public static void recieveTest(UUID isFinal) {
		if (isCollectLog()) {
			WlktLogger.logBigDataCollect(" recieveTest sIsInitialized():" + sIsInitialized + " guid:" + isFinal);
			// Unlike the gated methods, this calls native RecieveTest without checking
			// sIsInitialized, and sends whatever string it returns on to the school server.
			sendLogDataToClassService(LogCollect.RecieveTest(isFinal));
		}
	}

	public static void submitTest(UUID isFinal) {
		if (isCollectLog()) {
			// 设置是否采集，未开启采集不进行处理
			WlktLogger.logBigDataCollect(" submitTest sIsInitialized():" + sIsInitialized + " guid:" + isFinal);
			// Same ungated path as recieveTest: native SubmitTest builds the string and
			// sendLogDataToClassService relays it.
			sendLogDataToClassService(LogCollect.SubmitTest(isFinal));
		}
	}

	public static void endTest(UUID isFinal, boolean complete) {
		if (isCollectLog()) {
			WlktLogger.logBigDataCollect(" endTest sIsInitialized():" + sIsInitialized + " guid:" + isFinal + " isFinished:" + complete);
			// complete true maps to "Finished" and false maps to "Cancel". These are the only two
			// completion types passed to native EndTest.
			sendLogDataToClassService(LogCollect.EndTest(isFinal, complete ? COMPLETION_TYPE_FINISHED : COMPLETION_TYPE_CANCEL));
		}
	}

	public static void entryAssignment(UUID homeWorkGuid, UUID resourceGuid) {
		// 设置是否采集，未开启采集不进行处理
		if (isCollectLog()) {
			WlktLogger.logBigDataCollect(" EntryAssignment sIsInitialized():" + sIsInitialized + " guid:" + homeWorkGuid + " resourceGuid:" + resourceGuid);
			if (sIsInitialized) {
				LogCollect.EntryAssignment(homeWorkGuid, resourceGuid);
			}
		}
	}

	public static void leaveAssignment(UUID homeWorkGuid, int time) {
		// 设置是否采集，未开启采集不进行处理
		if (isCollectLog()) {
			WlktLogger.logBigDataCollect(" LeaveAssignment sIsInitialized():" + sIsInitialized + " guid:" + homeWorkGuid + " timerTime:" + time);
			if (sIsInitialized) {
				// Shares native AssignmentOperator with submitAssignment. The third argument, 0
				// here and 1 there, tells the two apart, and time passes through unchanged.
				LogCollect.AssignmentOperator(homeWorkGuid, time, 0);
			}
		}
	}

	public static void submitAssignment(UUID homeWorkGuid, int time) {
		// 设置是否采集，未开启采集不进行处理
		if (isCollectLog()) {
			WlktLogger.logBigDataCollect(" SubmitAssignment sIsInitialized():" + sIsInitialized + " guid:" + homeWorkGuid + " timerTime:" + time);
			if (sIsInitialized) {
				// The value 1 marks a submit. Apart from that, the call matches leaveAssignment.
				LogCollect.AssignmentOperator(homeWorkGuid, time, 1);
			}
		}
	}

	public static void classroomTestRecordOpen(UUID uuid, String answerType) {
		if (isCollectLog()) {
			// 设置是否采集，未开启采集不进行处理
			WlktLogger.logBigDataCollect(" classroomTestRecordOpen sIsInitialized():" + sIsInitialized + "uuid:" + uuid);
			if (sIsInitialized) {
				LogCollect.ClassroomTestRecordOpen(uuid, answerType);
			}
		}
	}

	public static void classroomTestRecordClose(UUID uuid, String answerType, int useTime, boolean RemarkUpdated) {
		// 设置是否采集，未开启采集不进行处理
		if (isCollectLog()) {
			WlktLogger.logBigDataCollect("classroomTestRecordClose sIsInitialized():" + sIsInitialized + "guid:" + uuid + " useTime:"
					+ useTime + " isUpdateHandwriting:" + RemarkUpdated);
			if (sIsInitialized) {
				LogCollect.ClassroomTestRecordClose(uuid, answerType, useTime, RemarkUpdated);
			}
		}
	}

	public static void entryAnswerPreviewPanel(UUID homeWorkGuid, @NonNull List<UUID> uuids) {
		// 设置是否采集，未开启采集不进行处理
		if (isCollectLog()) {
			WlktLogger.logBigDataCollect("entryAnswerPreviewPanel sIsInitialized():" + sIsInitialized + " sourceGuid:" + homeWorkGuid + " questionGuids:" + uuids);
			if (sIsInitialized) {
				// toArray(new UUID[0]) returns an array sized to the list, so an empty list sends
				// a zero-length array. A null list throws here, but only after both gates have
				// passed.
				LogCollect.EntryAnswerPreviewPanel(homeWorkGuid, uuids.toArray(new UUID[0]));
			}
		}
	}

	public static void leaveAnswerPreviewPanel(UUID homeWorkGuid, List<UUID> uuids) {
		// 设置是否采集，未开启采集不进行处理
		if (isCollectLog()) {
			WlktLogger.logBigDataCollect("leaveAnswerPreviewPanel sIsInitialized():" + sIsInitialized + " sourceGuid:" + homeWorkGuid + " questionGuids:" + uuids);
			if (sIsInitialized) {
				// Uses the same list-to-array conversion as entryAnswerPreviewPanel, although this
				// parameter carries no @NonNull hint.
				LogCollect.LeaveAnswerPreviewPanel(homeWorkGuid, uuids.toArray(new UUID[0]));
			}
		}
	}

	/*
	 * 进入答题界面
	 * 参数：
 	 * Sourceguid	答题来源。
	 * Questionid 题目id。
	 * Questionindex 第几道题。
	 * Answerid 答案ID
	 * isHaveAnswer 是否有答案
	 */
	public static void entryAnswerPanel(
			UUID sourceGuid, UUID questionGuid, int index, UUID answerGuid, boolean isHaveAnswer) {
		// 设置是否采集，未开启采集不进行处理
		if (isCollectLog()) {
			WlktLogger.logBigDataCollect("entryAnswerPanel sIsInitialized():" + sIsInitialized + " sourceGuid:" + sourceGuid + " questionGuid:" + questionGuid + " answerGuid:" + answerGuid + " index:" + index + " isHaveAnswer:" + isHaveAnswer);
			if (sIsInitialized) {
				LogCollect.EntryAnswerPanel(sourceGuid, questionGuid, index, answerGuid, isHaveAnswer);
			}
		}
	}

	public static void leaveAnswerPanel(UUID sourceGuid, UUID questionGuid, int index, UUID answerGuid, boolean isHaveAnswer) {
		// 设置是否采集，未开启采集不进行处理
		if (isCollectLog()) {
			WlktLogger.logBigDataCollect("leaveAnswerPanel sIsInitialized():" + sIsInitialized + " sourceGuid:" + sourceGuid + " questionGuid:" + questionGuid + " answerGuid:" + answerGuid + " index:" + index + " isHaveAnswer:" + isHaveAnswer);
			if (sIsInitialized) {
				LogCollect.LeaveAnswerPanel(sourceGuid, questionGuid, index, answerGuid, isHaveAnswer);
			}
		}
	}

	/**
	 * 提交答案
	 * 参数：
	 * sourceGuid	答题来源。
	 * questionGuid 答的什么题。
	 * index 第几道题。
	 * answerGuid 答案ID
	 */
	public static void submitAnswer(UUID sourceGuid, UUID questionGuid, int index, UUID answerGuid) {
		// 设置是否采集，未开启采集不进行处理
		if (isCollectLog()) {
			WlktLogger.logBigDataCollect(" submitAnswer sIsInitialized():" + sIsInitialized + " sourceGuid:" + sourceGuid + " questionGuid:" + questionGuid + " answerGuid:" + answerGuid + " index:" + index);
			if (sIsInitialized) {
				LogCollect.SubmitAnswer(sourceGuid, questionGuid, index, answerGuid);
			}
		}
	}

	public static void pushInClassStudent(UUID ClassGuid, UUID AssignmentGuid) {
		if (isCollectLog()) {
			WlktLogger.logBigDataCollect(" pushInClassStudent sIsInitialized():" + sIsInitialized + " recordGuid:" + ClassGuid + " pushGuid:" + AssignmentGuid);
			// Like the test methods, this skips the sIsInitialized gate and relays the native
			// result through sendLogDataToClassService.
			sendLogDataToClassService(LogCollect.PushInClassStudent(ClassGuid, AssignmentGuid));
		}
	}

	public static void raceAnswerInClassStudent(int UserId, UUID ClassGuid, UUID AssignmentGuid) {
		if (isCollectLog()) {
			WlktLogger.logBigDataCollect(" raceAnswerInClassStudent sIsInitialized():" + sIsInitialized + " classId:" + UserId + " recordGuid:" + ClassGuid + " robAnswerGuid:" + AssignmentGuid);
			// UserId goes to the native call as its StudentId argument. The result is relayed
			// without checking sIsInitialized.
			sendLogDataToClassService(LogCollect.RaceAnswerInClassStudent(UserId, ClassGuid, AssignmentGuid));
		}
	}

	public static void noteInClassStudent(int UserId, UUID ClassGuid, UUID AssignmentGuid) {
		if (isCollectLog()) {
			WlktLogger.logBigDataCollect(" noteInClassStudent sIsInitialized():" + sIsInitialized + " classId:" + UserId + " recordGuid:" + ClassGuid + " voteGuid:" + AssignmentGuid);
			// Same ungated relay as raceAnswerInClassStudent, with the same argument order.
			sendLogDataToClassService(LogCollect.NoteInClassStudent(UserId, ClassGuid, AssignmentGuid));
		}
	}

	/**
	 * Wraps one native log string in a Packet whose JSON holds a logcollect key and a lines array
	 * containing only this string, then hands the packet to SchoolServerManager.sendData.
	 */
	private static void sendLogDataToClassService(String logString) {
		WlktLogger.logBigDataCollect(" sendLogDataToClassService logString:" + logString);
		Packet packet = new Packet();
		try {
			packet.json().put("logcollect", "");
			packet.json().put("lines", new JSONArray().put(logString));
		} catch (JSONException e) {
			// A JSONException is only logged. The packet is still sent afterwards, possibly
			// missing one or both keys.
			WlktLogger.logBigDataCollect(" sendLogDataToClassService JSONException："+ Log.getStackTraceString(e));
		}
		SchoolServerManager.sendData(packet);
	}
}
