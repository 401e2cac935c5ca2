package com.pelvalix.wlkt.sharedres;

import a.a.d_2;
import a.a.e_2;

/**
 * Hands the emitter to the presenter, which builds the list and emits it.
 */
final class SubjectSupplier implements e_2 {
  private final SubjectPresenter presenter;

  private SubjectSupplier(SubjectPresenter presenter) {
    this.presenter = presenter;
  }

  public static e_2 create(SubjectPresenter presenter) {
    return new SubjectSupplier(presenter);
  }

  @Override
  public void a(d_2 emitter) {
    presenter.supplySubjects(emitter);
  }
}
