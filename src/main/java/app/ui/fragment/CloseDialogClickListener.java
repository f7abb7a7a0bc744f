/*
 * Dismisses the privacy policy bottom sheet when tapped; PrivacyPolicyFragment attaches it to the
 * sheet's btnNext button.
 */
package app.ui.fragment;

import android.view.View;

public final class CloseDialogClickListener implements View.OnClickListener {
   public final PrivacyPolicyFragment fragment;

   public CloseDialogClickListener(PrivacyPolicyFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      PrivacyPolicyFragment fragment = this.fragment;
      int code = PrivacyPolicyFragment.DEFAULT_CODE;
      i.m.b.e_2.e(fragment, "this$0");
      fragment.dismiss();
   }
}
