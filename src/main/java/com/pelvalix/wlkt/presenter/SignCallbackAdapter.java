/*
 * Adapts ChapterTreeSignPresenter's sign callback to a CollectionPresenter, forwarding each loaded
 * sign bean and tag to handleSign so the presenter need not implement that interface itself.
 */
package com.pelvalix.wlkt.presenter;

import com.pelvalix.wlkt.answersync.ChapterTreeSignPresenter;
import com.pelvalix.wlkt.database.bean.ChapterTreeSignBean;

final class SignCallbackAdapter implements ChapterTreeSignPresenter.ChapterTreeSignCallback {

	private final CollectionPresenter presenter;

	private SignCallbackAdapter(CollectionPresenter presenter) {
		this.presenter = presenter;
	}

	public static ChapterTreeSignPresenter.ChapterTreeSignCallback wrap(CollectionPresenter presenter) {
		return new SignCallbackAdapter(presenter);
	}

	@Override
	public void onChapterSignLoaded(ChapterTreeSignBean bean, int tag) {
		presenter.handleSign(bean, tag);
	}
}
