/*
 * Builds a dialog whose only content is a RecyclerView of recommended cards, taken from the list
 * the caller supplies. A child click on any row starts AddFxAndXPassCardActivity and dismisses the
 * dialog. Every dismissal, whether from that tap or from the user closing the dialog, posts a
 * CardInfoRefreshBean tagged "GuideAddCardRefresh" on the default EventBus.
 */
package com.ralvovel.xwallet.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ralvovel.xwallet.bean.CardInfoRefreshBean;
import com.ralvovel.xwallet.bean.SearchCardRecommendBean;
import com.ralvovel.xwallet.ui.fxmining.AddFxAndXPassCardActivity;
import com.ralvovel.xwallet.ui.newhome.adapter.GuideAddCardAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * First-run guide listing recommended cards; "add" on a row opens the add-card screen. On close
 * it posts CardInfoRefreshBean("GuideAddCardRefresh") so the home list reloads afterwards.
 */
public class GuideAddCardDialogFragment extends DialogFragment {

    /**
     * The fragment's own list: setRecommendList replaces its contents rather than keeping the
     * caller's list, and null leaves it empty. The adapter is given this same list object when the
     * dialog is created.
     */
    private final List<SearchCardRecommendBean> recommendList = new ArrayList<>();

    public void setRecommendList(List<SearchCardRecommendBean> list) {
        recommendList.clear();
        if (list != null) {
            recommendList.addAll(list);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        GuideAddCardAdapter adapter = new GuideAddCardAdapter(recommendList);
        // Position and view are ignored, so every row leads to the same add-card screen. dismiss()
        // here ends in onDismiss as well, so the refresh event is posted on this path too.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            startActivity(new Intent(requireContext(), AddFxAndXPassCardActivity.class));
            dismiss();
        });
        recyclerView.setAdapter(adapter);
        return new AlertDialog.Builder(requireContext()).setView(recyclerView).create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        EventBus.getDefault().post(new CardInfoRefreshBean("GuideAddCardRefresh"));
    }
}
