/*
 * Bottom sheet that shows the privacy policy. onCreateView inflates the layout, and onViewCreated
 * fills the text view with the policy rendered from HTML and wires the close button. That button
 * dismisses the sheet through CloseDialogClickListener.
 */
package app.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.util.Utils;

public final class PrivacyPolicyFragment extends BottomSheetDialogFragment {
   public static final int DEFAULT_CODE = 0;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      i.m.b.e_2.e(inflater, "inflater");
      // Passing false leaves attaching to the fragment, so the container only supplies layout
      // parameters.
      return inflater.inflate(com.drabenor.apps.ingresosolidario.R.layout.fragment_showsms_privacypolicy, container, false);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      i.m.b.e_2.e(view, "view");
      setCancelable(false);

      // getDialog returns null when the fragment is not shown as a dialog, hence the null check.
      Dialog dialog = getDialog();
      if (dialog != null) {
         dialog.setCanceledOnTouchOutside(true);
      }

      View policyView = view.findViewById(com.drabenor.apps.ingresosolidario.R.id.tv_privacypolicy);
      i.m.b.e_2.d(policyView, "view.findViewById(R.id.tv_privacypolicy)");
      TextView policyText = (TextView)policyView;
      String policy = getString(com.drabenor.apps.ingresosolidario.R.string.sms_privacypolicy);
      i.m.b.e_2.d(policy, "getString(R.string.sms_privacypolicy)");
      // The policy text is HTML with clickable links
      policyText.setText(Utils.fromHtml(policy));
      // Without LinkMovementMethod the links render but do not respond to taps.
      policyText.setMovementMethod(LinkMovementMethod.getInstance());
      view.findViewById(com.drabenor.apps.ingresosolidario.R.id.btnNext).setOnClickListener(new CloseDialogClickListener(this));
   }
}
