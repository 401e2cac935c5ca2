/*
 * Receives question-page events: load completion, appraise, statistics, comment-selector, favorite
 * and category clicks, deactivation and file-count changes, most keyed by question id.
 */
package com.brirono.eastedu.questionview;

public interface IQuestionViewListener {
    void onFrameCompleted(String json);

    void onAppraiseClicked(boolean canAppraise);

    void onStatisticsClicked(String quesId, int statisticsType);

    void onQuestionDeactivated(String quesId, int pageId, String reportStatistics, int status);

    void onCommentSelectorClicked(String quesId, int order);

    void onFilesCountChanged(String quesId, int filesCount, int allowClick, String quesTitle);

    void onFavoriteClicked(String quesId, boolean isFavorite);

    void onClassifiedClicked(String quesId, String category);
}
