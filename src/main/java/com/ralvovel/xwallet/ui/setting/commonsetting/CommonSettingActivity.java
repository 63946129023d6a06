/*
 * Shows the general settings screen, with the current currency unit and language label read from
 * AppPreferences, and opens the currency or language picker when a row is tapped. On first use the
 * language label is derived from the device locale and cached under "languageShow". The screen
 * registers with EventBus in initView and unregisters in onDestroy, so it hears CurrencyEvent and
 * LanguageEvent posted by the picker screens. A language change sets "language_state", which makes
 * back navigation return result code 2081 to the caller.
 */
package com.ralvovel.xwallet.ui.setting.commonsetting;

import android.content.Intent;
import android.os.Build;
import android.os.LocaleList;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.ui.setting.SettingMainActivity;
import com.ralvovel.xwallet.ui.setting.commonsetting.event.CurrencyEvent;
import com.ralvovel.xwallet.ui.setting.commonsetting.event.LanguageEvent;
import com.ralvovel.xwallet.utils.AppPreferences;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ClassName CommonSettingActivity
 * @Description 通用设置
 */
public class CommonSettingActivity extends BaseAppCompatActivity {

    RelativeLayout rlCommonLanguage;
    RelativeLayout rlCommonCurrency;
    RelativeLayout rlCommonTypeface;
    TextView tvLanguage;
    TextView tvCurrency;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_setting;
    }


    @Override
    protected void initData() {
        // An unset "unit" preference shows as an empty label.
        tvCurrency.setText(AppPreferences.requireInstance().getString("unit",""));
        // The locale is only inspected while no label has been cached, because the chosen label is
        // written to "languageShow" below and later visits take the else branch.
        if(AppPreferences.requireInstance().getString("languageShow","").equals("")){
            String fullLocale = currentLocale().toString();
            String locale = currentLocale().getLanguage();
                // Traditional Chinese is matched on the full locale string such as "zh_HK" or
                // "zh_TW", while the other languages match on the language code alone. For example
                // "es_MX" gives "Español" and "zh_CN" matches no branch, so it shows "English".
                if(fullLocale.indexOf("zh_HK")!=-1){
                    tvLanguage.setText("繁體中文");
                }else if(fullLocale.indexOf("zh_TW")!=-1){
                    tvLanguage.setText("繁體中文");
                }else if(locale.indexOf("es")!=-1){
                    tvLanguage.setText("Español");
                }else if(locale.indexOf("ko")!=-1){
                    tvLanguage.setText("한국어");
                }else if(locale.indexOf("de")!=-1){
                    tvLanguage.setText("Deutsch");
                }else if(locale.indexOf("pt")!=-1){
                    tvLanguage.setText("Português (Brasil)");
                }else if(locale.indexOf("ja")!=-1){
                    tvLanguage.setText("日本語");
                }else{
                    tvLanguage.setText("English");
                }

            AppPreferences.requireInstance().putValue("languageShow",tvLanguage.getText().toString());
        }else{
            tvLanguage.setText(AppPreferences.requireInstance().getString("languageShow", ""));
        }

    }

    /**
     * Below API 24 there is only the single default Locale. From API 24 on, the first entry of the
     * default LocaleList is the user's top preference.
     */
    public Locale currentLocale() {
        Locale current;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            current = Locale.getDefault();
        } else {
            current = LocaleList.getDefault().get(0);
        }
        return current;
    }
    @Override
    protected void initView() {
        setTitle(getString(R.string.common_set));
        // Registering here must be paired with the unregister in onDestroy, or EventBus keeps
        // delivering events to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void back() {
        super.back();
        // The 2081 result is sent only after a language was picked, so the caller is told nothing
        // when only the currency changed.
        if((Boolean) AppPreferences.requireInstance().getValue("language_state",false)){
            setResult(2081, new Intent(CommonSettingActivity.this, SettingMainActivity.class));
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_common_currency:
                Intent intent = new Intent(CommonSettingActivity.this, CurrencySettingActivity.class);
                // Passes the label currently shown, which is the value the last CurrencyEvent or
                // the "unit" preference set.
                intent.putExtra("unit",tvCurrency.getText().toString());
                startActivity(intent);
                break;

            case R.id.rl_common_language:
                Intent languageIntent = new Intent(CommonSettingActivity.this, LanguageSettingActivity.class);
                // LanguageSettingActivity uses this extra to preselect the current entry in its
                // list.
                languageIntent.putExtra("language", AppPreferences.requireInstance().getString("languageShow", ""));
                startActivity(languageIntent);



                break;
        }
    }

    //货币单位分发
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrencyThread(CurrencyEvent currencyEvent) {
        // Fired after CurrencySettingActivity has saved a new unit on the server, so the label
        // updates without reloading preferences.
        tvCurrency.setText(currencyEvent.getCurrencyString());
    }

    // 语言分发
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LanguageEvent event) {
        // The code and the display label are stored before recreate, so the rebuilt screen reads
        // the new "languageShow" in initData instead of detecting the locale again.
        AppPreferences.requireInstance().putValue("language_state",true);
        AppPreferences.requireInstance().putValue("language",event.getLanguage());
        AppPreferences.requireInstance().putValue("languageShow",event.getLanguageString());
        languageSeting(event.getLanguage());
        recreate();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, returning true, so the base class never sees it.
        // Only the result code differs with "language_state".
        if (keyCode == KeyEvent.KEYCODE_BACK) {
           if((Boolean) AppPreferences.requireInstance().getValue("language_state",false)){
                    setResult(2081, new Intent(CommonSettingActivity.this, SettingMainActivity.class));
                    finish();
            }else{
               finish();
           }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
