/*
 * Adapts SubjectPresenter.supplySubjects to RxJava's ObservableOnSubscribe, so each subscription
 * from loadSubjects runs the subject build on the subscribing scheduler.
 */
package com.pelvalix.wlkt.sharedres;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class SubjectSupplier implements ObservableOnSubscribe {
  private final SubjectPresenter presenter;

  private SubjectSupplier(SubjectPresenter presenter) {
    this.presenter = presenter;
  }

  public static ObservableOnSubscribe create(SubjectPresenter presenter) {
    return new SubjectSupplier(presenter);
  }

  @Override
  public void subscribe(ObservableEmitter emitter) {
    presenter.supplySubjects(emitter);
  }
}
