package com.pelvalix.wlkt.sharedres;

import java.util.List;

/**
 * Passes each received value to onSubjectsLoaded; a value that is not a List throws
 * ClassCastException.
 */
final class SubjectConsumer implements a.a.d.d {
  private final SubjectPresenter presenter;

  private SubjectConsumer(SubjectPresenter presenter) {
    this.presenter = presenter;
  }

  public static a.a.d.d create(SubjectPresenter presenter) {
    return new SubjectConsumer(presenter);
  }

  @Override
  public void a(Object object) {
    presenter.onSubjectsLoaded((List) object);
  }
}
