/*
 * Shows the support contact string, a title, and an explanation in which that contact string is
 * coloured. Tapping the explanation opens a mail composer through an ACTION_SENDTO intent with a
 * fixed subject. The BindView fields are filled by CannotBeUsedActivity_ViewBinding, and initView
 * dereferences them, so that binding must be in place first.
 */
package com.ralvovel.xwallet.ui.my.bind;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.config.ServerHost;

public class CannotBeUsedActivity extends BaseAppCompatActivity {

    @BindView(R.id.tv_title_nable)
    TextView tvTitleNable;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.tv_email)
    TextView tvEmail;

    private String supportEmail = "support@mail.example";

    @Override
    protected void initView() {
        tvTitleNable.setText(R.string._contact_verification_permissions);
        tvEmail.setText(supportEmail);
        String tips = getString(R.string.contact_report);
        // The range covers the first occurrence of supportEmail in the localized text. For
        // example, a start of 12 with a 20-character string colours indices 12 to 31. The
        // contact_report text must contain supportEmail for the range to be valid.
        int startIndex = tips.indexOf(supportEmail);
        int endIndex = startIndex + supportEmail.length();
        SpannableString styledText = new SpannableString(tips);
        // SPAN_EXCLUSIVE_EXCLUSIVE leaves text inserted at either edge of the range uncoloured.
        styledText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_1C75FC)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvExplain.setText(styledText);

        tvExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // startActivity throws ActivityNotFoundException when no app handles the intent.
                // Catching it keeps the tap from crashing the screen.
                try {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse(ServerHost.EMAIL));
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string._xwallet));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cannot_be_used;
    }

    @Override
    protected void initData() {

    }
}
