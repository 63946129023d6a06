/*
 * Bottom sheet that lets the user pick a bill type from a wheel picker placed inside its container
 * view. The view is inflated and bound first, then onActivityCreated fills the eleven labels and
 * builds the picker on that bound container. Complete pulls the highlighted row out of the picker.
 * The picker's listener turns the row index into a type code and label and passes them to the
 * registered OnTypeSelectedListener. Cancel just closes the picker and the sheet.
 */
package com.ralvovel.xwallet.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ralvovel.xwallet.R;

import java.util.ArrayList;
import java.util.List;

public class BillTypeDialog extends BottomSheetDialogFragment {

    TextView tvTitle;
    TextView tvCancel;
    TextView tvComplete;
    FrameLayout container;
    private OptionsPickerView picker;
    private String selectedType;
    private String selectedCode;
    private List<String> typeList;
    Unbinder unbinder;
    /**
     * Optional; while null, a selection is still computed but not reported.
     */
    private OnTypeSelectedListener typeListener;

    public interface OnTypeSelectedListener {
        void onTypeSelected(String code, String type);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: the picker listener maps each position to a code, so inserting or
        // reordering labels shifts every mapping below it.
        typeList = new ArrayList<>();
        typeList.add(getString(R.string.bil_title));
        typeList.add(getString(R.string.bill_type_text_2));
        typeList.add(getString(R.string.bill_type_text_3));
        typeList.add(getString(R.string.give_info_recod_title));
        typeList.add(getString(R.string.activities_bill_text));
        typeList.add(getString(R.string.cheques_info_recod_title));
        typeList.add(getString(R.string.refund_info_recod_title));
        typeList.add(getString(R.string.telegram_packet_recod_type_3));
        typeList.add(getString(R.string.telegram_packet_recod_type));
        typeList.add(getString(R.string.telegram_packet_recod_type_2));
        typeList.add(getString(R.string.bill_type_text));
        // Runs here rather than in onCreateView because the picker is attached to the container
        // bound during view creation.
        showPicker();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bill_type, container, false);
        // ButterKnife.bind uses BillTypeDialog_ViewBinding for this class; the returned Unbinder
        // is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast relies on BottomSheetDialogFragment creating a BottomSheetDialog.
        final BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                picker.dismiss();
                dismiss();
                break;
            case R.id.tvComplete:
                // returnData feeds the highlighted row to the listener built in showPicker before
                // the picker and the sheet close.
                picker.returnData();
                picker.dismiss();
                dismiss();
                break;
        }
    }

    public void showPicker() {
        OnOptionsSelectListener listener = (index1, index2, index3, v) -> {
            // Rows 0 to 3 use their index as the code, e.g. row 2 gives "2"; rows 4 to 9 map to
            // fixed codes; row 10 sends an empty code with a label from activities_bill_order_type
            // instead of its list text.
            switch (index1) {
                case 4:
                    selectedCode = "5";
                    selectedType = typeList.get(index1);
                    break;
                case 5:
                    selectedCode = "7";
                    selectedType = typeList.get(index1);
                    break;
                case 6:
                    selectedCode = "9";
                    selectedType = typeList.get(index1);
                    break;
                case 7:
                    selectedType = getString(R.string.telegram_packet_recod_type_3);
                    selectedCode = "18";
                    break;
                case 8:
                    selectedType = getString(R.string.telegram_packet_recod_type);
                    selectedCode = "19";
                    break;
                case 9:
                    selectedType = getString(R.string.telegram_packet_recod_type_2);
                    selectedCode = "20";
                    break;
                case 10:
                    selectedType = getString(R.string.activities_bill_order_type);
                    selectedCode = "";
                    break;
                default:
                    selectedCode = index1 + "";
                    selectedType = typeList.get(index1);
                    break;
            }
            if (typeListener != null) {
                typeListener.onTypeSelected(selectedCode, selectedType);
            }
        };
        OptionsPickerBuilder pickerBuilder = new OptionsPickerBuilder(getContext(), listener);
        pickerBuilder.setLayoutRes(R.layout.dialog_bill_type_2, v -> {
            //绑定布局监听
        });
        pickerBuilder.setDividerColor(ContextCompat.getColor(getContext(), R.color.trezor_get_fx_color));
        pickerBuilder.setTextColorCenter(Color.BLACK);
        pickerBuilder.setContentTextSize(18);
        pickerBuilder.setLineSpacingMultiplier(1.8f);
        // Puts the picker view inside the sheet's container rather than the activity's decor view.
        pickerBuilder.setDecorView(container);
        picker = pickerBuilder.build();
        picker.setKeyBackCancelable(false);
        picker.setPicker(typeList);
        picker.setSelectOptions(11);
        picker.show(false);
    }
}
