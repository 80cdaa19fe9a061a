/*
 * Builds the dialog frame from a required main layout and an optional body layout. initViews
 * inflates the main layout into one container. When getBodyLayoutRes is positive, it inflates the
 * body into bodyContainer and shows it; otherwise it hides that container.
 */
package com.m3839.sdk.common.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.m3839.sdk.common.R;

/***
 * @Description: DialogFragment封装 提供主布局和可选的内容布局
 */
public abstract class LayoutDialogFragment extends BaseDialogFragment {

    @Override
    public int getLayoutRes() {
        return R.layout.a;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // 将子类的主要布局加到框架中
        LinearLayout container = rootView.findViewById(R.id.k);
        bodyContainer = rootView.findViewById(R.id.j);
        container.addView(View.inflate(getContext(), getMainLayoutRes(), null));
        // The default of 0 means no body: bodyContainer is set to GONE and takes no space.
        if (getBodyLayoutRes() > 0) {
            View bodyView = View.inflate(getContext(), getBodyLayoutRes(), null);
            bodyContainer.addView(bodyView);
            bodyContainer.setVisibility(View.VISIBLE);
        } else {
            bodyContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 获取主布局
     */
    public abstract int getMainLayoutRes();

    /**
     * 获取可选的内容布局
     */
    public int getBodyLayoutRes() {
        return 0;
    }

    /**
     * Assigned in initViews, so it is null before onCreateView runs.
     */
    public LinearLayout bodyContainer;// 内容布局容器
}
