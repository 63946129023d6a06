/*
 * Offers a fixed list of languages and, on a tap, applies the matching locale through
 * LocaleController, posts a LanguageEvent with the display name and code, and closes. The settings
 * screen handles the event by storing the choice and recreating itself. The entry passed in the
 * "language" extra is shown as selected.
 */
package com.ralvovel.xwallet.ui.setting.commonsetting;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.ui.setting.commonsetting.adapter.LanguageAdapter;
import com.ralvovel.xwallet.ui.setting.commonsetting.event.LanguageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.UserConfig;

public class LanguageSettingActivity extends BaseAppCompatActivity {


    RecyclerView rvLanguage;

    private LanguageAdapter adapter;
    /**
     * Kept parallel to languageNames: index i of both lists describes the same language, and one
     * click position reads both.
     */
    private List<String> languageCodes;
    private List<String> languageNames;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_language_setting;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        languageNames = new ArrayList<>();
        // Position 0 "繁體中文" pairs with code "TW", and position 4 "Deutsch" pairs with "DE".
        languageNames.add("繁體中文");
        languageNames.add("Español");
        languageNames.add("English");
        languageNames.add("한국어");
        languageNames.add("Deutsch");
        languageNames.add("Português (Brasil)");
        languageNames.add("日本語");
        languageCodes = new ArrayList<>();
        languageCodes.add("TW");
        languageCodes.add("ES");
        languageCodes.add("EN");
        languageCodes.add("KO");
        languageCodes.add("DE");
        languageCodes.add("PT");
        languageCodes.add("JA");

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvLanguage.setLayoutManager(manager);
        adapter = new LanguageAdapter(languageNames);
        // The extra holds a display name, so it must match an entry of languageNames exactly to be
        // highlighted.
        adapter.setSelectedLanguage(intent.getStringExtra("language"));
        rvLanguage.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                applyLanguage(position);
                LanguageSettingActivity.this.adapter.setSelectedLanguage(languageNames.get(position));
                LanguageSettingActivity.this.adapter.notifyDataSetChanged();
                //返回分发
                EventBus.getDefault().post(new LanguageEvent(languageNames.get(position), languageCodes.get(position)));
                finish();
            }
        });


    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.language));
    }

    private void applyLanguage(int position) {
        // Sets the "lun" flag in the "lunch" preferences file before the locale is applied.
        SharedPreferences sharedPreferences = ApplicationLoader.applicationContext.getSharedPreferences("lunch", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("lun", true).apply();
        ArrayList<LocaleController.LocaleInfo> localeInfos = LocaleController.getInstance().languages;
        // Starts from the first entry, so any position that the switch does not reassign applies
        // index 0.
        LocaleController.LocaleInfo localeInfo = localeInfos.get(0);
        // The switch reads indexes up to 4, so LocaleController's languages list must hold at
        // least five entries. For example tapping "Deutsch" at position 4 applies
        // localeInfos.get(3).
        switch (position) {
            case 6:

            case 0:
                localeInfo = localeInfos.get(0);
                break;
            case 1:
                localeInfo = localeInfos.get(1);
                break;
            case 2:

                break;
            case 3:
                localeInfo = localeInfos.get(2);
                break;
            case 4:
                localeInfo = localeInfos.get(3);
                break;
            case 5:
                localeInfo = localeInfos.get(4);
                break;
        }
        LocaleController.getInstance().applyLanguage(localeInfo, true, false, false, true, UserConfig.selectedAccount);
    }


}
