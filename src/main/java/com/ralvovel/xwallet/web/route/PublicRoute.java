/*
 * Handles two kinds of route. carnivalRule shows a left-aligned message dialog filled from the
 * title, content and buttonTitle parameters, and the two personal page routes open a Twitter post
 * or profile through TwitterUtils. Unlike the other routes, it keeps no context field and uses the
 * one passed in.
 */
package com.ralvovel.xwallet.web.route;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.ralvovel.jsbridge.module.JBMap;
import com.ralvovel.xwallet.utils.TwitterUtils;
import com.ralvovel.xwallet.view.dialogutils.MessageDialog;
import com.ralvovel.xwallet.web.proxy.RouteSubject;

public class PublicRoute implements RouteSubject {

    private boolean isStartActivity;

    @Override
    public boolean route(String route, JBMap params, Context context) {
        isStartActivity = false;
        switch (route) {
            case "carnivalRule":
                MessageDialog messageDialog = MessageDialog.create(context);
                messageDialog.setTitle(params.getString("title"));
                messageDialog.setContent(params.getString("content"));
                messageDialog.setGravity(Gravity.LEFT);
                messageDialog.setConfirmButton(params.getString("buttonTitle"), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                messageDialog.show();
                isStartActivity = true;
                break;
            case "jumpPersonalPage":
                try {
                    String articleId = params.getString("articleId");
                    String userName = params.getString("userName");
                    // An empty articleId returns false before anything opens; an empty userName
                    // still goes through.
                    if (TextUtils.isEmpty(articleId)) {
                        return false;
                    }
                    TwitterUtils.openTwitter(context, userName, articleId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isStartActivity = true;
                break;
            case "jumpPersonalMainPage":
                try {
                    String userName = params.getString("userName");
                    // Here the user name is required, and an empty article id opens the main page.
                    if (TextUtils.isEmpty(userName)) {
                        return false;
                    }
                    TwitterUtils.openTwitter(context, userName, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isStartActivity = true;
                break;
        }
        return isStartActivity;
    }

}
