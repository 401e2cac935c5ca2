package com.log.collect;

import java.util.UUID;

/**
 * Native bindings for data collection. In the shown code only LogCollectUtil calls these, and it
 * gates every call on its own flags. Init and Fini are meant to run once each.
 */
class LogCollect{
	static {
		// This runs when the class is first used. If the library is missing, that first use throws
		// UnsatisfiedLinkError and no method here can be reached.
		System.loadLibrary("LogCollect");
	}

	//初始化和清理接口，初始化一次

	/**
	 * @param directory 采集数据保存的目录
	 * @param server 上报服务器地址
	 * @param platform 平台(Android)
	 * @param appCode 应用程序代码
	 * @param versionCode 采集程序版本号
	 * @param userId 用户id
	 * @param deviceCode 设备代码
	 * @return 初始化是否成功
	 */
	public static native boolean Init(String directory, String server, String platform,
			String appCode, String versionCode, int userId, String deviceCode);
	public static native void SetUserId(int userId);
	public static native void Fini();

	/**
	 * @param sourceGuid 来源
	 * @param questionGuid 题目
	 * @param index 第几道题
	 * @param answerGuid 答案guid
	 * @param isHaveAnswer 是否有答案
	 */
	public static native void EntryAnswerPanel(UUID sourceGuid, UUID questionGuid, int index, UUID answerGuid, boolean isHaveAnswer);
	public static native void LeaveAnswerPanel(UUID sourceGuid, UUID questionGuid, int index, UUID answerGuid, boolean isHaveAnswer);

	/**
	 * @param sourceGuid 来源
	 * @param questionGuids 所有题目
	 */
	public static native void EntryAnswerPreviewPanel(UUID sourceGuid, UUID[] questionGuids);
	/**
	 * Both preview calls get arrays built with List.toArray, so an empty list arrives as a
	 * zero-length array.
	 */
	public static native void LeaveAnswerPreviewPanel(UUID sourceGuid, UUID[] questionGuids);

	/**
	 * @param sourceGuid 答题来源
	 * @param questionGuid 答的什么题
	 * @param index 第几道题
	 * @param answerGuid 答案guid
	 */
	public static native void SubmitAnswer(UUID sourceGuid, UUID questionGuid, int index, UUID answerGuid);

	/**
	 * @param answerGuid 答案guid
	 * @param useTime 使用时长
	 */
	public static native void ErrorQuestionOpen(UUID answerGuid, String isFinish);
	public static native void ErrorQuestionClose(UUID answerGuid, String isFinish, int useTime, boolean RemarkUpdated);

	public static native void FinishMicroClass(UUID uuid, UUID isFinish);
	public static native void PauseMicroClass(UUID uuid, UUID isFinish);
	public static native void PalyMicroClass(UUID uuid, UUID isFinish);
	public static native void ResumeMicroClass(UUID uuid, UUID isFinish);
	public static native void SubmitMicroClass(UUID uuid, UUID isFinish);

	public static native void ClassroomTestRecordClose(UUID uuid, String isFinish, int useTime, boolean RemarkUpdated);
	public static native void ClassroomTestRecordOpen(UUID uuid, String isFinish);

	public static native void ViewAttachment(UUID uuid, UUID isFinish, UUID ViewFileType);

	/**
	 * LogCollectUtil does not keep the String these return. It forwards it to the school server as
	 * the single entry of a packet's "lines" array.
	 */
	public static native String RecieveTest(UUID ViewFileType);
	public static native String SubmitTest(UUID ViewFileType);
	public static native String EndTest(UUID ViewFileType, String completionType);
	public static native String PushInClassStudent(UUID ClassGuid, UUID ROAssignMentGuid);
	public static native String RaceAnswerInClassStudent( int StudentId, UUID ClassGuid, UUID ROAssignMentGuid);
	public static native String NoteInClassStudent( int StudentId, UUID ClassGuid, UUID ROAssignMentGuid);
	public static native void EntryAssignment(UUID AssignMentGuid, UUID SubmitStatus);
	/**
	 * SubmitStatus is 0 when called from leaveAssignment and 1 when called from submitAssignment.
	 */
	public static native void AssignmentOperator(UUID AssignMentGuid, int Time, int SubmitStatus);
}
