/*
 * Supplies an Intent on refresh and restores state from a saved instance Bundle.
 */
package com.pelvalix.wlkt.microcourse.contract;

import android.content.Intent;
import android.os.Bundle;

public interface IntentHandler {
    Intent refresh();

    void restoreState(Bundle savedInstanceState);
}
