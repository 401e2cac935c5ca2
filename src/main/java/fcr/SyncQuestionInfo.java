package fcr;

/** A question as Question.LoadDataList returns it: the stem item with its render list and items. */
public class SyncQuestionInfo extends QuestionStemItem {
}
