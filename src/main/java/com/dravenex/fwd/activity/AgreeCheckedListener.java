/*
 * Ties the register button's enabled state to the agreement check box, so the button works only
 * while the box is checked.
 */
package com.dravenex.fwd.activity;

import android.widget.CompoundButton;

/** Agree check box on changed listener. */
  class AgreeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final RegistActivity activity;

    AgreeCheckedListener(RegistActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      if (isChecked) {
        activity.register_button.setEnabled(true);
      } else {
        activity.register_button.setEnabled(false);
      }
    }
  }
