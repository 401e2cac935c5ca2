/*
 * Adapts SubjectPresenter.onSubjectsLoaded to an RxJava Consumer. loadSubjects uses it as the
 * success callback, and each emitted item is cast to a raw List.
 */
package com.pelvalix.wlkt.sharedres;

import java.util.List;

final class SubjectConsumer implements io.reactivex.functions.Consumer {
  private final SubjectPresenter presenter;

  private SubjectConsumer(SubjectPresenter presenter) {
    this.presenter = presenter;
  }

  public static io.reactivex.functions.Consumer create(SubjectPresenter presenter) {
    return new SubjectConsumer(presenter);
  }

  @Override
  public void accept(Object object) {
    presenter.onSubjectsLoaded((List) object);
  }
}
