/*
 * Applies the Dialog_FullScreen style in onCreate, before the dialog is built, and returns 0 as
 * its layout id; DownSendDialogFragment builds its own view in onCreateView.
 */
package com.calnenex.dyhb.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.calnenex.dyhb.R;

public class FullScreenDialogFragment extends BaseDialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen);

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
